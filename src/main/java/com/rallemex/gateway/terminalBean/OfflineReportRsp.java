/*
 * Holds the gateway's reply to offlineForCard, with Gson mapping the JSON keys data and account.
 * toString prints code and data but leaves out account.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 离线取酒 未联网备用返回
 */
public class OfflineReportRsp extends BaseResponse {
    /**
     * 消费信息
     */
    @SerializedName("data")
    public String data;
    /**
     * 余额
     */
    @SerializedName("account")
    public String account;

    @Override
    public String toString() {
        return "OfflineReportRsp [code=" + code + ", data=" + data + "]";
    }
}

/*
 * Holds the gateway's reply to opening a red packet: the JSON "data" object maps to data, beside
 * the inherited code and message.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 打开红包应答
 */
public class RedPackOpenRsp extends BaseResponse {
    @SerializedName("data")
    public OpenRedPackEntity data;

    @Override
    public String toString() {
        return "RedPackOpenRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
    }
}

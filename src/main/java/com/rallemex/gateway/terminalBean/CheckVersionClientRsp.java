/*
 * Holds the gateway's reply to checkVersionForClient. Gson maps the JSON keys data and version
 * onto the fields, and code is inherited from BaseResponse.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 返回 显示端 或 终端 客户端版本及最新客户端文件URL
 */
public class CheckVersionClientRsp extends BaseResponse {
    /**
     * uri请求地址路径（不包含ip域名端口）以/开头 (为空时表示当前为最新版)
     */
    @SerializedName("data")
    public String data;
    /**
     * 最新版本信息
     */
    @SerializedName("version")
    public String version;

    @Override
    public String toString() {
        // Prints code, data and version.
        return "CheckVersionClientRsp [code=" + code + ", data=" + data + ", version=" + version + "]";
    }
}

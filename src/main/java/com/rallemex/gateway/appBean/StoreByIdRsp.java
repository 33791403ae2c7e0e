/*
 * Holds the gateway's reply to a store lookup by ID: the JSON "data" object becomes a StoreEntity,
 * beside the inherited code and message.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 根据商户ID返回商户信息应答
 */

public class StoreByIdRsp extends BaseResponse {
    @SerializedName("data")
    public StoreEntity data;

    public StoreByIdRsp() {
    }


    @Override
    public String toString() {
        return "StoreByIdRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
    }
}

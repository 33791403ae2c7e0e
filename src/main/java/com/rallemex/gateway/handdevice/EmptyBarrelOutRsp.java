/*
 * Gson target for the emptyBarrelOut reply: the inherited code and message plus a barrelNoEntity
 * list, which is null when the key is absent.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmptyBarrelOutRsp extends BaseResponse {

    @SerializedName("data")
    public List<barrelNoEntity> data;

    @Override
    public String toString() {
        return "EmptyBarrelOutRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
    }

}

/*
 * Stock-check reply: the JSON "data" array maps to BarrelEntity objects, and toString also prints
 * the inherited errorRfid, code and message.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockCheckRsp extends BaseResponse {

    @SerializedName("data")
    public List<BarrelEntity> data;

    @Override
    public String toString() {
        return "StockCheckRsp [data=" + data + ", errorRfid=" + errorRfid + ", code=" + code + ", message=" + message + "]";
    }
}

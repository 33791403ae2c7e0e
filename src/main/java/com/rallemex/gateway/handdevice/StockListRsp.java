/*
 * Gson target for findStockList replies: the JSON data array becomes a list of StockEntity, and
 * code and message come from BaseResponse.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockListRsp extends BaseResponse {
    @SerializedName("data")
    public List<StockEntity> data;

    @Override
    public String toString() {
        return "StockListRsp [data=" + data + ", code=" + code + ", message="
                + message + "]";
    }

}

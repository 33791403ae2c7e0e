/*
 * Gson target for one page of findBoundNotConfig results. Keys absent from the reply leave the
 * ints at 0 and data null, so data can be null even on success.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmptyBarrelListRsp extends BaseResponse {

    @SerializedName("pageNo")
    public int pageNo;

    @SerializedName("pageSize")
    public int pageSize;

    @SerializedName("recordCount")
    public int recordCount;

    @SerializedName("data")
    public List<EmptyBarrelEntity> data;

    @Override
    public String toString() {
        return "EmptyBarrelListRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount
                + ", data=" + data + ", code=" + code + ", message=" + message + "]";
    }

}

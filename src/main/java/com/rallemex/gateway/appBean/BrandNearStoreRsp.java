/*
 * Gson target for the store-by-brand reply: the BaseResponse fields, the echoed page number and
 * size, and the StoreEntity list in data. Unlike the brand list reply, it has no total count.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 根据品牌查询门店列表 返回
 */
public class BrandNearStoreRsp extends BaseResponse
{
    @SerializedName("pageNo")
    public int pageNo;
    @SerializedName("pageSize")
    public int pageSize;
    @SerializedName("data")
    public List<StoreEntity> data;

    @Override
    public String toString()
    {
        return "BrandNearStoreRsp [code=" + code + ", pageNo=" + pageNo + ", pageSize=" + pageSize
                + ", data=" + data + "]";
    }

}

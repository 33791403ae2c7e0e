/*
 * Gson target for findBrandsForStore replies: the JSON data array becomes a list of
 * BrandInfoAppEntity, beside the inherited code and message.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoreByBrandsRsp extends BaseResponse
{
    @SerializedName("data")
    public List<BrandInfoAppEntity> data;


    @Override
    public String toString()
    {
        return "StoreByBrandsRsp [data=" + data + ", code=" + code + ", message="
                + message + "]";
    }

}

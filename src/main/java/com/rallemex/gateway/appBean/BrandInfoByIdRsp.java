/*
 * Gson target for the brand detail reply: the BaseResponse fields plus a single BrandInfoAppEntity
 * in data, which is null when the key is missing.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 根据品牌ID获取品牌详情 返回
 */
public class BrandInfoByIdRsp extends BaseResponse
{
    /**
     * 品牌对象
     */
    @SerializedName("data")
    public BrandInfoAppEntity data;

    @Override
    public String toString()
    {
        return "BrandInfoByIdRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
    }

}

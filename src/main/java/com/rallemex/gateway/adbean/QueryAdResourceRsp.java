/*
 * Gson target for the ad resource query reply: it inherits code and message from BaseResponse and
 * adds the data object holding the default and custom ad lists.
 */
package com.rallemex.gateway.adbean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 查询广告资源返回
 */
public class QueryAdResourceRsp extends BaseResponse
{
    @SerializedName("data")
    public AdResourceData data;

    @Override
    public String toString()
    {
        return "QueryAdResourceRsp [data=" + data + ", code=" + code + ", message=" + message
                + ", errorRfid=" + errorRfid + "]";
    }

}

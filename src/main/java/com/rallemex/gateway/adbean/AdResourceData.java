/*
 * Holds the data payload of QueryAdResourceRsp, splitting entries into a default list and a custom
 * list; either list is null when the JSON omits it.
 */
package com.rallemex.gateway.adbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 广告资源实体
 */
public class AdResourceData
{

    @SerializedName("defaultList")
    public List<AdDefaultEntity> defaultList;

    @SerializedName("customList")
    public List<AdCustomEntity> customList;

    @Override
    public String toString()
    {
        return "AdResourceData [defaultList=" + defaultList + ", customList=" + customList + "]";
    }

}

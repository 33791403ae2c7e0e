/*
 * Gson-mapped ad entry read from defaultList, and the base of AdCustomEntity; every field is a
 * String taken as-is from the JSON key in its annotation, and stays null when that key is absent.
 */
package com.rallemex.gateway.adbean;

import com.google.gson.annotations.SerializedName;

/**
 * 默认广告实体
 */
public class AdDefaultEntity
{
    @SerializedName("id")
    public String id;

    @SerializedName("path")
    public String path;

    @SerializedName("hash")
    public String hash;

    @SerializedName("type")
    public String type;

    @SerializedName("duration")
    public String duration;

    @Override
    public String toString()
    {
        return "AdDefaultEntity [id=" + id + ", path=" + path + ", hash=" + hash + ", type="
                + type + ", duration=" + duration + "]";
    }
}

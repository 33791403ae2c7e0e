/*
 * Gson-mapped entry of the customList in an ad resource reply: it carries every field of
 * AdDefaultEntity plus time, beginDate and endDate, all kept as the raw strings from the JSON.
 */
package com.rallemex.gateway.adbean;

import com.google.gson.annotations.SerializedName;

/**
 * 定制广告实体
 */
public class AdCustomEntity extends AdDefaultEntity
{
    @SerializedName("time")
    public String time;

    @SerializedName("beginDate")
    public String beginDate;

    @SerializedName("endDate")
    public String endDate;

    @Override
    public String toString()
    {
        return "AdCustomEntity [time=" + time + ", beginDate=" + beginDate + ", endDate="
                + endDate + ", id=" + id + ", path=" + path + ", hash=" + hash + ", type="
                + type + ", duration=" + duration + "]";
    }

}

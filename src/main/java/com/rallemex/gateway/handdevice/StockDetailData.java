/*
 * Gson model for a stock detail with separate stockIns and stockOuts lists of BarrelEntity; a
 * member missing from the JSON stays null.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockDetailData {

    @SerializedName("stockIns")
    public List<BarrelEntity> stockIns;

    @SerializedName("stockOuts")
    public List<BarrelEntity> stockOuts;

    @Override
    public String toString() {
        return "StockDetailEntity [stockIns=" + stockIns
                + ", stockOuts=" + stockOuts + "]";
    }
}

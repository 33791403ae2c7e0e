/*
 * Gson-mapped, Serializable model of one store's stock, holding storeId, storeName and quantity,
 * all kept as strings.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StockEntity implements Serializable{

    /**
     * 串行ID
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("storeId")
    public String storeId;

    @SerializedName("storeName")
    public String storeName;

    /**
     * quantity is kept as the string received, so callers must parse it before doing arithmetic.
     */
    @SerializedName("quantity")
    public String quantity;

    @Override
    public String toString() {
        return "StockEntity [storeId=" + storeId + ", storeName="
                + storeName + ", quantity=" + quantity + "]";
    }
}

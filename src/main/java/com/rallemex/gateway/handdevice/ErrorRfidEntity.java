/*
 * Gson-mapped record of one barrel's barrelId, barrelRfid and tempRfid, with a store name and a
 * message. Each field maps to the JSON key of the same name and stays null when that key is
 * absent.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

public class ErrorRfidEntity {
    @SerializedName("barrelId")
    public String barrelId; //桶 barrelId

    @SerializedName("barrelRfid")
    public String barrelRfid; //桶 barrelRfid

    @SerializedName("tempRfid")
    public String tempRfid; // 桶温码 tempRfid

    @SerializedName("storeName")
    public String storeName; //门店名字 storeName

    @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "ErrorRfidEntity [barrelId=" + barrelId + ", barrelRfid=" + barrelRfid + ", tempRfid=" + tempRfid
                + ", storeName=" + storeName + ", message=" + message + "]";
    }

}

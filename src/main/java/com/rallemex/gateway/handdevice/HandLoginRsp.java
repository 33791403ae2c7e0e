/*
 * Gson target for the login reply. It adds the store id, name, type and overdraw value, the user
 * name and the last login time, all kept as strings. toString also prints errorRfid, a field
 * inherited from BaseResponse.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class HandLoginRsp extends BaseResponse {

    @SerializedName("storeId")
    public String storeId;

    @SerializedName("storeName")
    public String storeName;

    @SerializedName("storeOverdraw")
    public String storeOverdraw;

    @SerializedName("loginLastTime")
    public String loginLastTime;

    @SerializedName("userName")
    public String userName;

    @SerializedName("storeType")
    public String storeType;

    @Override
    public String toString() {
        return "HandLoginRsp [storeId=" + storeId + ", storeName=" + storeName + ", storeOverdraw=" + storeOverdraw
                + ", loginLastTime=" + loginLastTime + ", userName=" + userName + ", storeType=" + storeType + ", code="
                + code + ", message=" + message + ", errorRfid=" + errorRfid + "]";
    }

}

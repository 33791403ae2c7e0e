/*
 * Holds the login reply: the JSON "data" object becomes a LoginData with the store's ID, name,
 * type and isStraight value, all kept as Strings. code, message and errorRfid are inherited and
 * are printed by toString.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 用户登录应答
 */

public class LoginRsp extends BaseResponse {
    @SerializedName("data")
    public LoginData data;

    public LoginRsp() {
    }

    @Override
    public String toString() {
        return "LoginRsp [data=" + data + ", code=" + code + ", message=" + message
                + ", errorRfid=" + errorRfid + "]";
    }

    public static class LoginData {
        @SerializedName("storeId")
        public String storeId;
        @SerializedName("storeName")
        public String storeName;
        @SerializedName("storeType")
        public String storeType;
        @SerializedName("isStraight")
        public String isStraight;

        /**
         * Gson builds LoginData through this constructor, and any key absent from the JSON leaves
         * its field null.
         */
        public LoginData() {
        }

        @Override
        public String toString() {
            return "LoginData [storeId=" + storeId + ", storeName=" + storeName
                    + ", storeType=" + storeType + ", isStraight=" + isStraight + "]";
        }
    }
}

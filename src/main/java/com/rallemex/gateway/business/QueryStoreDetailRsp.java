/*
 * Models the store-detail reply that Gson fills in: the inherited code and message plus one data
 * object, which holds the account amounts and a list of clients, each with its own list of
 * barrels. Every value, amounts and volumes included, is kept as a String, so callers must parse
 * numbers themselves. Keys absent from the JSON leave their fields null, the lists included.
 */
package com.rallemex.gateway.business;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 查询商户详情响应包
 */
public class QueryStoreDetailRsp extends BaseResponse {
    // data
    @SerializedName("data")
    public StoreDetailData data;

    @Override
    public String toString() {
        return "QueryStoreDetailRsp [data=" + data + ", code=" + code + ", message=" + message + ", errorRfid="
                + errorRfid + "]";
    }

    /**
     * Brand and volume values are kept exactly as the JSON text; nothing here checks that
     * barrelRemain stays within barrelVolume.
     */
    public static class BarrelEntity {
        // devOutNo
        @SerializedName("devOutNo")
        public String devOutNo;
        // brandId
        @SerializedName("brandId")
        public String brandId;
        // brandName
        @SerializedName("brandName")
        public String brandName;
        // 当前酒桶容量
        @SerializedName("barrelVolume")
        public String barrelVolume;
        // 酒桶余量
        @SerializedName("barrelRemain")
        public String barrelRemain;

        @Override
        public String toString() {
            return "BarrelEntity [devOutNo=" + devOutNo + ", brandId=" + brandId + ", brandName=" + brandName
                    + ", barrelVolume=" + barrelVolume + ", barrelRemain=" + barrelRemain + "]";
        }
    }

    public static class ClientEntity {
        // 设备ID
        @SerializedName("devId")
        public String devId;
        // barrels
        @SerializedName("barrels")
        public List<BarrelEntity> barrels;

        @Override
        public String toString() {
            return "ClientEntity [devId=" + devId + ", barrels=" + barrels + "]";
        }
    }

    /**
     * Gson maps each key named in SerializedName to the field below it; renaming a Java field is
     * harmless, but changing an annotation string stops that value from being read.
     */
    public static class StoreDetailData {
        // 可用金额
        @SerializedName("useableAmount")
        public String useableAmount;
        // 初始金额
        @SerializedName("initAmount")
        public String initAmount;
        // 总金额
        @SerializedName("accountAmount")
        public String accountAmount;
        // clients
        @SerializedName("clients")
        public List<ClientEntity> clients;

        @Override
        public String toString() {
            return "StoreDetailData [useableAmount=" + useableAmount + ", initAmount=" + initAmount
                    + ", accountAmount=" + accountAmount + ", clients=" + clients + "]";
        }
    }
}

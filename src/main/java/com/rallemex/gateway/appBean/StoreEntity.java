/*
 * Carries one store's details as read from JSON, keeping every scalar as a String, including
 * coordinates, counts and rates, plus two nested lists, attachData and foods. The no-argument
 * constructor gives sixteen string fields an empty-string default and attachData an empty list;
 * the other eleven fields start as null. Gson uses that constructor and overwrites only the keys
 * present in the JSON, so absent keys keep these defaults.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.queryBean.FoodEntity;
import com.rallemex.gateway.queryBean.Store4WineEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据商户ID返回商户信息应答辅助类
 */

public class StoreEntity implements Serializable {
    /**
     * An explicit value stops Java serialization from deriving one from the class shape. Instances
     * written before a field is added still read back, with the new field null, because this
     * class's constructor is not run during deserialization.
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("storeId")
    public String storeId;
    @SerializedName("storeType")
    public String storeType;
    @SerializedName("areaId")
    public String areaId;
    @SerializedName("storeAddr")
    public String storeAddr;
    @SerializedName("storeName")
    public String storeName;
    @SerializedName("storeLongitude")
    public String storeLongitude;
    @SerializedName("storeLatitude")
    public String storeLatitude;
    @SerializedName("smallPicPath")
    public String smallPicPath;
    @SerializedName("bigPicPath")
    public String bigPicPath;
    @SerializedName("storePhone")
    public String storePhone;
    @SerializedName("storeProfitRate")
    public String storeProfitRate;
    @SerializedName("storeAccount")
    public String storeAccount;
    @SerializedName("deviceQuantity")
    public String deviceQuantity;
    @SerializedName("devCanBuyMark")
    public String devCanBuyMark;
    @SerializedName("showPhoneText")
    public String showPhoneText;
    @SerializedName("devDebugStatus")
    public String devDebugStatus;
    /**
     * Unlike foods, this list defaults to empty, so a freshly built entity can be iterated. An
     * explicit null in the JSON still replaces it with null.
     */
    @SerializedName("attachData")
    public List<Store4WineEntity> attachData;

    @SerializedName("storePerson")
    public String storePerson;
    @SerializedName("storeLegalPerson")
    public String storeLegalPerson;
    @SerializedName("storeOverdraw")
    public String storeOverdraw;
    @SerializedName("storePreviou")
    public String storePreviou;
    @SerializedName("storeLevel")
    public String storeLevel;
    @SerializedName("isEnabled")
    public String isEnabled;
    @SerializedName("storeDesc")
    public String storeDesc;
    /**
     * No default is set here, so foods stays null unless the JSON supplies it; check it before
     * iterating.
     */
    @SerializedName("foods")
    public List<FoodEntity> foods;

    @SerializedName("haveStorage")
    public String haveStorage;
    @SerializedName("activityPicPath")
    public String activityPicPath;
    @SerializedName("scrollTitle")
    public String scrollTitle;


    /**
     * Fields declared after attachData get no default here and remain null until Gson fills them.
     */
    public StoreEntity() {
        storeId = "";
        storeType = "";
        areaId = "";
        storeAddr = "";
        storeName = "";
        storeLongitude = "";
        storeLatitude = "";
        smallPicPath = "";
        bigPicPath = "";
        storePhone = "";
        storeProfitRate = "";
        storeAccount = "";
        deviceQuantity = "";
        devCanBuyMark = "";
        showPhoneText = "";
        devDebugStatus = "";
        attachData = new ArrayList<>();
    }

    @Override
    public String toString() {
        // Every field is printed, in an order different from the declarations. Defaulted fields
        // print as empty text, while unset fields print as null.
        return "StoreEntity [storeId=" + storeId + ", storeName=" + storeName + ", storeType="
                + storeType + ", areaId=" + areaId + ", storeAddr=" + storeAddr
                + ", storeLongitude=" + storeLongitude + ", storeLatitude=" + storeLatitude
                + ", storePerson=" + storePerson + ", storePhone=" + storePhone
                + ", storeLegalPerson=" + storeLegalPerson + ", storeOverdraw=" + storeOverdraw
                + ", storePreviou=" + storePreviou + ", storeLevel=" + storeLevel
                + ", isEnabled=" + isEnabled + ", storeDesc=" + storeDesc
                + ", smallPicPath=" + smallPicPath + ", bigPicPath=" + bigPicPath
                + ", attachData=" + attachData + ", foods=" + foods
                + ", haveStorage=" + haveStorage + ", activityPicPath=" + activityPicPath
                + ", scrollTitle=" + scrollTitle
                + ", storeProfitRate=" + storeProfitRate + ", storeAccount=" + storeAccount
                + ", deviceQuantity=" + deviceQuantity + ", devCanBuyMark=" + devCanBuyMark
                + ", showPhoneText=" + showPhoneText
                + ", devDebugStatus=" + devDebugStatus
                + "]";
    }
}

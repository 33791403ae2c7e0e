/*
 * Holds one wine pick-up record that Gson fills from JSON. It has the buyer, amount, time, brand,
 * store, barrel and bottle RFIDs, pick-up type, code, status and barrel id, all as strings. The
 * class is Serializable with a fixed version id, and toString prints every field.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineObtainEntity implements Serializable{
	
	/**
	 * The fixed id keeps serialized copies readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("buyerUserId")
	public String buyerUserId;		//买酒人ID
	@SerializedName("getOutNumber")
	public String getOutNumber;		//出酒数量
	@SerializedName("getOutTime")
	public String getOutTime;		//出酒时间
	@SerializedName("brandId")
	public String brandId;			//品牌ID
	@SerializedName("brandName")
	public String brandName;		//品牌名称
	@SerializedName("storeId")
	public String storeId;			//门店ID
	@SerializedName("storeName")
	public String storeName;		//门店名称
	@SerializedName("barrelRFID")
	public String barrelRFID;		//酒桶RFID
	@SerializedName("tempRFID")
	public String tempRFID;			//瓶身RFID
	@SerializedName("getOutType")
	public String getOutType;		//出酒方式
	@SerializedName("getOutCode")
	public String getOutCode;		//出酒码
	@SerializedName("getOutStatus")
	public String getOutStatus;		//出酒状态
	@SerializedName("barrelId")
	public String barrelId;			//桶ID
	
	public String toString() {
		// The empty strings appended after some fields add nothing to the output.
		return "WineObtainEntity [buyerUserId=" + buyerUserId + ", getOutNumber=" + getOutNumber + "" +
				", getOutTime=" + getOutTime + "" +
				", brandId=" + brandId + "" +
				", brandName=" + brandName + "" +
				", storeId=" + storeId + "" +
				", storeName=" + storeName +
				", barrelRFID=" + barrelRFID +
				", tempRFID=" + tempRFID +
				", getOutType=" + getOutType + "" +
				", getOutCode=" +getOutCode +
				", getOutStatus=" + getOutStatus +
				", barrelId=" + barrelId +"]";
	}
	
}

/*
 * Holds one brand record from the data list of BrandInfoClientRsp, with each field read by Gson
 * from the JSON key named in its annotation. Every field is a String, including prices, remaining
 * amounts and degree, so numbers arrive as text and any parsing is left to callers.
 */
package com.rallemex.gateway.terminalBean;

import com.google.gson.annotations.SerializedName;

public class BrandInfoClientEntity {
	@SerializedName("brandId")
	public String brandId;
	@SerializedName("devOutNo")
	public String devOutNo;
	@SerializedName("barrelRemain")
	public String barrelRemain;
	@SerializedName("barrelRFID")
	public String barrelRFID;
	@SerializedName("tempRFID")
	public String tempRFID;
	@SerializedName("brandName")
	public String brandName;
	@SerializedName("brandPlace")
	public String brandPlace;
	@SerializedName("factory")
	public String factory;
	@SerializedName("degree")
	public String degree;
	@SerializedName("tasteModel")
	public String tasteModel;
	@SerializedName("smallPicPath")
	public String smallPicPath;
	@SerializedName("bigPicPath")
	public String bigPicPath;
	@SerializedName("logoPath")
	public String logoPath;
	@SerializedName("remark")
	public String remark;
	@SerializedName("retailPrice")
	public String retailPrice;
	@SerializedName("brandSeries")
	public String brandSeries;
	@SerializedName("brandNameKey")
	public String brandNameKey;
	/**
	 * An explicit no-argument constructor, which Gson can use to create the object before it fills
	 * in the fields.
	 */
	public BrandInfoClientEntity() {
	}
	@Override
	public String toString() {
		// Besides the fields, the string includes the class, hashCode and Object's toString.
		// Neither method is overridden here, so the last two depend on object identity and differ
		// between records whose fields are equal.
		return "BrandInfoClientEntity [brandId=" + brandId + ", devOutNo=" + devOutNo + ", barrelRemain=" + barrelRemain + ", barrelRFID="
				+ barrelRFID + ", tempRFID=" + tempRFID + ", brandName=" + brandName + ", brandPlace=" + brandPlace + ", factory="
				+ factory + ", degree=" + degree + ", tasteModel=" + tasteModel + ", smallPicPath=" + smallPicPath + ", bigPicPath="
				+ bigPicPath + ", logoPath=" + logoPath + ", remark=" + remark + ", retailPrice=" + retailPrice + ", brandSeries=" + brandSeries + ", brandNameKey="
				+ brandNameKey + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
	}
	
}

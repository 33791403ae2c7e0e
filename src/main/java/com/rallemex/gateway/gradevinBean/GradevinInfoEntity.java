/*
 * Holds one record parsed by Gson from a gateway reply, with each field bound to the JSON key in
 * its @SerializedName. It is Serializable so records can go through Java serialization, and
 * toString lists every field.
 */
package com.rallemex.gateway.gradevinBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * brandId is the only int field; all the others, prices and degree included, keep the text as
 * received. The code fields are bound to the keys codeId, codeNo, codeEffTime, codeExpTime and
 * isCodeUsed, whatever the labels in the comments above them say.
 */
public class GradevinInfoEntity implements Serializable {
	
/**
 * A fixed serialVersionUID stops Java from deriving one from the class shape, so adding fields
 * alone does not make older serialized records unreadable.
 */
private static final long serialVersionUID = 1L;
	
	// brandId
	@SerializedName("brandId")
	public int brandId;
	// surplusDrink
	@SerializedName("surplusDrink")
	public String surplusDrink;
	// brandName
	@SerializedName("brandName")
	public String brandName;
	// factory
	@SerializedName("factory")
	public String factory;
	// degree
	@SerializedName("degree")
	public String degree;
	// tasteModel
	@SerializedName("tasteModel")
	public String tasteModel;
	// retailPrice
	@SerializedName("retailPrice")
	public String retailPrice;
	// remark
	@SerializedName("remark")
	public String remark;
	// logoPath
	@SerializedName("logoPath")
	public String logoPath;
	// smallPicPath
	@SerializedName("smallPicPath")
	public String smallPicPath;
	// bigPicPath
	@SerializedName("bigPicPath")
	public String bigPicPath;
	
	// ticketId
	@SerializedName("codeId")
	public String codeId;
	// ticketNo
	@SerializedName("codeNo")
	public String codeNo;
	// effectiveTime
	@SerializedName("codeEffTime")
	public String codeEffTime;
	// expiryTime
	@SerializedName("codeExpTime")
	public String codeExpTime;
	// storeId
	@SerializedName("storeId")
	public String storeId;
	// storeName
	@SerializedName("storeName")
	public String storeName;
	
	// ticketSurplus
	@SerializedName("ticketSurplus")
	public String ticketSurplus;
	// isUsed
	@SerializedName("isCodeUsed")
	public String isCodeUsed;

	@Override
	public String toString() {
		return "GradevinInfoEntity [brandId=" + brandId + ", surplusDrink="
				+ surplusDrink + ", brandName=" + brandName + ", factory="
				+ factory + ", degree=" + degree + ", tasteModel="
				+ tasteModel + ", retailPrice=" + retailPrice + ", remark="
				+ remark + ", logoPath=" + logoPath + ", smallPicPath="
				+ smallPicPath + ", bigPicPath=" + bigPicPath + ", codeId="
				+ codeId + ", codeNo=" + codeNo + ", codeEffTime="
				+ codeEffTime + ", codeExpTime=" + codeExpTime + ", storeId="
				+ storeId + ", storeName=" + storeName + ", ticketSurplus="
				+ ticketSurplus + ", isCodeUsed=" + isCodeUsed + "]";
	}

}

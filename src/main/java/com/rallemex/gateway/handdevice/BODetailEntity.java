/*
 * Holds one detail record read by Gson through @SerializedName keys. It is Serializable for Java
 * serialization, and toString lists every field.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field, counts and amount included, is kept as the received text, so callers must parse
 * numbers themselves. The keys goodsNumber, needOutNumber, outedNumber and inNumber differ from
 * the labels in the comments above them.
 */
public class BODetailEntity implements Serializable {

	/**
	 * A fixed value, so adding fields does not by itself break reading older serialized objects.
	 */
	private static final long serialVersionUID = 1L;
	
	// goodsType
	@SerializedName("goodsType")
	public String goodsType;
	// brandId
	@SerializedName("brandId")
	public String brandId;
	// brandName
	@SerializedName("brandName")
	public String brandName;
	// barrelType
	@SerializedName("barrelType")
	public String barrelType;
	// barrelVolume
	@SerializedName("barrelVolume")
	public String barrelVolume;
	// goodsCount
	@SerializedName("goodsNumber")
	public String goodsNumber;
	// needOutCount
	@SerializedName("needOutNumber")
	public String needOutNumber;
	// outedCount
	@SerializedName("outedNumber")
	public String outedNumber;
	// inedCount
	@SerializedName("inNumber")
	public String inNumber;
	// priceUnit
	@SerializedName("priceUnit")
	public String priceUnit;
	// amount
	@SerializedName("amount")
	public String amount;
	// remark
	@SerializedName("remark")
	public String remark;
	
	@Override
	public String toString() {
		return "BODetailEntity [goodsType=" + goodsType + ", brandId="
				+ brandId + ", brandName=" + brandName + ", barrelType="
				+ barrelType + ", barrelVolume=" + barrelVolume
				+ ", goodsNumber=" + goodsNumber + ", needOutNumber="
				+ needOutNumber + ", outedNumber=" + outedNumber
				+ ", inNumber=" + inNumber + ", priceUnit=" + priceUnit
				+ ", amount=" + amount + ", remark=" + remark + "]";
	}
}

/*
 * One spending record that Gson fills from a consumption-detail reply and that ConsumeDetailRsp
 * lists in its data field; all seven values stay JSON strings, and a missing key leaves its field
 * null.
 */
package com.rallemex.gateway.commonBean;

import com.google.gson.annotations.SerializedName;

public class ConsumeDetailEntity {
	// 消费方式	
	@SerializedName("spendType")	
	public String spendType;
	// 消费时间
	@SerializedName("dateTime")	
	public String dateTime;
	// 购买，充值	金额 
	@SerializedName("optValue")	
	public String optValue;
	// 取酒   酒的容量 
	@SerializedName("rsValue")
	public String rsValue;
	// 酒品牌
	@SerializedName("typeValue")	
	public String typeValue;
	// 关联ID
	@SerializedName("linkId")	
	public String linkId;
	// 酒品牌名称
	@SerializedName("brandName")
	public String brandName;
	
	@Override
	public String toString() {
		return "ConsumeDetailEntity [spendType=" + spendType + ", dateTime="
				+ dateTime + ", optValue=" + optValue + ", rsValue=" + rsValue
				+ ", typeValue=" + typeValue + ", linkId=" + linkId
				+ ", brandName=" + brandName + "]";
	}
	
}

/*
 * Holds one wine code record that Gson fills from JSON. It has the buyer, internal code, validity
 * window, store, brand, maximum amount, creation time and logo path. toString prints all fields.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

public class WineCodeEntity {
	@SerializedName("buyerUserId")
	public String buyerUserId;		//买酒人ID
	@SerializedName("codeNo")
	public String codeNo;			//内部码
	@SerializedName("codeEffTime")
	public String codeEffTime;		//二维码生效时间
	@SerializedName("codeExpTime")
	public String codeExpTime;		//二维码过期时间
	@SerializedName("storeId")
	public String storeId;			//门店ID
	@SerializedName("brandId")
	public String brandId;			//品牌ID
	@SerializedName("brandName")
	public String brandName;		//品牌名
	/**
	 * This is the only int field here. Gson needs a value it can read as an int, or parsing fails,
	 * and a missing value stays 0.
	 */
	@SerializedName("maxAmount")
	public int maxAmount;			//最大可取酒量
	@SerializedName("createTime")
	public String createTime;		//生成时间
	@SerializedName("logoPath")
	public String logoPath;		//logo路径
	
	public String toString() {
		return "WineCodeEntity [buyerUserId=" + buyerUserId + ", codeNo=" + codeNo + ", codeEffTime=" + codeEffTime + 
				", codeExpTime=" + codeExpTime + ", storeId=" + storeId +", brandId=" + brandId +", brandName=" + brandName +
				", maxAmount=" + maxAmount + ", createTime=" + createTime +", logoPath=" + logoPath + "]";
	}
	
}

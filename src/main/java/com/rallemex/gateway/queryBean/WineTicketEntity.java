/*
 * Holds one experience ticket that Gson fills from JSON. It has the brand, images, time obtained,
 * total and used volume, store, validity window, expiry flag, maker and ticket id, all as strings.
 * toString prints every field.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

public class WineTicketEntity {
	@SerializedName("brandId")	
	public String brandId;			//品牌ID
	@SerializedName("brandName")
	public String brandName;		//品牌名
	@SerializedName("smallPicPath")
	public String smallPicPath;			//小图路径
	@SerializedName("logoPath")
	public String logoPath;				//logo 路径
	@SerializedName("getTime")
	public String getTime;				//获得时间
	@SerializedName("volume")
	public String volume;				//总量
	@SerializedName("storeId")
	public String storeId;				//店铺ID
	@SerializedName("effTime")
	public String effTime;				//生效时间
	@SerializedName("expTime")
	public String expTime;				//过期时间
	/**
	 * Both volume and useVolume arrive as strings, so comparing them needs parsing first, because
	 * as text "10" sorts before "9".
	 */
	@SerializedName("useVolume")
	public String useVolume;			//已用量
	@SerializedName("isExp")
	public String isExp;				//是否过期
	@SerializedName("storeName")
	public String storeName;			//店铺名字
	@SerializedName("factory")
	public String factory;				//厂家
	@SerializedName("ticketId")
	public String ticketId;             //体验券Id
	
	public String toString() {
		return "WineTicketEntity [brandId=" + brandId + ", brandName=" + brandName + ", smallPicPath=" + smallPicPath + 
				", logoPath=" + logoPath + ", getTime=" + getTime + ", volume=" + volume +", storeId="+storeId+
				", effTime="+effTime+", expTime="+expTime+", useVolume="+useVolume+", isExp="+isExp+
				", storeName="+storeName+ ", factory="+factory+", ticketId="+ticketId+ "]";
	}
	
	
	
}

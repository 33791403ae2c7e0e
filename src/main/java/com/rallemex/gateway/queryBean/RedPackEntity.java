/*
 * Holds one red packet record that Gson fills from JSON. It has packet, receiver, brand and amount
 * fields, plus the share URL, slogan, title and logo. The class is Serializable, so instances can
 * be written with Java serialization, and toString prints every field.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedPackEntity implements Serializable{
	/**
	 * A fixed serialVersionUID keeps instances that were serialized earlier readable after fields
	 * change, as long as the changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	@SerializedName("packetSerialNum")
	public String packetSerialNum;	//红包序列号
	@SerializedName("buyerUserId")
	public String buyerUserId;		//接收人UserID
	@SerializedName("getTime")
	public String getTime;			//获得时间
	@SerializedName("isOpened")
	public String isOpened;			//是否被抢
	@SerializedName("brandId")
	public String brandId;			//品牌ID
	@SerializedName("brandName")
	public String brandName;		//品牌名称
	/**
	 * The amount and the count arrive as strings, so callers parse them before any arithmetic.
	 */
	@SerializedName("volumePacket")
	public String volumePacket;		//红包金额
	@SerializedName("volumeTicket")
	public String volumeTicket;		//体验券数量
	@SerializedName("sharedURL")
	public String sharedURL;		//分享url
	@SerializedName("slogan")
	public String slogan;			//分享标语
	@SerializedName("shareTitle")
	public String shareTitle;		//分享标题
	@SerializedName("shareLogoURL")
	public String shareLogoURL;		//分享logo
	
	public String toString() {
		return "RedPackEntity [packetSerialNum=" + packetSerialNum + ", buyerUserId=" + buyerUserId + ", getTime=" + getTime + 
				", isOpened=" + isOpened + ", brandId=" + brandId + ", brandName=" + brandName + ", volumePacket=" + volumePacket + 
				", volumeTicket=" + volumeTicket + ", sharedURL=" + sharedURL + ", slogan=" + slogan + ", shareTitle=" + shareTitle +", shareLogoURL=" + shareLogoURL +"]";
	}
}

/*
 * Holds one record of an opened red packet as read from a gateway JSON reply. Gson fills each
 * public field from the key named in its @SerializedName annotation, and toString lists them all.
 */
package com.rallemex.gateway.appBean;

import com.google.gson.annotations.SerializedName;

/**
 * 抢红包记录历史对象
 */
public class DismantlePacketEntity {

	@SerializedName("serialNum")
	public String serialNum;//流水号

	@SerializedName("activityId")
	public String activityId;//活动ID
	
	@SerializedName("packetSerialNum")
	public String packetSerialNum;//拆包的流水号
	
	@SerializedName("userId")
	public String userId;//用户ID

	@SerializedName("openId")
	public String openId;//开放平台授权ID
	
	@SerializedName("dismantleTime")
	public String dismantleTime;//拆包的时间
	
	@SerializedName("ticketId")
	public String ticketId;//流量红包券的ID

	@SerializedName("brandId")
	public String brandId;//品牌ID

	@SerializedName("brandName")
	public String brandName;//品牌名称

	/**
	 * Volumes, times and IDs all arrive as strings, so callers that compare or add them must parse
	 * them first. A key missing from the JSON leaves its field null.
	 */
	@SerializedName("volume")
	public String volume;//拆包的流量数
	
	@SerializedName("effTime")
	public String effTime;//生效时间
	
	@SerializedName("expTime")
	public String expTime;//失效时间
	
	@SerializedName("useVolume")
	public String useVolume;//使用的流量数

	@Override
	public String toString() {
		return "DismantlePacketEntity [serialNum=" + serialNum + ", activityId=" + activityId + ", packetSerialNum="
				+ packetSerialNum + ", userId=" + userId + ", openId=" + openId + ", dismantleTime=" + dismantleTime
				+ ", ticketId=" + ticketId + ", brandId=" + brandId + ", brandName=" + brandName + ", volume=" + volume
				+ ", effTime=" + effTime + ", expTime=" + expTime + ", useVolume=" + useVolume + "]";
	}

	
}

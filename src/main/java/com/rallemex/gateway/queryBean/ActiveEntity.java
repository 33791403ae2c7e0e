/*
 * Holds one activity record as Gson decodes it from the data array of the activity-list response,
 * and QueryActiveRsp carries a list of these. Every field is a public String bound to the JSON key
 * of the same spelling. Counts, times and URLs therefore arrive as text and are not parsed here.
 * It implements Serializable, so an instance can be passed on through Java serialization.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 活动信息子节点;
public class ActiveEntity implements Serializable {
	/**
	 * Fixed at 1 so serialized instances keep reading back; a different value makes Java
	 * serialization reject instances written with the old one.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Each annotation pins the JSON key, so a Java field can be renamed without changing what Gson
	 * reads or writes.
	 */
	@SerializedName("activityId")
	public String activityId;
	@SerializedName("activityName")
	public String activityName;
	@SerializedName("brandId")
	public String brandId;
	@SerializedName("brandName")
	public String brandName;
	@SerializedName("activityTypeId")
	public String activityTypeId;
	@SerializedName("activityType")
	public String activityType;
	@SerializedName("activityCondition")
	public String activityCondition;
	/**
	 * Both totals are kept as strings, so any arithmetic on them needs parsing first.
	 */
	@SerializedName("maxTotal")
	public String maxTotal;
	@SerializedName("useTotal")
	public String useTotal;
	@SerializedName("activityEffTime")
	public String activityEffTime;
	@SerializedName("activityExpTime")
	public String activityExpTime;
	@SerializedName("restrictArea")
	public String restrictArea;
	@SerializedName("getOutByStoreId")
	public String getOutByStoreId;
	@SerializedName("remark")
	public String remark;
	@SerializedName("advertisementPic")
	public String advertisementPic;
	@SerializedName("slogan")
	public String slogan;
	@SerializedName("viewNum")
	public String viewNum;
	@SerializedName("activityURL")
	public String activityURL;
	@SerializedName("shareTitle")
	public String shareTitle;
	@SerializedName("shareLogoURL")
	public String shareLogoURL;
	@SerializedName("activitySharedURL")
	public String activitySharedURL;

	@Override
	public String toString() {
		return "ActiveEntity [activityId=" + activityId + ", activityName=" + activityName + ", brandId=" + brandId + ", brandName="
				+ brandName + ", activityTypeId=" + activityTypeId + ", activityType=" + activityType + ", activityCondition="
				+ activityCondition + ", maxTotal=" + maxTotal + ", useTotal=" + useTotal + ", activityEffTime=" + activityEffTime
				+ ", activityExpTime=" + activityExpTime + ", restrictArea=" + restrictArea + ", getOutByStoreId=" + getOutByStoreId
				+ ", remark=" + remark + ", advertisementPic=" + advertisementPic + ", slogan=" + slogan + ", viewNum=" + viewNum
				+ ", activityURL=" + activityURL + ", shareTitle=" + shareTitle + ", shareLogoURL=" + shareLogoURL
				+ ", activitySharedURL=" + activitySharedURL + "]";
	}
}

/*
 * One entry of the activation-code list returned by the gateway. Gson maps each JSON key named in
 * @SerializedName onto the matching public string field, and toString prints every field.
 */
package com.rallemex.gateway.appBean;

import com.google.gson.annotations.SerializedName;

/*
 * 列表查看激活码对象
 */
public class IcaEntity {
	@SerializedName("activityId")
	public String activityId;//活动ID
	
	@SerializedName("activityType")
	public String activityType;//活动类型
	
	@SerializedName("activityTypeDes")
	public String activityTypeDes;//活动类型描述
	
	@SerializedName("brandId")
	public String brandId;//品牌ID
	
	/**
	 * Held as a string like every other field here, so any numeric use of the total needs parsing.
	 * Absent keys leave fields null.
	 */
	@SerializedName("giveTotal")
	public String giveTotal;//赠送流量总数
	
	@SerializedName("activityDes")
	public String activityDes;//活动描述
	
	@SerializedName("activityEffTime")
	public String activityEffTime;//活动生效时间
	
	@SerializedName("activityExpTime")
	public String activityExpTime;//活动失效时间
	
	@SerializedName("shareContent")
	public String shareContent;//分享内容
	
	@SerializedName("shareTitle")
	public String shareTitle;//分享标题
	
	@SerializedName("shareLogo")
	public String shareLogo;//分享图标

	/**
	 * Read from the JSON key "regContent" and printed last by toString.
	 */
	@SerializedName("regContent")
	public String regContent;

	@Override
	public String toString() {
		return "IcaEntity [activityId=" + activityId + ", activityType=" + activityType + ", activityTypeDes="
				+ activityTypeDes + ", brandId=" + brandId + ", giveTotal=" + giveTotal + ", activityDes=" + activityDes
				+ ", activityEffTime=" + activityEffTime + ", activityExpTime=" + activityExpTime + ", shareContent="
				+ shareContent + ", shareTitle=" + shareTitle + ", shareLogo=" + shareLogo + ", regContent="
				+ regContent + "]";
	}

	
}

/*
 * One append-drink history record, filled by Gson from the JSON keys named in each
 * @SerializedName. Every value is kept as a String, the number and time included.
 * AppendDrinkHistoryRsp holds a list of these records in its data field.
 */
package com.rallemex.gateway.wineBean;

import com.google.gson.annotations.SerializedName;

public class AppendDrinkEntity {
	@SerializedName("brandId")
	public String brandId;		//product brand id
	@SerializedName("brandName")
	public String brandName;		//product brand name
	@SerializedName("appendNumber")
	public String appendNumber;	//product append number
	@SerializedName("appendFrom")
	public String appendFrom;		//append source
	@SerializedName("appendTime")
	public String appendTime;		//append time
	@SerializedName("appendStatus")
	public String appendStatus;	//append status
	
	@Override
	public String toString() {
		return "AppendDrinkEntity [brandId=" + brandId + ", brandName="
				+ brandName + ", appendNumber=" + appendNumber
				+ ", appendFrom=" + appendFrom + ", appendTime=" + appendTime
				+ ", appendStatus=" + appendStatus + "]";
	}
	
}

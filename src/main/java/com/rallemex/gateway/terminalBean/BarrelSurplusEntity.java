/*
 * Holds one entry of the data list in CheckChangeBarrelRsp, bound by Gson to the JSON keys in its
 * annotations. value arrives as a String and is not parsed here.
 */
package com.rallemex.gateway.terminalBean;

import com.google.gson.annotations.SerializedName;

public class BarrelSurplusEntity {
	@SerializedName("devNo")
	public String devNo;
	@SerializedName("value")
	public String value;
	@SerializedName("brandId")
	public String brandId;
	@SerializedName("brandName")
	public String brandName;
	@SerializedName("logoPath")
	public String logoPath;
	@SerializedName("smallPicPath")
	public String smallPicPath;
	@Override
	public String toString() {
		return "BarrelSurplusEntity [devNo=" + devNo + ", value=" + value + ", brandId="
				+ brandId + ", brandName=" + brandName + ", logoPath=" + logoPath + ", smallPicPath=" + smallPicPath +"]";
	}
	
}

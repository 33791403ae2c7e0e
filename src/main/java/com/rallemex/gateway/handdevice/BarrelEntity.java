/*
 * Holds five text fields read by Gson through @SerializedName keys. Unlike the other entities here
 * it is not Serializable, so it cannot go through Java serialization as is.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

public class BarrelEntity {
	
	// barrelId
	@SerializedName("barrelId")
	public String barrelId;
	// barrelRfid
	@SerializedName("barrelRfid")
	public String barrelRfid;
	// tempRfid
	@SerializedName("tempRfid")
	public String tempRfid;
	// brandName
	@SerializedName("brandName")
	public String brandName;
	// type
	@SerializedName("type")
	public String type;
	
	@Override
	public String toString() {
		return "BarrelEntity [barrelId=" + barrelId + ", barrelRfid="
				+ barrelRfid + ", tempRfid=" + tempRfid + ", brandName="
				+ brandName + ", type=" + type + "]";
	}
}

/*
 * Holds one record of six text fields read by Gson through @SerializedName keys, and it is
 * Serializable for Java serialization.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class BOEntity implements Serializable {
	
	/**
	 * A fixed version id keeps older serialized records readable after compatible changes.
	 */
	private static final long serialVersionUID = 1L;
	
	// orderNo
	@SerializedName("orderNo")
	public String orderNo;
	// userId
	@SerializedName("userId")
	public String userId;
	// storePreviou
	@SerializedName("storePreviou")
	public String storePreviou;
	// subTime
	@SerializedName("subTime")
	public String subTime;
	// subStatus
	@SerializedName("subStatus")
	public String subStatus;
	// subAmount
	@SerializedName("subAmount")
	public String subAmount;
	
	@Override
	public String toString() {
		return "BOEntity [orderNo=" + orderNo + ", userId=" + userId
				+ ", storePreviou=" + storePreviou + ", subTime=" + subTime
				+ ", subStatus=" + subStatus + ", subAmount=" + subAmount + "]";
	}
}

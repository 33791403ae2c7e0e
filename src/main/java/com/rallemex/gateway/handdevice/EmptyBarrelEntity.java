/*
 * Holds one record of six text fields read by Gson through @SerializedName keys. It is
 * Serializable for Java serialization, and toString lists every field.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * boundId is text here, matching the String boundId that EmptyBarrelDetailReq sends.
 */
public class EmptyBarrelEntity implements Serializable {

	/**
	 * A fixed value, so compatible field changes do not break reading older serialized objects.
	 */
	private static final long serialVersionUID = 1L;
	
	// boundId
	@SerializedName("boundId")
	public String boundId;
	// number
	@SerializedName("number")
	public String number;
	// createTime
	@SerializedName("createTime")
	public String createTime;
	// fromStoreName
	@SerializedName("fromStoreName")
	public String fromStoreName;
	// toStoreName
	@SerializedName("toStoreName")
	public String toStoreName;
	// stockInNumber
	@SerializedName("stockInNumber")
	public String stockInNumber;
	
	@Override
	public String toString() {
		return "EmptyBarrelEntity [boundId=" + boundId + ", number=" + number
				+ ", createTime=" + createTime + ", fromStoreName="
				+ fromStoreName + ", toStoreName=" + toStoreName
				+ ", stockInNumber=" + stockInNumber + "]";
	}
}

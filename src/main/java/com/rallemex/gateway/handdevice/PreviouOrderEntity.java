/*
 * Gson and Java-serializable form of one order in the order list, holding its parties, stores,
 * status, amount and quantities, all as strings.
 */
package com.rallemex.gateway.handdevice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PreviouOrderEntity implements Serializable {

	/**
	 * Fixed at 1, so Java serialization treats old and new forms of this class as compatible even
	 * after its fields change.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName("orderNo")
	public String orderNo;
	
	@SerializedName("userId")
	public String userId;
	
	@SerializedName("storeId")
	public String storeId;
	
	@SerializedName("subTime")
	public String subTime;
	
	@SerializedName("subStatus")
	public String subStatus;
	
	@SerializedName("subAmount")
	public String subAmount;
	
	@SerializedName("fromStoreName")
	public String fromStoreName;
	
	@SerializedName("toStoreId")
	public String toStoreId;
	
	@SerializedName("toStoreName")
	public String toStoreName;

	/**
	 * A String field; Gson reads a JSON number here as its text, and the quantities are never used
	 * as numbers in this class.
	 */
	@SerializedName("orderQuantity")
	public String orderQuantity;
	
	@SerializedName("stockInQuantity")
	public String stockInQuantity;
	
	@SerializedName("stockOutQuantity")
	public String stockOutQuantity;

	@Override
	public String toString() {
		return "PreviouOrderEntity [orderNo=" + orderNo + ", userId=" + userId
				+ ", storeId=" + storeId + ", subTime=" + subTime
				+ ", subStatus=" + subStatus + ", subAmount=" + subAmount
				+ ", fromStoreName=" + fromStoreName + ", toStoreId="
				+ toStoreId + ", toStoreName=" + toStoreName
				+ ", orderQuantity=" + orderQuantity + ", stockInQuantity="
				+ stockInQuantity + ", stockOutQuantity=" + stockOutQuantity
				+ "]";
	}
	
}

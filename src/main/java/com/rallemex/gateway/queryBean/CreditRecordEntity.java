/*
 * Holds one order record, with its order id, buyer, amount, order time and pay status, each a
 * String that Gson binds to the JSON key of the same name; toString prints all five fields.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

// 积分记录子节点;
public class CreditRecordEntity {
	@SerializedName("orderId")
	public String orderId;
	@SerializedName("buyerUserId")
	public String buyerUserId;
	@SerializedName("amount")
	public String amount;
	@SerializedName("orderTime")
	public String orderTime;
	@SerializedName("payStatus")
	public String payStatus;

	@Override
	public String toString() {
		return "CreditRecordEntity [orderId=" + orderId + ", buyerUserId=" + buyerUserId + ", amount=" + amount + ", orderTime="
				+ orderTime + ", payStatus=" + payStatus + "]";
	}
}

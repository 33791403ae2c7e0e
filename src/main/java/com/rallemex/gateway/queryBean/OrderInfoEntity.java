/*
 * Holds one order entry: buyer, brand, unit price, quantity, payment amount and status, credits,
 * pay time and mode, an external order reference, and where the order came from by source, device
 * and IP. Gson binds each String field to the JSON key written in its annotation, and toString
 * prints all fifteen fields.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

// 点赞记录子节点（会员辅零售）;
public class OrderInfoEntity {
	@SerializedName("buyerUserId")
	public String buyerUserId;
	@SerializedName("orderTime")
	public String orderTime;
	@SerializedName("brandId")
	public String brandId;
	@SerializedName("brandName")
	public String brandName;
	/**
	 * unitPrice, buyNumber and payAmount arrive as separate strings, and nothing here checks that
	 * the amount equals the price times the number.
	 */
	@SerializedName("unitPrice")
	public String unitPrice;
	@SerializedName("buyNumber")
	public String buyNumber;
	@SerializedName("payAmount")
	public String payAmount;
	@SerializedName("orderStatus")
	public String orderStatus;
	@SerializedName("buyCredits")
	public String buyCredits;
	@SerializedName("payTime")
	public String payTime;
	@SerializedName("payModel")
	public String payModel;
	@SerializedName("thirdPartyOrder")
	public String thirdPartyOrder;
	@SerializedName("orderFrom")
	public String orderFrom;
	@SerializedName("devId")
	public String devId;
	@SerializedName("orderIp")
	public String orderIp;

	@Override
	public String toString() {
		return "OrderInfoEntity [buyerUserId=" + buyerUserId + ", orderTime=" + orderTime + ", brandId=" + brandId + ", brandName="
				+ brandName + ", unitPrice=" + unitPrice + ", buyNumber=" + buyNumber + ", payAmount=" + payAmount + ", orderStatus="
				+ orderStatus + ", buyCredits=" + buyCredits + ", payTime=" + payTime + ", payModel=" + payModel + ", thirdPartyOrder="
				+ thirdPartyOrder + ", orderFrom=" + orderFrom + ", devId=" + devId + ", orderIp=" + orderIp + "]";
	}
}

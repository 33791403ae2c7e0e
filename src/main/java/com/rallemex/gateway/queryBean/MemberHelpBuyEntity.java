/*
 * Holds one entry of the list in QueryMemberHelpBuyRsp: buyer, brand, store, count, unit price,
 * amount, sale time and surplus. Each is a String bound by Gson to the JSON key of the same name,
 * so numeric values such as sellNumber and unitPrice need parsing before any calculation.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

// 点赞记录子节点（会员代购）;
public class MemberHelpBuyEntity {
	@SerializedName("buyerUserId")
	public String buyerUserId;
	@SerializedName("brandId")
	public String brandId;
	@SerializedName("brandName")
	public String brandName;
	@SerializedName("sellNumber")
	public String sellNumber;
	@SerializedName("unitPrice")
	public String unitPrice;
	@SerializedName("sellAmount")
	public String sellAmount;
	@SerializedName("sellTime")
	public String sellTime;
	@SerializedName("surplus")
	public String surplus;
	@SerializedName("storeName")
	public String storeName;

	@Override
	public String toString() {
		return "MemberHelpBuyEntity [buyerUserId=" + buyerUserId + ", brandId=" + brandId + ", brandName=" + brandName
				+ ", sellNumber=" + sellNumber + ", unitPrice=" + unitPrice + ", sellAmount=" + sellAmount + ", sellTime="
				+ sellTime + ", surplus=" + surplus + ", storeName=" + storeName + "]";
	}
}

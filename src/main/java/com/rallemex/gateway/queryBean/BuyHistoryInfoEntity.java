/*
 * Holds one purchase-history entry that Gson fills from the data array of QueryBuyHistoryRsp.
 * Every field is a String bound to the JSON key of the same name, and toString prints all eight
 * fields.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

// 购买历史记录;
public class BuyHistoryInfoEntity {
	@SerializedName("spendType")
	public String spendType;
	@SerializedName("dateTime")
	public String dateTime;
	@SerializedName("optValue")
	public String optValue;
	@SerializedName("rsValue")
	public String rsValue;
	@SerializedName("typeValue")
	public String typeValue;
	@SerializedName("buyType")
	public String buyType;
	@SerializedName("linkId")
	public String linkId;
	@SerializedName("brandName")
	public String brandName;

	@Override
	public String toString() {
		return "BuyHistoryInfoEntity [spendType=" + spendType + ", dateTime=" + dateTime + ", optValue=" + optValue + ", rsValue="
				+ rsValue + ", typeValue=" + typeValue + ", buyType=" + buyType + ", linkId=" + linkId + ", brandName=" + brandName
				+ "]";
	}
}

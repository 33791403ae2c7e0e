/*
 * Holds one exchange-history entry listed in QueryExchangeRecordRsp, pairing the goods and
 * exchange time with the receiver's status, address, person and phone. Gson matches each field by
 * the exact key text in its annotation, so keys such as receverStatus must stay exactly as
 * written.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

// 兑换历史记录子节点;
public class ExchangeRecordEntity {
	@SerializedName("goodsId")
	public String goodsId;
	@SerializedName("goodsName")
	public String goodsName;
	@SerializedName("exchangeTime")
	public String exchangeTime;
	@SerializedName("receverStatus")
	public String receverStatus;
	@SerializedName("receiverAddr")
	public String receiverAddr;
	@SerializedName("receverPerson")
	public String receverPerson;
	@SerializedName("receverPhone")
	public String receverPhone;
	@SerializedName("historyId")
	public String historyId;

	@Override
	public String toString() {
		return "ExchangeRecordEntity [goodsId=" + goodsId + ", goodsName=" + goodsName + ", exchangeTime=" + exchangeTime
				+ ", receverStatus=" + receverStatus + ", receiverAddr=" + receiverAddr + ", receverPerson=" + receverPerson
				+ ", receverPhone=" + receverPhone + ", historyId=" + historyId + "]";
	}
}

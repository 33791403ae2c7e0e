/*
 * Gson target for the per-brand sales query: the top-level "amount" holds the total as text and
 * "data" becomes a list of SalesAmountEntity rows, with a missing key leaving its field null.
 */
package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/***
 * 品牌销量查询的JSON响应实体
 */
public class SalesAmountRsp extends BaseResponse implements
		Serializable {
	private static final long serialVersionUID = 1L;

	/***
	 * 总销量
	 */
	@SerializedName("amount")
	public String amount;

	@SerializedName("data")
	public List<SalesAmountEntity> data;

	@Override
	public String toString() {
		return "SalesAmountRsp [amount=" + amount + ", data=" + data
				+ ", code=" + code + ", message=" + message + "]";
	}

}

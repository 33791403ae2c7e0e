/*
 * Gson fills data with ExchangeGoodsEntity items and code comes from BaseResponse; data stays null
 * if the response has no data key.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// 可兑换商品列表查询;
public class QueryExchangeGoodsRsp extends BaseResponse {
	@SerializedName("data")
	public List<ExchangeGoodsEntity> data;

	@Override
	public String toString() {
		return "QueryExchangeGoodsRsp [data=" + data + ", code=" + code + "]";
	}
}

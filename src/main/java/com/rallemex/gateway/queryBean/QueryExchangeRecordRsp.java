/*
 * Gson fills pageNo, pageSize and a list of ExchangeRecordEntity from the response, and code comes
 * from BaseResponse; missing keys leave 0 or null.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryExchangeRecordRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("data")
	public List<ExchangeRecordEntity> data;

	@Override
	public String toString() {
		return "QueryExchangeRecordRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", data=" + data + ", code=" + code + "]";
	}
}

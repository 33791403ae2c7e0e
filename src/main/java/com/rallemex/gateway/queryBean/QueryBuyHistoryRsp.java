/*
 * Gson fills the paging fields and the list of BuyHistoryInfoEntity. recordCount is a String while
 * pageNo and pageSize are ints, and the ints stay 0 when their keys are missing.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryBuyHistoryRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public String recordCount;
	@SerializedName("data")
	public List<BuyHistoryInfoEntity> data;

	@Override
	public String toString() {
		return "QueryBuyHistoryRsp [code=" + code + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount + ", data=" + data + "]";
	}
}

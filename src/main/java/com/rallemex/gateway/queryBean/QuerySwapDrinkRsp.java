/*
 * Holds a swap record page reply that Gson fills from pageNo, pageSize, recordCount and a
 * SwapDrinkEntity list; recordCount is a String while the page fields are ints, and toString adds
 * the inherited code.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuerySwapDrinkRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public String recordCount;
	@SerializedName("data")
	public List<SwapDrinkEntity> data;
	@Override
	public String toString() {
		return "QuerySwapDrinkRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount
				+ ", data=" + data + ", code=" + code + "]";
	}
	
	

}

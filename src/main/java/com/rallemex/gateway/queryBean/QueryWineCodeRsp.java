/*
 * Holds a paged reply that Gson fills from JSON: the page number and size, and a list of
 * WineCodeEntity items, next to the code inherited from BaseResponse.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryWineCodeRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("data")
	public List<WineCodeEntity> data;
	
	public String toString() {
		return "QueryWineCodeRsp [code=" + code +", pageNo=" + pageNo + ", pageSize=" + pageSize + ", data=" + data + "]";
	}
}

/*
 * Holds the paged order reply that Gson fills from the JSON keys numFound, pageNo, pageSize and
 * data, with the counts kept as strings; code comes from BaseResponse.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryOrderRsp extends BaseResponse {
	@SerializedName("numFound")
	public String			numFound;
	@SerializedName("pageNo")
	public String 			pageNo;
	@SerializedName("pageSize")
	public String			pageSize;	
	@SerializedName("data")
	public List<OrderInfoEntity> data;
	
	@Override
	public String toString() {
		return "QueryOrderRsp [code=" + code + ", numFound=" + numFound + ", pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", data=" + data + "]";
	}


	
}

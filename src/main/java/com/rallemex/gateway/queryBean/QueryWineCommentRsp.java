/*
 * Holds a paged reply that Gson fills from JSON: the page number and size, and a list of
 * WineCommentEntity items, next to the inherited code.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryWineCommentRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("data")
	public List<WineCommentEntity> data;
	
	public String toString() {
		return "QueryWineCommentRsp [code=" + code +", pageNo=" + pageNo + ", pageSize=" + pageSize + ", data=" + data + "]";
	}


}

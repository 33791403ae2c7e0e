/*
 * Holds a comment page reply that Gson fills from pageNo, pageSize and a WineCommentEntity list
 * under data, next to the inherited code that toString prints.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryStoreCommentRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("data")
	public List<WineCommentEntity> data;
	@Override
	public String toString() {
		return "QueryWineCommentRsp [code=" + code + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", data=" + data
				+ "]";
	}
	
	
	

}

/*
 * Holds a paged ticket reply that Gson fills from JSON: the page number and size, a recordCount,
 * and a list of WineTicketEntity items, next to the inherited code and message.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryWineTicketRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public int recordCount;
	@SerializedName("data")
	public List<WineTicketEntity> data;
	
	public String toString() {
		return "QueryWineTicketRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount + ", data=" + data + 
				", code=" + code + ", message=" + message + "]";
	}
	
}

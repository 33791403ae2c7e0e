/*
 * Holds a red pack page reply that Gson fills from pageNo, pageSize and recordCount as ints and
 * data as a RedPackEntity list; toString also prints the inherited code and message.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryRedPackRsp extends BaseResponse{
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("recordCount")
	public int recordCount;
	@SerializedName("data")
	public List<RedPackEntity> data;
	@Override
	public String toString() {
		return "QueryRedPackRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount
				+ ", data=" + data + ", code=" + code + ", message=" + message + "]";
	}

}

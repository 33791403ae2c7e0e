/*
 * Gson target for one page of the order list, with paging echoes, the total record count and the
 * orders as PreviouOrderEntity objects. Its toString also prints the inherited code and message.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 订单列表 */
public class PreviouOrderListRsp extends BaseResponse {
	
	@SerializedName("pageNo")
	public int pageNo;
	
	@SerializedName("pageSize")
	public int pageSize;
	
	@SerializedName("recordCount")
	public int recordCount;
	
	@SerializedName("data")
	public List<PreviouOrderEntity> data;

	@Override
	public String toString() {
		return "PreviouOrderListRsp [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", recordCount=" + recordCount + ", data=" + data
				+ ", code=" + code + ", message=" + message + "]";
	}
	
}

/*
 * Gson target for one page of order-detail items: the page numbers and total count echoed by the
 * server, and the items as BarrelEntity objects under "data".
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 订单明细 */
public class PreviouOrderDetailRsp extends BaseResponse {
	
	@SerializedName("pageNo")
	public int pageNo;
	
	@SerializedName("pageSize")
	public int pageSize;
	
	@SerializedName("recordCount")
	public int recordCount;
	
	@SerializedName("data")
	public List<BarrelEntity> data;

	@Override
	public String toString() {
		return "PreviouOrderDetailRsp [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", recordCount=" + recordCount + ", data=" + data
				+ "]";
	}
}

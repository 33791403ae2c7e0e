package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 空桶明细 */
public class EmptyBarrelDetailRsp extends BaseResponse {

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
		return "EmptyBarrelDetailRsp [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", recordCount=" + recordCount + ", data=" + data
				+ "]";
	}
}

package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 物流公司列表 */
public class LogisticsCompanyListRsp extends BaseResponse {

	@SerializedName("pageNo")
	public int pageNo;

	@SerializedName("pageSize")
	public int pageSize;

	@SerializedName("recordCount")
	public int recordCount;

	@SerializedName("data")
	public List<LogisticsCompanyEntity> data;

	@Override
	public String toString() {
		return "LogisticsCompanyListRsp [pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", recordCount=" + recordCount + ", data=" + data
				+ "]";
	}
}

/*
 * Receives one page of consumption records from Gson; pageNo and pageSize are ints, left at 0 when
 * absent, and data lists ConsumeDetailEntity rows.
 */
package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 查询消费明细响应包
 */
public class ConsumeDetailRsp extends BaseResponse {
	// 第几页
	@SerializedName("pageNo")
	public int pageNo;
	// 每页总数
	@SerializedName("pageSize")
	public int pageSize;
	// data
	@SerializedName("data")
	public List<ConsumeDetailEntity> data;
	
	@Override
	public String toString() {
		return "ConsumeDetailRsp [pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", data=" + data + ", code="
				+ code + "]";
	}
	
}

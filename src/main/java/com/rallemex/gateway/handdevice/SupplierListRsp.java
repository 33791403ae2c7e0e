/*
 * One page of a supplier search as Gson reads it: page number, page size, total record count and
 * the supplier entries in data, plus code and message from BaseResponse.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 供应商列表响应
 */
public class SupplierListRsp extends BaseResponse {
	/** 页数 */
	@SerializedName("pageNo") 
	public int pageNo;
	/** 条数 */
	@SerializedName("pageSize") 
	public int pageSize;
	/** 总记录 */
	@SerializedName("recordCount") 
	public int recordCount;
	/** 供应商列表 */
	@SerializedName("data") 
	public List<SupplierEntity> data;
	@Override
	public String toString() {
		// data prints through each SupplierEntity's own toString.
		return "SupplierListRsp [pageNo=" + pageNo + ", pageSize=" + pageSize + ", recordCount=" + recordCount + ", data=" + data + ", code=" + code + ", message="
				+ message + "]";
	}

}

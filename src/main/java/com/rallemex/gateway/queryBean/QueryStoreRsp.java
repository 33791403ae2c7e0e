/*
 * Holds a store page reply that Gson fills from pageNo, pageSize and a StoreEntity list under
 * data; toString prints these with the inherited code.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.rallemex.gateway.appBean.StoreEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryStoreRsp extends BaseResponse {
	@SerializedName("pageNo")
	public int pageNo;
	@SerializedName("pageSize")
	public int pageSize;
	@SerializedName("data")
	public List<StoreEntity> data;
	
	@Override
	public String toString() {
		return "QueryStoreRsp [code=" + code + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", data=" + data
				+ "]";
	}

}

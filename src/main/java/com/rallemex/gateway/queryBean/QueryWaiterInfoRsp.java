/*
 * Holds the waiter reply that Gson fills from data as a WaiterInfoEntity list, printed with the
 * inherited code.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryWaiterInfoRsp extends BaseResponse {
	@SerializedName("data")
	public List<WaiterInfoEntity> data;

	@Override
	public String toString() {
		return "QueryWaiterInfoRsp [code=" + code + ", data=" + data + "]";
	}
}

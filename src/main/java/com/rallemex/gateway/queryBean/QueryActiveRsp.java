/*
 * Gson fills data with ActiveEntity items, and code and message come from BaseResponse; data stays
 * null if the key is missing.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryActiveRsp extends BaseResponse {
	@SerializedName("data")
	public List<ActiveEntity> data;

	@Override
	public String toString() {
		return "QueryActiveRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
	}
}

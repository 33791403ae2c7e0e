/*
 * Holds a reply that Gson fills from JSON: a list of WineObtainEntity records next to the
 * inherited code.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryWineobtainRsp extends BaseResponse {
	@SerializedName("data")
	public List<WineObtainEntity> data;
	
	public String toString() {
		return "QueryWineobtainRsp [code=" + code + ", data=" + data + "]";
	}
}

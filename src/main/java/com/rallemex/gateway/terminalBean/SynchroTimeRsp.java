/*
 * Reply carrying the server time as a single string in data, alongside the inherited code that
 * toString shows.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 网关时间同步响应
 */
public class SynchroTimeRsp extends BaseResponse {
	@SerializedName("data")
	public String data; // 服务器时间(yyyyMMddHHmmss)

	@Override
	public String toString() {
		return "SynchroTimeRsp [code=" + code + ", data=" + data + "]";
	}
}

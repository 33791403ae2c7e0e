/*
 * Reply to adminForStore. Gson fills data from the JSON key data with AdminEntity records, and
 * code and message come from BaseResponse.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminForStoreRsp extends BaseResponse {
	@SerializedName("data")
	public List<AdminEntity> data;

	@Override
	public String toString() {
		return "AdminForStoreRsp [data=" + data + ", code=" + code + ", message=" + message + "]";
	}
	
}

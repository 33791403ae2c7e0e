/*
 * Gson fills data from the reply's data key as plain text, and code comes from BaseResponse.
 */
package com.rallemex.gateway.controlBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetLocalIpRsp extends BaseResponse {

	@SerializedName("data")
	public String data;

	@Override
	public String toString() {
		return "GetLocalIpRsp [data=" + data
				+ ", code=" + code + "]";
	}

}

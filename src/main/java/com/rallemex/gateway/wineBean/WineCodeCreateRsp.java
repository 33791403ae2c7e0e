/*
 * Holds the reply to a pickup-code creation: data is bound to the JSON key "data", while code and
 * message come from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WineCodeCreateRsp extends BaseResponse {

	@SerializedName("data")
	public String data = null; //领取码

	@Override
	public String toString() {
		return "WineCodeCreateRsp [data=" + data + ", code=" + code
				+ ", message=" + message + "]";
	}
		
}

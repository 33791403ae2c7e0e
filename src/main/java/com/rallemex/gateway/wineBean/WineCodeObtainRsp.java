/*
 * Holds the reply to a code-based dispense: data is bound to the JSON key "data", and code comes
 * from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WineCodeObtainRsp extends BaseResponse {
	
	@SerializedName("data")
	public String data = null;

	@Override
	public String toString() {
		return "WineCodeObtainRsp [code=" + code + ", data=" + data + "]";
	}

	
}

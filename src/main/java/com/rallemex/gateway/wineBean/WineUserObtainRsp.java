/*
 * Reply to a user dispense: data is bound to the JSON key "data", and code comes from
 * BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WineUserObtainRsp extends BaseResponse {

	@SerializedName("data")
	public String data = null;

	@Override
	public String toString() {
		return "WineUserObtainRsp [code=" + code + ", data=" + data + "]";
	}


	
}

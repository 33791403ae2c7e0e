/*
 * Response whose payload is a single String under the data key, next to the inherited code.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserLoginRsp extends BaseResponse {
	
	@SerializedName("data")
	public String data;
	

	@Override
	public String toString() {
		return "UserLoginRsp [code=" + code + ", data=" + data + "]";
	}

}

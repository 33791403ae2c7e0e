/*
 * Holds the registration reply: Gson fills data from the JSON key "data", next to the code from
 * BaseResponse.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserRegisterRsp extends BaseResponse{
	@SerializedName("data")
	public String data;
	
	@Override
	public String toString() {
		return "UserRegisterRsp [code=" + code + ", data=" + data + "]";
	}
	
}

/*
 * Response carrying one String under the data key; toString also shows the inherited code and
 * message.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserRegisterNoRsp extends BaseResponse {

	@SerializedName("data")
	public String data;

	@Override
	public String toString() {
		return "UserRegisterNoRsp [data=" + data + ", code=" + code
				+ ", message=" + message + "]";
	}
}

/*
 * Reply to checkChangeRFID. Gson reads barrelRemain as text from the JSON key of the same name,
 * alongside BaseResponse's code and message.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CheckChangeRFIDRsp extends BaseResponse {
	@SerializedName("barrelRemain")
	public String barrelRemain;
	@Override
	public String toString() {
		return "CheckChangeRFIDRsp [barrelRemain=" + barrelRemain + ", code=" + code + ", message=" + message + "]";
	}
	
}

/*
 * Reply to newBarrelIn. Gson reads the JSON "data" field as a plain string, and toString also
 * prints errorRfid from BaseResponse.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class NewBarrelInRsp extends BaseResponse {
	
	@SerializedName("data")
	public String data;

	@Override
	public String toString() {
		return "NewBarrelInRsp [data=" + data + ", code=" + code + ", message=" + message + ", errorRfid=" + errorRfid
				+ "]";
	}

}

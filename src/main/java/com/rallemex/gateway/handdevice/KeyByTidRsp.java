/*
 * Reply to getKeyByTid. Gson fills data from the JSON "data" array as KeyTidEntity records, next
 * to the code and message from BaseResponse.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyByTidRsp extends BaseResponse {
	
	@SerializedName("data")
	public List<KeyTidEntity> data;

	@Override
	public String toString() {
		return "KeyByTidRsp [data=" + data + ", code=" + code + ", message="
				+ message + "]";
	}

}

/*
 * Reply to getKeyByEpc. Gson reads the JSON "data" array into KeyTidEntity items, next to code and
 * message from BaseResponse.
 */
package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyByEpcRsp extends BaseResponse {
	
	@SerializedName("data")
	public List<KeyTidEntity> data;

	@Override
	public String toString() {
		return "KeyByTidRsp [data=" + data + ", code=" + code + ", message="
				+ message + "]";
	}

}

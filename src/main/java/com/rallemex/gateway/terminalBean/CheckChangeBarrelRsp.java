/*
 * Reply to checkChangeBarrel. Gson fills data from the JSON key data with BarrelSurplusEntity
 * records, and code comes from BaseResponse.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckChangeBarrelRsp extends BaseResponse {
	@SerializedName("data")
	public List<BarrelSurplusEntity> data;

	@Override
	public String toString() {
		return "CheckChangeBarrelRsp [code=" + code + ", data=" + data + "]";
	}
	
}

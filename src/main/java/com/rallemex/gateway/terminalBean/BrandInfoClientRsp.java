/*
 * Reply to brandInfoForClient. Gson fills data from the JSON key data with BrandInfoClientEntity
 * records, and code comes from BaseResponse.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandInfoClientRsp extends BaseResponse {
	@SerializedName("data")
	public List<BrandInfoClientEntity> data;

	@Override
	public String toString() {
		return "BrandInfoClientRsp [code=" + code + ", data=" + data + "]";
	}
	
}

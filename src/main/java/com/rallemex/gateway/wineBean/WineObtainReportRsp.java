/*
 * Reply to a dispense report: account is bound to the JSON key "account", and code comes from
 * BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class WineObtainReportRsp extends BaseResponse {
	
	@SerializedName("account")
	public String account = null;

	@Override
	public String toString() {
		return "WineObtainReportRsp [account=" + account + ", code=" + code + "]";
	}
	
}

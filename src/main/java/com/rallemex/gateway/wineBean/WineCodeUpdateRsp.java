/*
 * Reply to a pickup-code update; it adds no fields and prints only code from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;

public class WineCodeUpdateRsp extends BaseResponse {

	@Override
	public String toString() {
		return "WineCodeUpdateRsp [code=" + code + "]";
	}
	
}

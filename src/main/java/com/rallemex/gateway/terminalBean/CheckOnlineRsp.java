/*
 * Reply to checkOnline, which adds no fields, so only BaseResponse's code is shown.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

public class CheckOnlineRsp extends BaseResponse {
	@Override
	public String toString() {
		return "CheckOnlineRsp [code=" + code + "]";
	}

}

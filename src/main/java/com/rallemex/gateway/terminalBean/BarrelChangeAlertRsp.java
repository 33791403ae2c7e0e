/*
 * Reply to alertChange. It adds no fields, so only BaseResponse's code is read, and toString shows
 * only that code.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 更换桶报警响应
 * 
 */
public class BarrelChangeAlertRsp extends BaseResponse {
	@Override
	public String toString() {
		return "BarrelChangeAlertRsp [code=" + code + "]";
	}

}

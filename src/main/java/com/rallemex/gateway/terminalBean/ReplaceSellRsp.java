/*
 * Reply type that only overrides toString to print the inherited code.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 卖酒响应
 */
public class ReplaceSellRsp extends BaseResponse {

	@Override
	public String toString() {
		return "ReplaceSellRsp [code=" + code + "]";
	}
}

/*
 * Reply type that only overrides toString to print the inherited code.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 更新版本日志响应
 */
public class UpdateVersionLogRsp extends BaseResponse {

	@Override
	public String toString() {
		return "UpdateVersionLogRsp [code=" + code + "]";
	}
}

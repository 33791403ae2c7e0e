package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 上报信息响应
 */
public class ReportErrorRsp extends BaseResponse {
	
}

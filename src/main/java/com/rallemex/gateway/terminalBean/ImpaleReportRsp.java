package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 插桶过程处理返回
 */
public class ImpaleReportRsp extends BaseResponse {
}

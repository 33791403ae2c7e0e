package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;

/** 物流公司列表 */
public class LogisticsCompanyListRsp extends BaseResponse {
}

package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;

/**
 * 填充品牌
 */
public class ReportFillBrandRsp extends BaseResponse {

}

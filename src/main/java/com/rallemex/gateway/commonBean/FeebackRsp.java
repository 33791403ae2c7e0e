package com.rallemex.gateway.commonBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 意见反馈响应包
 */
public class FeebackRsp extends BaseResponse {

}

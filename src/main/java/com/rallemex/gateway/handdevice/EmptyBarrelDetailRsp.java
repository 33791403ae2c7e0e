package com.rallemex.gateway.handdevice;

import com.rallemex.gateway.BaseResponse;

/** 空桶明细 */
public class EmptyBarrelDetailRsp extends BaseResponse {
}

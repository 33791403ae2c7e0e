/*
 * Reply to an order submission; it adds no fields and prints only code from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;

/**
 * 提交订单返回
 * 
 *
 */
public class WineOrderRsp extends BaseResponse{

	@Override
	public String toString() {
		return "WineOrderRsp [code=" + code + "]";
	}
	
}

/*
 * Reply holding only the inherited code, which toString prints.
 */
package com.rallemex.gateway.queryBean;

import com.rallemex.gateway.BaseResponse;

public class QueryRechargeRsp extends BaseResponse {
//返回参数字段 code → 返回码

	@Override
	public String toString() {
		return "QueryRechargeRsp [code=" + code + "]";
	}
	
}

/*
 * Swap reply carrying only the code from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;

public class SwapDrinkRsp extends BaseResponse{

	@Override
	public String toString() {
		return "SwapDrinkRsp [code=" + code + "]";
	}
	
}

/*
 * Transfer reply carrying only the code from BaseResponse.
 */
package com.rallemex.gateway.wineBean;

import com.rallemex.gateway.BaseResponse;

public class TransferDrinkRsp extends BaseResponse{

	@Override
	public String toString() {
		return "TransferDrinkRsp [code=" + code + "]";
	}
	
}

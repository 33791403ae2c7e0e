/*
 * Response to modifyInfo with nothing beyond BaseResponse; toString shows only code.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;

public class UserModifyInfoRsp extends BaseResponse {


	@Override
	public String toString() {
		return "UserModifyInfoRsp [code=" + code + "]";
	}

}

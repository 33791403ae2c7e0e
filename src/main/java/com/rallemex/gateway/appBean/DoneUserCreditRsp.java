/*
 * Gateway reply to the withdrawal request. Gson reads the result text from the JSON "value" key,
 * and toString adds the inherited code, message and errorRfid.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 合作账号提现响应
 */
public class DoneUserCreditRsp extends BaseResponse {
	@SerializedName("value")
	public String value;//转移结果

	@Override
	public String toString() {
		return "DoneUserCreditRsp [value=" + value + ", code=" + code + ", message=" + message + ", errorRfid="
				+ errorRfid + "]";
	}


}

/*
 * Gateway reply to the activation-code list request. Gson fills data from the JSON "data" array
 * with one IcaEntity per element, and toString adds the inherited code, message and errorRfid.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 激活码列表响应
 */
public class InviteCodeActiveRsp extends BaseResponse {
    
    
	@SerializedName("data")
    public List<IcaEntity> data;

	@Override
	public String toString() {
		return "InviteCodeActiveRsp [data=" + data + ", code=" + code + ", message=" + message + ", errorRfid="
				+ errorRfid + "]";
	}
    
    
}

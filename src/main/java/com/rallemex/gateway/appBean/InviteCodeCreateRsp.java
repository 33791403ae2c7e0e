/*
 * Gateway reply to invite-code creation. Gson reads the code text from "data" and the two link
 * strings from "sharedURL" and "regPage", and toString adds the inherited code, message and
 * errorRfid.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 邀请码生成响应
 */
public class InviteCodeCreateRsp extends BaseResponse {
    
    @SerializedName("data")
    public String data;
    
    @SerializedName("sharedURL")
    public String sharedURL;
    
    @SerializedName("regPage")
    public String regPage;

	@Override
	public String toString() {
		return "InviteCodeCreateRsp [data=" + data + ", sharedURL=" + sharedURL + ", regPage=" + regPage + ", code="
				+ code + ", message=" + message + ", errorRfid=" + errorRfid + "]";
	}
    
    
}

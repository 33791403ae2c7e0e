/*
 * List of level entries read by Gson from the data key; data stays null when the key is absent.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLevelRsp extends BaseResponse {
	
	
	@SerializedName("data")
	public List<UserLevelEntity> data;

	@Override
	public String toString() {
		return "UserLevelRsp [code=" + code + ", data=" + data + "]";
	}

}

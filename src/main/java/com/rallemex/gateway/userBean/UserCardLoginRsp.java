/*
 * Response fields read by Gson, each a String under the JSON key named in its SerializedName.
 * Values such as maxAmountNum therefore arrive as text and must be parsed by callers.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserCardLoginRsp extends BaseResponse {
	@SerializedName("isHasPwd")
	public String isHasPwd;

	@SerializedName("cardId")
	public String cardId;

	@SerializedName("storeId")
	public String storeId;

	@SerializedName("buyerUserId")
	public String buyerUserId;

	@SerializedName("maxAmountNum")
	public String maxAmountNum;
	
	@SerializedName("physicsNo")
	public String physicsNo;

	@Override
	public String toString() {
		return "UserCardLoginRsp [isHasPwd=" + isHasPwd + ", cardId=" + cardId
				+ ", storeId=" + storeId + ", buyerUserId=" + buyerUserId
				+ ", maxAmountNum=" + maxAmountNum + ", physicsNo=" + physicsNo + "]";
	}
	
	
}

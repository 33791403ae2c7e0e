/*
 * Holds one card account record that Gson fills from JSON. It has the account, balance, total
 * recharged, password, holder name and physical number. All values are strings, and toString
 * prints every field.
 */
package com.rallemex.gateway.queryBean;

import com.google.gson.annotations.SerializedName;

public class WaiterInfoEntity {
	@SerializedName("cardId")
	public String cardId;		//账号
	@SerializedName("amountNum")
	public String amountNum;	//余额
	@SerializedName("maxAmountNum")
	public String maxAmountNum;	//充值总额
	@SerializedName("cardPwd")
	public String cardPwd;		//密码
	@SerializedName("userName")
	public String userName;		//认证人姓名
	@SerializedName("physicsNo")
	public String physicsNo;	//物理号
	
	public String toString() {
		return "WaiterInfoEntity [cardId=" + cardId + ", amountNum=" + amountNum + ", maxAmountNum=" + maxAmountNum
				+ ", cardPwd=" + cardPwd + ", userName=" + userName + ", physicsNo=" + physicsNo + "]";
	}
	
}

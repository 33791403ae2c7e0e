/*
 * Holds one administrator record as Gson reads it from JSON, with each field bound to the key
 * named in its SerializedName annotation. The data list of AdminForStoreRsp is made of these
 * records.
 */
package com.rallemex.gateway.terminalBean;

import com.google.gson.annotations.SerializedName;

public class AdminEntity{
	@SerializedName("cardId")
	public String cardId;
	@SerializedName("cardPwd")
	public String cardPwd;
	@SerializedName("userName")
	public String userName;
	@SerializedName("physicsNo")
	public String physicsNo;
	@SerializedName("cleanRole")
	public String cleanRole;
	@SerializedName("changeRole")
	public String changeRole;
	@SerializedName("setRole")
	public String setRole;
	@Override
	public String toString() {
		return "AdminEntity [cardId=" + cardId + ", cardPwd=" + cardPwd + ", userName=" + userName
				+ ", physicsNo=" + physicsNo + ", cleanRole=" + cleanRole + ", changeRole=" + changeRole + ", setRole=" + setRole
				+ "]";
	}
	
}

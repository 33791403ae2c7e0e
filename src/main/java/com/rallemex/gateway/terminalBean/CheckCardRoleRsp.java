/*
 * Reply to getCardRole. Gson reads the three role values and physicsNo from the JSON keys of the
 * same names, all as text. code and message are inherited from BaseResponse, but toString shows
 * neither.
 */
package com.rallemex.gateway.terminalBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class CheckCardRoleRsp extends BaseResponse {
	@SerializedName("cleanRole")
	public String cleanRole;
	@SerializedName("changeRole")
	public String changeRole;
	@SerializedName("setRole")
	public String setRole;
	@SerializedName("physicsNo")
	public String physicsNo;
	@Override
	public String toString() {
		return "CheckCardRoleRsp [cleanRole=" + cleanRole + ", changeRole=" + changeRole + ", setRole=" + setRole + ", physicsNo="
				+ physicsNo + "]";
	}
	
}

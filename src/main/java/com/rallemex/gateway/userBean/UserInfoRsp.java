/*
 * Profile fields for one user, read by Gson from the JSON keys in each SerializedName. All twenty
 * fields are Strings. Numbers such as balance, userCredits and userAge, and dates such as
 * registerTime and userBirthday, arrive as text and must be parsed by callers. userSex is a String
 * here, although UserModifyInfoReq sends it as an int.
 */
package com.rallemex.gateway.userBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class UserInfoRsp extends BaseResponse {

	@SerializedName("levelId")
	public String levelId;

	@SerializedName("levelName")
	public String levelName;

	@SerializedName("lastLoginTime")
	public String lastLoginTime;

	@SerializedName("lastLoginAddr")
	public String lastLoginAddr;

	@SerializedName("userCredits")
	public String userCredits;

	@SerializedName("userParentId")
	public String userParentId;

	@SerializedName("buyerUserId")
	public String buyerUserId;

	@SerializedName("userPhone")
	public String userPhone;

	@SerializedName("userName")
	public String userName;

	@SerializedName("registerTime")
	public String registerTime;

	@SerializedName("userBirthday")
	public String userBirthday;

	@SerializedName("registerModel")
	public String registerModel;

	@SerializedName("balance")
	public String balance;

	@SerializedName("characterSign")
	public String characterSign;

	@SerializedName("userSex")
	public String userSex;

	@SerializedName("areaId")
	public String areaId;

	@SerializedName("areaName")
	public String areaName;

	@SerializedName("likeDrink")
	public String likeDrink;

	@SerializedName("userAge")
	public String userAge;

	@SerializedName("appArea")
	public String appArea;

	/**
	 * Prints every field, so the phone, birthday and balance appear in any log that uses this
	 * method.
	 */
	@Override
	public String toString() {
		return "UserInfoRsp [levelId=" + levelId + ", levelName=" + levelName
				+ ", lastLoginTime=" + lastLoginTime + ", lastLoginAddr="
				+ lastLoginAddr + ", userCredits=" + userCredits
				+ ", userParentId=" + userParentId + ", buyerUserId="
				+ buyerUserId + ", userPhone=" + userPhone + ", userName="
				+ userName + ", registerTime=" + registerTime
				+ ", userBirthday=" + userBirthday + ", registerModel="
				+ registerModel + ", balance=" + balance + ", characterSign="
				+ characterSign + ", userSex=" + userSex + ", areaId=" + areaId
				+ ", areaName=" + areaName + ", likeDrink=" + likeDrink
				+ ", userAge=" + userAge + ", appArea=" + appArea + "]";
	}

}

/*
 * Builds the User/modifyInfo request carrying a buyer's password and editable profile fields. The
 * constructor stamps the time and signs action, cmd, appid, buyerUserId, the getFinalPsw form of
 * the password, userName, userBirthday, userPhone, appArea, characterSign, userSex and time with
 * GatewayUtil.createCheckCode. toMap sends the same values plus the check code through
 * GatewayUtil.encodeDesMap. The fields are public and toMap reads them again, so they must not
 * change between construction and toMap.
 */
package com.rallemex.gateway.userBean;

import com.common.util.HashEncrypt;
import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserModifyInfoReq extends BaseRequest {

	public String buyerUserId;
	public String userPassword;
	public String userName;
	public String userBirthday;
	public String userPhone;
	public String appArea;
	public String characterSign;
	/**
	 * Sent as its decimal text, the same way in the signed list and in the map.
	 */
	public int userSex;

	public UserModifyInfoReq(String buyerUserId, String userPassword,
			String userName, String userBirthday, String userPhone,
			String appArea, String characterSign, int userSex) {
		this.action = "User";
		this.cmd = "modifyInfo";

		this.buyerUserId = buyerUserId;
		this.userPassword = userPassword;
		this.userName = userName;
		this.userBirthday = userBirthday;
		this.userPhone = userPhone;
		this.appArea = appArea;
		this.characterSign = characterSign;
		this.userSex = userSex;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("buyerUserId=" + buyerUserId);
		args.add("userPassword=" + GatewayUtil.getFinalPsw(userPassword));
		args.add("userName=" + userName);
		args.add("userBirthday=" + userBirthday);
		args.add("userPhone=" + userPhone);
		args.add("appArea=" + appArea);
		args.add("characterSign=" + characterSign);
		// A null String argument is concatenated into the signed list as the text null, while
		// toMap puts a null value under that key.
		args.add("userSex=" + userSex);
		args.add("time=" + time);

		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("userPassword", GatewayUtil.getFinalPsw(userPassword));
		argMap.put("userName", userName);
		argMap.put("userBirthday", userBirthday);
		argMap.put("userPhone", userPhone);
		argMap.put("appArea", appArea);
		argMap.put("characterSign", characterSign);
		argMap.put("userSex", String.valueOf(userSex));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// Omits action, cmd, time and checkCode, and shows the password only as its MD5 form.
		return "UserModifyInfoReq [buyerUserId=" + buyerUserId
				+ ", userPassword="
				+ HashEncrypt.encode(HashEncrypt.CryptType.MD5, userPassword)
				+ ", userName=" + userName
				+ ", userBirthday=" + userBirthday + ", userPhone=" + userPhone
				+ ", appArea=" + appArea + ", characterSign=" + characterSign
				+ ", userSex=" + userSex + "]";
	}

}

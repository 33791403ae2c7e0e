/*
 * Builds the User/login request for a buyer id and password, with the last login time, address and
 * login type. The constructor signs action, cmd, appid, buyerUserId, the getFinalPsw form of the
 * password, lastLoginTime, lastLoginAddr, the login type's getContext value and time through
 * GatewayUtil.createCheckCode. toMap sends the same values with the check code through
 * GatewayUtil.encodeDesMap. The fields are private and never reassigned after the constructor, so
 * the sent values match the signed ones.
 */
package com.rallemex.gateway.userBean;

import com.common.util.HashEncrypt;
import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserLoginReq extends BaseRequest {

	private String buyerUserId;
	private String userPassword;
	private String lastLoginTime;
	private String lastLoginAddr;
	private GatewayEnum.LoginType lastLoginType;

	public UserLoginReq(String buyerUserId, String userPassword,
			String lastLoginTime, String lastLoginAddr, GatewayEnum.LoginType lastLoginType) {
		this.action = "User";
		this.cmd = "login";

		this.buyerUserId = buyerUserId;
		this.userPassword = userPassword;
		this.lastLoginTime = lastLoginTime;
		this.lastLoginAddr = lastLoginAddr;
		this.lastLoginType = lastLoginType;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("buyerUserId=" + buyerUserId);
		args.add("userPassword=" + GatewayUtil.getFinalPsw(userPassword));
		args.add("lastLoginTime=" + lastLoginTime);
		args.add("lastLoginAddr=" + lastLoginAddr);
		// The type is sent as getContext(), not as the enum name; a null lastLoginType throws
		// NullPointerException here, in the constructor.
		args.add("lastLoginType=" + lastLoginType.getContext());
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
		argMap.put("lastLoginTime", lastLoginTime);
		argMap.put("lastLoginAddr", lastLoginAddr);
		argMap.put("lastLoginType", lastLoginType.getContext());
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// Shows the enum itself rather than its getContext value, and shows the password only as
		// its MD5 form.
		return "LoginReq [buyerUserId=" + buyerUserId + ", userPassword="
				+ HashEncrypt.encode(HashEncrypt.CryptType.MD5, userPassword)
				+ ", lastLoginTime=" + lastLoginTime + ", lastLoginAddr="
				+ lastLoginAddr + ", lastLoginType=" + lastLoginType
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}

}

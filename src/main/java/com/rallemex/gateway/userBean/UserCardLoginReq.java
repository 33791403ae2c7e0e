/*
 * Builds the User/cardLogin request from a card id, password, last login time and device id. The
 * constructor signs action, cmd, appid, cardId, the getFinalPsw form of the password,
 * lastLoginTime, devId and time with GatewayUtil.createCheckCode. toMap sends those same values
 * plus the check code through GatewayUtil.encodeDesMap. toMap reads the public fields, so changing
 * one after construction sends a value the check code was not built from.
 */
package com.rallemex.gateway.userBean;

import com.common.util.HashEncrypt;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserCardLoginReq extends BaseRequest {
	public String userPassword;
	public String cardId;
	public String devId;
	public String lastLoginTime;

	/**
	 * Parameter order is cardId, userPassword, lastLoginTime, devId, which differs from the order
	 * the fields are declared in.
	 */
	public UserCardLoginReq(String cardId, String userPassword,
			String lastLoginTime, String devId) {
		this.action = "User";
		this.cmd = "cardLogin";
		this.cardId = cardId;
		this.userPassword = userPassword;
		this.lastLoginTime = lastLoginTime;
		this.devId = devId;
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("cardId=" + cardId);
		args.add("userPassword=" + GatewayUtil.getFinalPsw(userPassword));
		args.add("lastLoginTime=" + lastLoginTime);
		args.add("devId=" + devId);
		args.add("time=" + time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", this.action);
		argMap.put("cmd", this.cmd);
		argMap.put("appid", String.valueOf(this.appid));
		argMap.put("cardId", this.cardId);
		argMap.put("userPassword", GatewayUtil.getFinalPsw(this.userPassword));
		argMap.put("lastLoginTime", this.lastLoginTime);
		argMap.put("devId", this.devId);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "UserCardLoginReq [cardId=" + cardId + ", userPassword="
				+ HashEncrypt.encode(HashEncrypt.CryptType.MD5, userPassword)
				+ ", lastLoginTime=" + lastLoginTime + ", devId=" + devId
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
}

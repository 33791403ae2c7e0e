/*
 * Builds the signed parameter set for a store login call. The constructor fixes action and cmd and
 * stamps time from the local clock plus Gateway.mDiffTime. It then computes checkCode once from a
 * fixed-order list of name=value strings. toMap later emits the same values plus checkCode and
 * returns whatever GatewayUtil.encodeDesMap makes of that map.
 */
package com.rallemex.gateway.handdevice;

import com.common.util.HashEncrypt;
import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商登陆请求
 */
public class StoreLoginReq extends BaseRequest {
	/** 供应商户编号 */
	public String storeUserId;
	/** 商户密码，发送时使用MD5加密 */
	public String userPassword;

	public StoreLoginReq(String storeUserId, String userPassword) {
		this.action = "Store";
		this.cmd = "login";

		this.storeUserId = storeUserId;
		this.userPassword = userPassword;

		// time is fixed here, so a request object reused later keeps its first timestamp and check
		// code.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// 生成防串改验证码
		List<String> localArgNames = new ArrayList<String>();
		localArgNames.add("action=" + action);
		localArgNames.add("cmd=" + cmd);
		localArgNames.add("appid=" + appid);
		localArgNames.add("clientId=" + clientId);
		localArgNames.add("storeUserId=" + storeUserId);
		// The MD5 hash of the password, not the plain text, enters the check code, so toMap must
		// send the same hash or the two will disagree.
		localArgNames.add("userPassword=" + HashEncrypt.encode(HashEncrypt.CryptType.MD5, userPassword));
		localArgNames.add("time=" + time);
		// checkCode is computed only here; changing a public field afterwards leaves it out of
		// step with what toMap sends.
		this.checkCode = GatewayUtil.createCheckCode(localArgNames);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("clientId", clientId);
		argMap.put("storeUserId", storeUserId);
		// The plain password is hashed again on each call rather than the hash being stored.
		argMap.put("userPassword", HashEncrypt.encode(HashEncrypt.CryptType.MD5, userPassword));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// The password is printed as asterisks so the log text never carries it.
		return "StoreLoginReq [storeUserId=" + storeUserId + ", userPassword=******" + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time="
				+ time + ", checkCode=" + checkCode + "]";
	}

}

/*
 * Builds the Card/checkLogin request for a card id and its password. The constructor signs action,
 * cmd, appid, cardId, the GatewayUtil.getFinalPsw form of the password and time through
 * GatewayUtil.createCheckCode. toMap rebuilds those values with the check code and passes them to
 * GatewayUtil.encodeDesMap.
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

public class UserCardCheckReq extends BaseRequest {

	private String cardId;
	/**
	 * Kept as given; getFinalPsw is applied each time it is signed or sent, and its result is
	 * never stored.
	 */
	private String cardPsw;

	public UserCardCheckReq(String cardId, String cardPsw) {
		this.action = "Card";
		this.cmd = "checkLogin";

		this.cardId = cardId;
		this.cardPsw = cardPsw;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("cardId=" + cardId);
		args.add("cardPsw=" + GatewayUtil.getFinalPsw(cardPsw));
		args.add("time=" + time);

		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("cardId", cardId);
		// Passes through getFinalPsw again, so the sent value matches the one the check code was
		// built from.
		argMap.put("cardPsw", GatewayUtil.getFinalPsw(cardPsw));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// The password appears here only as its HashEncrypt MD5 form.
		return "CheckLoginReq [cardId=" + cardId + ", cardPsw="
				+ HashEncrypt.encode(HashEncrypt.CryptType.MD5, cardPsw)
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}

}

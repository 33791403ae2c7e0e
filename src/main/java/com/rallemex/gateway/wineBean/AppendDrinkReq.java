/*
 * Builds the append-drink request, with action "Order" and cmd "appendDrink", carrying a buyer id,
 * a card number, a card password, the append source and the append time. The constructor stamps
 * time and derives checkCode from key=value strings, in which the card password first passes
 * through GatewayUtil.getFinalPsw. toMap sends the same processed password with checkCode through
 * GatewayUtil.encodeDesMap. toString prints an MD5 encoding of the card password, not the raw
 * value.
 */
package com.rallemex.gateway.wineBean;

import com.common.util.HashEncrypt;
import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppendDrinkReq extends BaseRequest{
	public String buyerUserId;		//用户ID
	public String cardNo;		//充值卡号码
	public String cardPwd;	//充值卡密码
	public int appendFrom;		//补酒途径
	public String appendTime;	//补酒时间
	//补酒
	public AppendDrinkReq(String buyerUserId, String cardNo, 
			String cardPwd, int appendFrom, String appendTime) {
		super();
		action = "Order";
		cmd = "appendDrink";
		this.buyerUserId = buyerUserId;
		this.cardNo = cardNo;
		this.cardPwd = cardPwd;
		this.appendFrom = appendFrom;
		this.appendTime = appendTime;
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("buyerUserId=" + buyerUserId);
		args.add("cardNo=" + cardNo);
		// getFinalPsw is applied here and again in toMap. Both results come from the same input
		// only while cardPwd is left unchanged.
		args.add("cardPwd=" + GatewayUtil.getFinalPsw(cardPwd));
		// appendFrom is an int, so 3 becomes "appendFrom=3" in this list and "3" in toMap.
		args.add("appendFrom=" + appendFrom);
		args.add("appendTime=" + appendTime);
		args.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	public Map<String, String> toMap() {		
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("cardNo", cardNo);
		argMap.put("cardPwd", GatewayUtil.getFinalPsw(cardPwd));
		argMap.put("appendFrom", String.valueOf(appendFrom));
		argMap.put("appendTime", appendTime);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// HashEncrypt.encode runs on each toString call, so the password is hashed every time the
		// request is logged.
		return "AppendDrinkReq [buyerUserId=" + buyerUserId + ", cardNo="
				+ cardNo + ", cardPwd=" + HashEncrypt.encode(HashEncrypt.CryptType.MD5, cardPwd)
				+ ", appendFrom=" + appendFrom + ", appendTime=" + appendTime
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
	
}

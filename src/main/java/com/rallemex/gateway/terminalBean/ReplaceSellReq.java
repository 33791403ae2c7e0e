/*
 * Builds the signed sale request sent to the gateway with action "Order" and command
 * "replaceSell". The constructor stores the card, brand, price, quantity, buyer, device and
 * registration flag, and stamps the time. It then turns every value, as key=value text, into
 * checkCode through GatewayUtil.createCheckCode. toMap later passes the same values plus checkCode
 * through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.terminalBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 卖酒请求
 */
public class ReplaceSellReq extends BaseRequest {
	public String cardId; // 卡号
	public String orderTime; // 订单时间（出酒结束时间）
	public int brandId; // 酒ID（市场ID）
	public float unitPrice; // 单价
	public int buyNumber; // 购买数量
	public String buyerUserId; // 买酒人id
	public String devId; // 设备id
	public int isRegister; // 是否已经在设备注册

	public ReplaceSellReq(String cardId, String orderTime, int brandId,
			float unitPrice, int buyNumber,
			String buyerUserId, String devId, int isRegister) {
		this.action = "Order";
		this.cmd = "replaceSell";
		this.cardId = cardId;
		this.orderTime = orderTime;
		this.brandId = brandId;
		this.unitPrice = unitPrice;
		this.buyNumber = buyNumber;
		this.buyerUserId = buyerUserId;
		this.devId = devId;
		this.isRegister = isRegister;
		// Time is the local clock shifted by Gateway.mDiffTime and is read once here, so a request
		// sent later still carries its creation time.
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;

		// checkCode covers the values as they are now, so a public field assigned afterwards
		// changes what toMap sends but not checkCode. Floats print the same here and in toMap:
		// 12.5f gives "12.5" and 10f gives "10.0".
		List<String> argsList = new ArrayList<String>();
		argsList.add("action=" + action);
		argsList.add("cmd=" + cmd);
		argsList.add("appid=" + appid);
		argsList.add("cardId=" + cardId);
		argsList.add("orderTime=" + orderTime);
		argsList.add("brandId=" + brandId);
		argsList.add("unitPrice=" + unitPrice);
		argsList.add("buyNumber=" + buyNumber);
		argsList.add("buyerUserId=" + buyerUserId);
		argsList.add("devId=" + devId);
		argsList.add("isRegister=" + isRegister);
		argsList.add("time=" + time);
		this.checkCode = GatewayUtil.createCheckCode(argsList);

	}

	/**
	 * Keys mirror the check list plus checkCode, so a new field belongs in both places.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argsMap = new HashMap<String, String>();
		argsMap.put("action", action);
		argsMap.put("cmd", cmd);
		argsMap.put("appid", String.valueOf(appid));
		argsMap.put("cardId", cardId);
		argsMap.put("orderTime", orderTime);
		argsMap.put("brandId", String.valueOf(brandId));
		argsMap.put("unitPrice", String.valueOf(unitPrice));
		argsMap.put("buyNumber", String.valueOf(buyNumber));
		argsMap.put("buyerUserId", buyerUserId);
		argsMap.put("devId", devId);
		argsMap.put("isRegister", String.valueOf(isRegister));
		argsMap.put("time", String.valueOf(time));
		argsMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argsMap);
	}

	@Override
	public String toString() {
		return "ReplaceSellReq [cardId=" + cardId + ", orderTime=" + orderTime
				+ ", brandId=" + brandId + ", unitPrice=" + unitPrice
				+ ", buyNumber=" + buyNumber + ", buyerUserId=" + buyerUserId
				+ ", devId=" + devId + ",isRegister="+isRegister+", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}

}

/*
 * Builds the drink transfer request, with action "Order" and cmd "transferDrink", naming the
 * buyer, a device, a brand, a quantity, a time and a second user id. The constructor stamps time
 * and joins action, cmd, appid, these fields and time into key=value strings for
 * GatewayUtil.createCheckCode. toMap returns the same values plus checkCode after
 * GatewayUtil.encodeDesMap. Each toMap call builds a new map from the current fields, while
 * checkCode stays as the constructor computed it.
 */
package com.rallemex.gateway.wineBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferDrinkReq extends BaseRequest{
	public String buyerUserId;		//用户ID
	public String devId;			//DeviceID
	public int brandId;			//品牌ID
	public int changeNumber;		//转移数量
	public String changeTime;		//转移时间
	public String userId;			//转移的用户ID
	//product转移
	public TransferDrinkReq(String buyerUserId, String devId, int brandId,
			int changeNumber, String changeTime, String userId) {
		super();
		action = "Order";
		cmd = "transferDrink";
		this.buyerUserId = buyerUserId;
		this.devId = devId;
		this.brandId = brandId;
		this.changeNumber = changeNumber;
		this.changeTime = changeTime;
		this.userId = userId;
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// Keys are added in field declaration order. Any key added here needs a matching put in
		// toMap, or checkCode and the sent values cover different data.
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("buyerUserId=" + buyerUserId);
		args.add("devId=" + devId);
		args.add("brandId=" + brandId);
		args.add("changeNumber=" + changeNumber);
		args.add("changeTime=" + changeTime);
		args.add("userId=" + userId);
		args.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);				
		argMap.put("devId", devId);
		argMap.put("brandId", String.valueOf(brandId));
		argMap.put("changeNumber", String.valueOf(changeNumber));
		argMap.put("changeTime", changeTime);
		argMap.put("userId", userId);	
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "TransferDrinkReq [buyerUserId=" + buyerUserId + ", devId="
				+ devId + ", brandId=" + brandId
				+ ", changeNumber=" + changeNumber + ", changeTime="
				+ changeTime + ", userId=" + userId
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}

}

/*
 * Builds the device request "getoutDrinkForCard" under action "Device", carrying a card id, an
 * amount, a time, an output number, a store id and a device id, all as Strings. The constructor
 * stamps time and joins action, cmd, appid, these fields and time into key=value strings for
 * GatewayUtil.createCheckCode. toMap later puts the same values plus checkCode into a new map for
 * GatewayUtil.encodeDesMap. Changing a public field after construction leaves checkCode computed
 * from the old value.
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

public class CardObtianWineReq extends BaseRequest{
	public String cardId;		//充值卡ID
	public String getOutNumber;	//出酒数量
	public String getOutTime;	//出酒时间
	public String devOutNo;		//出酒编号
	public String storeId;		//门店id
	public String devId;		//DeviceID
	
	//充值卡出酒
	public CardObtianWineReq(String cardId, String getOutNumber,
			String getOutTime, String devOutNo, String storeId, String devId) {
		super();
		action = "Device";
		cmd = "getoutDrinkForCard";
		this.cardId = cardId;
		this.getOutNumber = getOutNumber;
		this.getOutTime = getOutTime;
		this.devOutNo = devOutNo;
		this.storeId = storeId;
		this.devId = devId;
		// time is read once, here. With a current time of 2000 and Gateway.mDiffTime of -3 it
		// becomes 1997, and toMap reuses 1997.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("cardId=" + cardId);
		args.add("getOutNumber=" + getOutNumber);
		args.add("getOutTime=" + getOutTime);
		args.add("devOutNo=" + devOutNo);
		args.add("storeId=" + storeId);
		args.add("devId=" + devId);
		args.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("cardId", cardId);
		argMap.put("getOutNumber", getOutNumber);
		argMap.put("getOutTime", getOutTime);
		argMap.put("devOutNo", devOutNo);
		argMap.put("storeId", storeId);
		argMap.put("devId", devId);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "CardObtianWineReq [cardId=" + cardId + ", getOutNumber="
				+ getOutNumber + ", getOutTime=" + getOutTime
				+ ",devOutNo=" + devOutNo + ", storeId=" + storeId + ", devId=" + devId
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
	
}

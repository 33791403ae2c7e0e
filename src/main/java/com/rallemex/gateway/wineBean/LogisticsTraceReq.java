/*
 * Builds the logistics lookup, with action "Logistics" and cmd "findByRfids", from a tag RFID and
 * a barrel RFID. The constructor stamps time and derives checkCode from key=value strings. toMap
 * repeats the same values with checkCode and passes them through GatewayUtil.encodeDesMap.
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

public class LogisticsTraceReq extends BaseRequest{
	public String tempRFID;	//标签RFID
	public String barrelRFID;	//桶RFID
	//物流追踪
	public LogisticsTraceReq(String tempRFID, String barrelRFID) {
		super();
		action = "Logistics";
		cmd = "findByRfids";
		this.tempRFID = tempRFID;
		this.barrelRFID = barrelRFID;
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("tempRFID=" + tempRFID);
		// A null RFID is written as "barrelRFID=null" in this list but stored as a null value in
		// the map toMap builds.
		args.add("barrelRFID=" + barrelRFID);
		args.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("tempRFID", tempRFID);
		argMap.put("barrelRFID", barrelRFID);		
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "LogisticsTraceReq [tempRFID=" + tempRFID + ", barrelRFID=" + barrelRFID
				+ ", action=" + action + ", cmd=" + cmd + 
				", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
}

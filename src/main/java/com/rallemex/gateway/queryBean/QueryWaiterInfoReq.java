/*
 * Builds the request for the User action's waiterForStore command, keyed by a single devId. The
 * constructor stamps time and signs action, cmd, appid, devId and time into checkCode. toMap sends
 * the same five values plus checkCode through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.queryBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QueryWaiterInfoReq extends BaseRequest {
	public String devId;	

	public QueryWaiterInfoReq(String devId) {
		super();
		action = "User";
		cmd = "waiterForStore";
		this.devId = devId;
		
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		// There is no paging, so the signed list has just five entries; for example, devId "abc"
		// adds "devId=abc" between appid and time.
		args.add("devId=" +  devId);
		args.add("time=" +  time);
		checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("devId", devId);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryWaiterInfoReq [devId=" + devId + ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
}

/*
 * Builds the signed "synchroTime" request for the gateway's clock. Like the other requests, it
 * stamps time and derives checkCode from action, cmd, appid and time.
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
 * 网关时间同步请求
 */
public class SynchroTimeReq extends BaseRequest {

	public SynchroTimeReq() {
		this.action = "Client";
		this.cmd = "synchroTime";
		// Gateway.mDiffTime is added here as well, so the request's own timestamp already includes
		// whatever offset is held when it is built.
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;

		List<String> argsList = new ArrayList<String>();
		argsList.add("action=" + action);
		argsList.add("cmd=" + cmd);
		argsList.add("appid=" + appid);
		argsList.add("time=" + time);
		this.checkCode = GatewayUtil.createCheckCode(argsList);
	}

	public Map<String, String> toMap() {
		Map<String, String> argsMap = new HashMap<String, String>();
		argsMap.put("action", action);
		argsMap.put("cmd", cmd);
		argsMap.put("appid", String.valueOf(appid));
		argsMap.put("time", String.valueOf(time));
		argsMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argsMap);
	}

	@Override
	public String toString() {
		return "SynchroTimeReq [appid=" + appid + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

}

/*
 * Builds a Client/getLocalIp request for one device. The constructor fixes every field and signs
 * the values into checkCode. toMap then returns the same values plus checkCode after passing them
 * through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.controlBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetLocalIpReq extends BaseRequest {

	public GetLocalIpReq(String devId) {
		super();

		action = "Client";
		cmd = "getLocalIp";

		// 设备ID
		this.devId = devId;
		// The sent time is the local clock shifted by Gateway.mDiffTime; with a clock of 1000 and
		// an offset of 50 it is 1050.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> paramList = new ArrayList<String>();
		paramList.add("action" + "=" + this.action);
		paramList.add("cmd" + "=" + this.cmd);
		paramList.add("appid" + "=" + this.appid);
		paramList.add("devId" + "=" + devId);
		paramList.add("time" + "=" + this.time);
		// checkCode is computed only once, here, so changing devId after construction makes toMap
		// send a value the code was not built from.
		this.checkCode = GatewayUtil.createCheckCode(paramList);
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));

		map.put("devId", this.devId);

		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "GetLocalIpReq [devId=" + devId + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

	public String devId;
}

/*
 * Builds a Client/reportLocalIp request that carries a device id and its LAN address. The
 * constructor signs the values into checkCode, and toMap sends them with that code through
 * GatewayUtil.encodeDesMap.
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

public class ReportLocalIpReq extends BaseRequest {

	public ReportLocalIpReq(String devId, String devLANIp) {
		super();

		action = "Client";
		cmd = "reportLocalIp";

		// 设备ID
		this.devId = devId;
		// 本地IP
		this.devLANIp = devLANIp;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// The check list order is action, cmd, appid, devId, devLANIp, time, each as key=value. A
		// null devLANIp enters as the text devLANIp=null, while toMap stores a real null.
		List<String> paramList = new ArrayList<String>();
		paramList.add("action" + "=" + this.action);
		paramList.add("cmd" + "=" + this.cmd);
		paramList.add("appid" + "=" + this.appid);
		paramList.add("devId" + "=" + devId);
		paramList.add("devLANIp" + "=" + devLANIp);
		paramList.add("time" + "=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(paramList);
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));

		map.put("devId", this.devId);
		map.put("devLANIp", this.devLANIp);

		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "ReportLocalIpReq [devId=" + devId + ", devLANIp=" + devLANIp
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}

	public String devId;
	/**
	 * These fields are public and mutable, but checkCode is fixed at construction, so later edits
	 * are not reflected in it.
	 */
	public String devLANIp;
}

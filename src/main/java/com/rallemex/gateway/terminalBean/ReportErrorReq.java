/*
 * Builds a signed fault report for the gateway with action "Client" and command "reportError",
 * carrying the device id, fault code, barrel and remark. The constructor fixes the timestamp and
 * check code from the values passed in. toMap sends those same values plus checkCode through
 * GatewayUtil.encodeDesMap.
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
 * 上报信息请求
 */
public class ReportErrorReq extends BaseRequest {
	public String devId; // 设备Id
	public int errorId; // 故障码
	public String barrelId; // 桶别（A/B）
	public String remark; // 备注（可为空）

	public ReportErrorReq(String devId, int errorId, String barrelId,
			String remark) {
		this.action = "Client";
		this.cmd = "reportError";
		this.devId = devId;
		this.errorId = errorId;
		this.barrelId = barrelId;
		this.remark = remark;
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;

		List<String> argsList = new ArrayList<String>();
		argsList.add("action=" + action);
		argsList.add("cmd=" + cmd);
		argsList.add("appid=" + appid);
		argsList.add("devId=" + devId);
		argsList.add("errorId=" + errorId);
		argsList.add("barrelId=" + barrelId);
		// A null remark becomes the text "remark=null" in the checked list, while toMap puts a
		// real null value into the map.
		argsList.add("remark=" + remark);
		argsList.add("time=" + time);
		this.checkCode = GatewayUtil.createCheckCode(argsList);
	}

	/**
	 * Keys here mirror the check list in the constructor, so keep the two in step when adding a
	 * field.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argsMap = new HashMap<String, String>();
		argsMap.put("action", action);
		argsMap.put("cmd", cmd);
		argsMap.put("appid", String.valueOf(appid));
		argsMap.put("devId", devId);
		argsMap.put("errorId", String.valueOf(errorId));
		argsMap.put("barrelId", barrelId);
		argsMap.put("remark", remark);
		argsMap.put("time", String.valueOf(time));
		argsMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argsMap);
	}

	@Override
	public String toString() {
		return "ReportErrorReq [devId=" + devId + ", errorId=" + errorId
				+ ", barrelId=" + barrelId + ", remark=" + remark + ", appid="
				+ appid + ", action=" + action + ", cmd=" + cmd + ", time="
				+ time + ", checkCode=" + checkCode + "]";
	}

}

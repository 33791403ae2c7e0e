/*
 * Builds the checkOnline request, under action Client, which identifies a device by its device,
 * client, customer and factory ids. The constructor stamps the time and computes checkCode from
 * name=value strings of those values. toMap puts the same values and checkCode into a map and
 * returns what GatewayUtil.encodeDesMap makes of it. CheckOnlineRsp carries only a code back.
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
 * 在线检查请求
 *
 */
public class CheckOnlineReq extends BaseRequest {

	/**
	 * 设备ID
	 */
	public String devId;
	/**
	 * 客户机器的认证号
	 */
	public String clientId;
	/**
	 * 客户ID
	 */
	public String customId;
	/**
	 * 厂商ID
	 */
	public String factoryId;

	public CheckOnlineReq(String devId, String clientId, String customId, String factoryId) {
		super();
		this.action = "Client";
		this.cmd = "checkOnline";
		this.devId = devId;
		this.clientId = clientId;
		this.customId = customId;
		this.factoryId = factoryId;
		// The stamp is local time plus Gateway.mDiffTime. When that offset is 0 the request
		// carries the plain local time.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// Entries follow the order action, cmd, appid, devId, clientId, customId, factoryId, time.
		// Concatenation turns a null id into text, such as clientId=null.
		List<String> list = new ArrayList<String>();
		list.add("action=" + action);
		list.add("cmd=" + cmd);
		list.add("appid=" + appid);
		list.add("devId=" + devId);
		list.add("clientId=" + clientId);
		list.add("customId=" + customId);
		list.add("factoryId=" + factoryId);
		list.add("time=" + time);
		this.checkCode = GatewayUtil.createCheckCode(list);
	}

	/**
	 * 转为map
	 * 
	 * @return
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("devId", this.devId);
		map.put("clientId", this.clientId);
		map.put("customId", this.customId);
		map.put("factoryId", this.factoryId);
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		// The map holds the list's keys plus checkCode, with null ids stored as nulls rather than
		// as text. Keys must stay in step with the check list.
		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "CheckOnlineReq [devId=" + devId + ", clientId=" + clientId + ", customId="
				+ customId + ", factoryId=" + factoryId + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}

}

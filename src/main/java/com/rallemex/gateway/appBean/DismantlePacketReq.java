/*
 * Builds a paged query for red-packet records under action "Order" and command
 * "findDismantlePacket". The constructor fixes every value, stamps the time, and computes
 * checkCode over a list of "key=value" strings. toMap later puts the same values plus checkCode
 * into a map and returns the result of GatewayUtil.encodeDesMap. Because checkCode is computed
 * only once, fields changed after construction are sent by toMap but are not covered by the code.
 */
package com.rallemex.gateway.appBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抢红包记录历史请求
 */
public class DismantlePacketReq extends BaseRequest {
	public String userId;
	public String activityId;
	public String packetSerialNum;
	public int    pageNo;
	public int    pageSize;

	public DismantlePacketReq(String userId,String activityId,String packetSerialNum, int pageNo,
			int pageSize) {
		action = "Order";
		cmd = "findDismantlePacket";

		this.userId = userId;
		this.activityId = activityId;
		this.packetSerialNum = packetSerialNum;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		
		// The timestamp is the local clock plus Gateway.mDiffTime, and this one value goes into
		// both the check list and the map.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// Entries go in the order action, cmd, appid, the three IDs, pageNo, pageSize, time. For
		// pageNo 1 and pageSize 20 they read "pageNo=1" and "pageSize=20", the same text toMap
		// produces with String.valueOf.
		List<String> argsList = new ArrayList<String>();
		argsList.add("action=" + action);
		argsList.add("cmd=" + cmd);
		argsList.add("appid=" + appid);
		argsList.add("userId=" + userId);
		argsList.add("activityId=" + activityId);
		argsList.add("packetSerialNum=" + packetSerialNum);
		argsList.add("pageNo=" + pageNo);
		argsList.add("pageSize=" + pageSize);
		argsList.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(argsList);
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", action);
		map.put("cmd", cmd);
		map.put("appid", String.valueOf(appid));
		map.put("userId", userId);
		map.put("activityId", activityId);
		map.put("packetSerialNum",	packetSerialNum);
		map.put("pageNo", String.valueOf(pageNo));
		map.put("pageSize", String.valueOf(pageSize));
		map.put("time", String.valueOf(time));
		map.put("checkCode",	checkCode);
		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "DismantlePacketReq [userId=" + userId + ", activityId=" + activityId + ", packetSerialNum="
				+ packetSerialNum + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}

}

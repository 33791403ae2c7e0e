/*
 * Builds a paged HandClient/findBoundNotConfigDetail request for a user and a boundId. The
 * constructor signs all values into checkCode, and toMap sends the same values with that code
 * through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.handdevice;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmptyBarrelDetailReq extends BaseRequest {

	public EmptyBarrelDetailReq(String userId, String boundId, int pageNo, int pageSize) {
		super();

		action = "HandClient";
		cmd = "findBoundNotConfigDetail";

		// 当前登录用户的userId(必传)
		this.userId = userId;
		// 空桶入库订单的boundId(必传)
		this.boundId = boundId;
		// 当前请求的页码(必传)
		this.pageNo = pageNo;
		// 每页记录数(必传)
		this.pageSize = pageSize;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// The check list order is action, cmd, appid, clientId, userId, boundId, pageNo, pageSize,
		// time. With pageNo 1 and pageSize 20 it holds pageNo=1 and pageSize=20.
		List<String> paramList = new ArrayList<String>();
		paramList.add("action" + "=" + this.action);
		paramList.add("cmd" + "=" + this.cmd);
		paramList.add("appid" + "=" + this.appid);
		// Unlike the controlBean requests, clientId is both signed here and sent by toMap, so the
		// check list and the sent map carry the same keys apart from checkCode.
		paramList.add("clientId" + "=" + this.clientId);
		paramList.add("userId" + "=" + this.userId);
		paramList.add("boundId" + "=" + this.boundId);
		paramList.add("pageNo" + "=" + this.pageNo);
		paramList.add("pageSize" + "=" + this.pageSize);
		paramList.add("time" + "=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(paramList);
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("clientId", this.clientId);
		
		map.put("userId", this.userId);
		map.put("boundId", this.boundId);
		map.put("pageNo", String.valueOf(this.pageNo));
		map.put("pageSize", String.valueOf(this.pageSize));

		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "EmptyBarrelDetailReq [userId=" + userId + ", boundId="
				+ boundId + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + ", clientId="
				+ clientId + "]";
	}

	/**
	 * These public fields are not re-signed when changed, so toMap would then send values that
	 * differ from those in checkCode.
	 */
	public String userId;
	public String boundId;
	public int pageNo;
	public int pageSize;
}

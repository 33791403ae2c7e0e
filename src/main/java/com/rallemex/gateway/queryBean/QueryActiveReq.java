/*
 * Builds a signed request for the activity-list command, with action APP and cmd findFreeActivity.
 * The constructor stamps the time and computes checkCode from the parameters. toMap then puts the
 * same parameters plus checkCode into a map and returns the result of GatewayUtil.encodeDesMap.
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

public class QueryActiveReq extends BaseRequest {
	public int pageNo;
	public int pageSize;
	public String type;

	/**
	 * The check code is computed once here, so the public fields must not change after
	 * construction, or the sent values will no longer match it.
	 */
	public QueryActiveReq(int pageNo, int pageSize, String type) {
		this.action = "APP";
		this.cmd = "findFreeActivity";
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.type = type;
		// Local time plus the shared Gateway.mDiffTime offset; the same value goes into both the
		// check code and the map.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
		args.add("type=" + this.type);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", this.action);
		argMap.put("cmd", this.cmd);
		argMap.put("appid", String.valueOf(this.appid));
		argMap.put("pageNo", String.valueOf(this.pageNo));
		argMap.put("pageSize", String.valueOf(this.pageSize));
		argMap.put("type", this.type);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryActiveReq [pageNo=" + pageNo + ", pageSize=" + pageSize + ", type=" + type + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
}

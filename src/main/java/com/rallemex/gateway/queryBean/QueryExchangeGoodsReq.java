/*
 * Builds a signed, paged query for the exchangeable goods list, with action credits and cmd
 * findGoodsByList. Only pageNo and pageSize are query parameters. The constructor fixes time and
 * checkCode, and toMap returns the same values plus checkCode through GatewayUtil.encodeDesMap.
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

// 可兑换商品列表查询;
public class QueryExchangeGoodsReq extends BaseRequest {
	// 必填
	public int pageNo;
	// 必填
	public int pageSize;

	public QueryExchangeGoodsReq(int pageNo, int pageSize) {
		this.action = "credits";
		this.cmd = "findGoodsByList";
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// These key=value entries and the map entries in toMap must match one for one, since
		// checkCode is derived from this list.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);

		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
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
		// time is read from the field set at construction, not from the clock, so the map matches
		// the check code even if toMap runs later.
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryExchangeGoodsReq [pageNo=" + pageNo + ", pageSize=" + pageSize + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
}

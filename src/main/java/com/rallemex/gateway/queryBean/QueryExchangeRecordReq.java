/*
 * Builds a signed, paged exchange-history query for one buyer, with action Credits and cmd
 * findGoodsByList. The constructor stamps the time with the Gateway.mDiffTime offset and passes
 * the key=value list to GatewayUtil.createCheckCode. toMap returns the same values plus checkCode
 * through GatewayUtil.encodeDesMap.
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

// 兑换历史（积分记录）查询请求;
public class QueryExchangeRecordReq extends BaseRequest {
	// 必填；
	public String buyerUserId;
	// 必填；
	public int pageNo;
	// 必填；
	public int pageSize;

	/**
	 * buyerUserId goes into the check code as given; a null id becomes the text null there but a
	 * null map value in toMap.
	 */
	public QueryExchangeRecordReq(String buyerUserId, int pageNo, int pageSize) {
		this.action = "Credits";
		this.cmd = "findGoodsByList";
		this.buyerUserId = buyerUserId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);

		args.add("buyerUserId=" + this.buyerUserId);
		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	/**
	 * Uses the stored time rather than the clock, so the values match what checkCode was computed
	 * over.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", this.action);
		argMap.put("cmd", this.cmd);
		argMap.put("appid", String.valueOf(this.appid));
		argMap.put("buyerUserId", this.buyerUserId);
		argMap.put("pageNo", String.valueOf(this.pageNo));
		argMap.put("pageSize", String.valueOf(this.pageSize));

		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryExchangeRecordReq [buyerUserId=" + buyerUserId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}
}

/*
 * Builds a signed purchase-history query with action Order and cmd findBuyHistory, filtered by
 * buyer, brand, time range and type, and paged by pageNo and pageSize. The constructor copies the
 * arguments, stamps the time, and passes the key=value list to GatewayUtil.createCheckCode. toMap
 * later sends the same keys with checkCode added, through GatewayUtil.encodeDesMap.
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

// 购买历史记录请求;
public class QueryBuyHistoryReq extends BaseRequest {
	// 必填;
	public String buyerUserId;
	// 可选,为空查询所有品牌.
	public String brandId;
	// 可选,为空查询所有时间;
	public String beginTime;
	// 可选,为空查询所有时间;
	public String endTime;
	// 必填;
	public int pageNo;
	// 必填;
	public int pageSize;
	// 可选，-1查询所有
	public String type;

	public QueryBuyHistoryReq(String buyerUserId, String brandId, String beginTime, String endTime, int pageNo, int pageSize, String type) {
		this.action = "Order";
		this.cmd = "findBuyHistory";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.type = type;
		// Offset by Gateway.mDiffTime, and set before the args list is built so that the check
		// code includes it.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// Optional strings left null enter this list as the text null, because Java string
		// concatenation renders null that way, while toMap puts the null itself into the map.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);

		args.add("buyerUserId=" + this.buyerUserId);
		args.add("brandId=" + this.brandId);
		args.add("beginTime=" + this.beginTime);
		args.add("endTime=" + this.endTime);
		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
		args.add("type=" + this.type);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	/**
	 * Every key from the constructor's list appears here too. A parameter added in one place must
	 * be added in the other, or checkCode will not cover what is sent.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", this.action);
		argMap.put("cmd", this.cmd);
		argMap.put("appid", String.valueOf(this.appid));

		argMap.put("buyerUserId", this.buyerUserId);
		argMap.put("brandId", this.brandId);
		argMap.put("beginTime", this.beginTime);
		argMap.put("endTime", this.endTime);
		argMap.put("pageNo", String.valueOf(this.pageNo));
		argMap.put("pageSize", String.valueOf(this.pageSize));
		argMap.put("type", this.type);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryBuyHistoryReq [buyerUserId=" + buyerUserId + ", brandId=" + brandId + ", beginTime=" + beginTime + ", endTime=" + endTime + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", type=" + type + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + ", clientId=" + clientId + "]";
	}
}

/*
 * Builds the hand-client "previouOrderDetail" query for one order's items, one page at a time. The
 * constructor stores user, order and paging values with a Gateway.mDiffTime-adjusted timestamp,
 * then derives a check code from their "key=value" forms. toMap sends the same keys plus checkCode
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

/** 订单明细 */
public class PreviouOrderDetailReq extends BaseRequest {
	
	public String userId;//用户ID
	public String orderNo;//订单编号
	/**
	 * The page number is sent as given; nothing here checks for zero or negative values.
	 */
	public int pageNo;
	public int pageSize;
	
	public PreviouOrderDetailReq(String userId, String orderNo, int pageNo, int pageSize) {
		
		this.action = "HandClient";
		this.cmd = "previouOrderDetail";
		this.userId = userId;
		this.orderNo = orderNo;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("clientId=" + this.clientId);
		args.add("userId=" + this.userId);
		args.add("orderNo=" + this.orderNo);
		// The int is joined as decimal text, so pageNo 2 gives "pageNo=2". That matches
		// String.valueOf in toMap, which keeps the check entry and the sent value the same.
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
		argMap.put("clientId", this.clientId);
		argMap.put("userId", this.userId);
		argMap.put("orderNo", this.orderNo);
		argMap.put("pageNo", String.valueOf(this.pageNo));
		argMap.put("pageSize", String.valueOf(this.pageSize));
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "PreviouOrderDetailReq [userId=" + userId + ", orderNo="
				+ orderNo + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
}

/*
 * Builds the hand-client "previouOrderList" query that filters orders by user, type, time range,
 * order number, status and store type, one page at a time. The constructor stores these values
 * with a Gateway.mDiffTime-adjusted timestamp, then derives a check code over their "key=value"
 * text. toMap sends the same keys plus checkCode through GatewayUtil.encodeDesMap. Because every
 * field is public and the code is fixed at construction, a later change to a filter is sent with a
 * code computed over the old value.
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

/** 订单列表 */
public class PreviouOrderListReq extends BaseRequest {
	
	public String userId;//用户ID
	/**
	 * Sent as decimal text; what each value selects is decided by the server.
	 */
	public int type;
	public String beginTime;//开始时间
	public String endTime;//结束时间
	public String orderNo;//订单编号
	public String subStatus;//订单状态
	public int pageNo;
	public int pageSize;
	public String storeType;//仓库类型
	
	public PreviouOrderListReq(String userId, int type, String beginTime, String endTime,  String orderNo , String subStatus , int pageNo, int pageSize , String storeType) {
		
		this.action = "HandClient";
		this.cmd = "previouOrderList";
		this.userId = userId;
		this.type = type;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.orderNo = orderNo;
		this.subStatus = subStatus;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.storeType = storeType;
		// Taken once here, so the time and the check code both describe the moment of
		// construction.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		// A null filter such as orderNo enters this list as "orderNo=null", while toMap puts a
		// null value under that key.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("clientId=" + this.clientId);
		args.add("userId=" + this.userId);
		args.add("type=" + this.type);
		args.add("beginTime=" + this.beginTime);
		args.add("endTime=" + this.endTime);
		args.add("orderNo=" + this.orderNo);
		args.add("subStatus=" + this.subStatus);
		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
		args.add("storeType=" + this.storeType);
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
		// String.valueOf gives the same text as the check entry, so type 1 is sent as "1" and
		// checked as "type=1".
		argMap.put("type", String.valueOf(this.type));
		argMap.put("beginTime", this.beginTime);
		argMap.put("endTime", this.endTime);
		argMap.put("orderNo", this.orderNo);
		argMap.put("subStatus", this.subStatus);
		argMap.put("pageNo", String.valueOf(this.pageNo));
		argMap.put("pageSize", String.valueOf(this.pageSize));
		argMap.put("storeType", this.storeType);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "PreviouOrderListReq [userId=" + userId + ", type=" + type
				+ ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", orderNo=" + orderNo + ", subStatus=" + subStatus
				+ ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", storeType=" + storeType
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
}

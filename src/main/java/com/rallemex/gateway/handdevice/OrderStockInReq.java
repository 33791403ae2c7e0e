/*
 * Builds the hand-client request that puts an order's scanned items into stock, with cmd
 * "stockInByOrder". The constructor fixes the action and command, stores the caller's four values
 * and a timestamp, then derives a check code over them. toMap later puts the same values and that
 * code into a map and returns what GatewayUtil.encodeDesMap makes of it. The check code is
 * computed once here and the fields are public, so a field changed after construction is sent with
 * a code that was not computed over it.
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

/** 订单入库 */
public class OrderStockInReq extends BaseRequest {
	
	public String orderNo;//订单编号
	public String stockBatch;//入库批次
	public String userId;//操作人ID
	public String rfids;//芯片编号
	
	public OrderStockInReq(String orderNo, String stockBatch , String userId, String rfids) {
		
		this.action = "HandClient";
		this.cmd = "stockInByOrder";
		this.orderNo = orderNo;
		this.stockBatch = stockBatch;
		this.userId = userId;
		this.rfids = rfids;
		// The local clock plus the offset in Gateway.mDiffTime, taken when the request is built
		// rather than when it is sent.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		// Each entry is "key=value" text, so orderNo "A1" gives "orderNo=A1". A null field becomes
		// the text "null" here, while toMap puts a real null into the map.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("clientId=" + this.clientId);
		args.add("orderNo=" + this.orderNo);
		args.add("stockBatch=" + this.stockBatch);
		args.add("userId=" + this.userId);
		args.add("rfids=" + this.rfids);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	public Map<String, String> toMap() {
		
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", this.action);
		argMap.put("cmd", this.cmd);
		argMap.put("appid", String.valueOf(this.appid));
		argMap.put("clientId", this.clientId);
		argMap.put("orderNo", this.orderNo);
		argMap.put("stockBatch", this.stockBatch);
		argMap.put("userId", this.userId);
		argMap.put("rfids", this.rfids);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "OrderStockOutReq [orderNo=" + orderNo + ", stockBatch="
				+ stockBatch + ", userId=" + userId + ", rfids=" + rfids
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
}

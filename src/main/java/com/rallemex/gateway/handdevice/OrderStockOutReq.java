/*
 * Builds the hand-client request that takes an order's scanned items out of stock, with cmd
 * "stockOutByOrder". It also carries the source store, a batch and an auto-in flag. The
 * constructor stores these values with an adjusted timestamp and derives a check code from
 * "key=value" strings of every field except checkCode. toMap sends exactly the same keys plus
 * checkCode through GatewayUtil.encodeDesMap. Because the fields are public, changing one after
 * construction leaves the check code computed over the old value.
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

/** 订单出库 */
public class OrderStockOutReq extends BaseRequest {
	
	public String orderNo;//订单编号
	public String storeId;//出库仓库编号
	public String userId;//操作人ID
	public String rfids;//芯片编号
	public String stockBatch;//出库批次
	/**
	 * Held and sent as a plain string, exactly as the caller gives it; nothing here parses or
	 * checks it.
	 */
	public String autoIn;//是否自动入库
	
	public OrderStockOutReq(String orderNo, String storeId, String userId, String rfids, String stockBatch , String autoIn) {
		
		this.action = "HandClient";
		this.cmd = "stockOutByOrder";
		this.orderNo = orderNo;
		this.storeId = storeId;
		this.userId = userId;
		this.rfids = rfids;
		this.stockBatch = stockBatch;
		this.autoIn = autoIn;
		// Shifted by Gateway.mDiffTime and fixed at construction, so a resent object repeats this
		// same time.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		// The check list has one entry per field that toMap sends, checkCode aside; a new
		// parameter has to be added in both places to be covered by the code.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("clientId=" + this.clientId);
		args.add("orderNo=" + this.orderNo);
		args.add("storeId=" + this.storeId);
		args.add("userId=" + this.userId);
		args.add("rfids=" + this.rfids);
		args.add("stockBatch=" + this.stockBatch);
		args.add("autoIn=" + this.autoIn);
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
		argMap.put("storeId", this.storeId);
		argMap.put("userId", this.userId);
		argMap.put("rfids", this.rfids);
		argMap.put("stockBatch", this.stockBatch);
		argMap.put("autoIn", this.autoIn);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "OrderStockOutReq [orderNo=" + orderNo + ", storeId=" + storeId
				+ ", userId=" + userId + ", rfids=" + rfids + ", stockBatch="
				+ stockBatch + ", autoIn=" + autoIn + ", appid=" + appid
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
	
}

/*
 * Builds the per-brand sales request for a store and period. The constructor stamps the time and
 * computes checkCode from the fields. toMap later emits the same fields plus that code through
 * GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.commonBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesAmountReq extends BaseRequest {
	
	/***
	 * 商店ID
	 */
	public String storeId;
	
	/***
	 * 开始时间
	 */
	public String beginTime;

	/***
	 * 结束时间
	 */
	public String endTime;

	public SalesAmountReq(String storeId, String beginTime, String endTime) {
		action = "Store";
		cmd = "salesAmountGroupByBrand";
		this.storeId = storeId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		// The local clock is shifted by Gateway.mDiffTime, e.g. a reading of 1000 with a
		// difference of 25 stores 1025.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// checkCode is computed once, here, from these seven entries in this order. Changing
		// storeId, beginTime or endTime afterwards makes toMap send values other than those the
		// code was built from.
		List<String> argList = new ArrayList<String>();
		argList.add("action=" + action);
		argList.add("cmd=" + cmd);
		argList.add("appid=" + appid);
		argList.add("storeId=" + storeId);
		argList.add("beginTime=" + beginTime);
		argList.add("endTime=" + endTime);
		argList.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(argList);
	}

	/**
	 * Field values are read fresh on each call, while time and checkCode stay as the constructor
	 * set them.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);

		argMap.put("appid", String.valueOf(appid));
		argMap.put("storeId", storeId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "SalesAmountReq [storeId=" + storeId + ", beginTime="
				+ beginTime + ", endTime=" + endTime + ", appid=" + appid
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}
}

/*
 * Builds the signed parameters for the HandClient findSuppliers query, which filters by store name
 * and asks for one page. The constructor stamps time and derives checkCode from a fixed-order list
 * of name=value pairs. toMap then sends those same values plus checkCode through
 * GatewayUtil.encodeDesMap.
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

/**
 * 供应商列表请求
 */
public class SupplierListReq extends BaseRequest {
	/** 用户ID */
	public String userId;
	/** 供应商名字 */
	public String storeName;
	/** 页数 */
	public int pageNo;
	/** 每页条数 */
	public int pageSize;

	public SupplierListReq(String userId, String storeName, int pageNo, int pageSize) {
		this.action = "HandClient";
		this.cmd = "findSuppliers";

		this.userId = userId;
		this.storeName = storeName;
		this.pageNo = pageNo;
		this.pageSize = pageSize;

		// The timestamp is taken at construction, not at send time.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// 生成防串改验证码
		List<String> localArgNames = new ArrayList<String>();
		localArgNames.add("action=" + action);
		localArgNames.add("cmd=" + cmd);
		localArgNames.add("appid=" + appid);
		localArgNames.add("clientId=" + clientId);
		localArgNames.add("userId=" + userId);
		localArgNames.add("storeName=" + storeName);
		// Paging numbers enter as decimal text, e.g. pageNo=1 and pageSize=20, matching
		// String.valueOf in toMap.
		localArgNames.add("pageNo=" + pageNo);
		localArgNames.add("pageSize=" + pageSize);
		localArgNames.add("time=" + time);

		// The order of this list feeds the check code, unlike the HashMap order in toMap; a new
		// field must be added both here and in toMap.
		this.checkCode = GatewayUtil.createCheckCode(localArgNames);
	}

	public Map<String, String> toMap() {
		// Keys must match the names used in the check code list, or the server would compare
		// different values.
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("clientId", clientId);
		argMap.put("userId", userId);
		argMap.put("storeName", storeName);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);

		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// Unlike the login request, clientId is included in the log text.
		return "SupplierListReq [userId=" + userId + ", storeName=" + storeName + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid=" + appid + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + ", clientId=" + clientId + "]";
	}

}

/*
 * Builds the signed, encoded parameters for the ADV queryResourceByStore call. The constructor
 * fixes action and cmd, stamps time as the local clock plus Gateway.mDiffTime, and computes
 * checkCode once from the action, cmd, appid, storeId and time pairs. toMap later sends those same
 * values with checkCode and passes the map through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.adbean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询广告资源请求
 */
public class QueryAdResourceReq extends BaseRequest {
	public String storeId;

	public QueryAdResourceReq(String storeId) {
		super();

		this.action = "ADV";
		this.cmd = "queryResourceByStore";
		this.storeId = storeId;

		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// checkCode is computed only here, so a storeId or time changed after construction would
		// be sent by toMap without matching it.
		List<String> list = new ArrayList<String>();
		list.add("action=" + this.action);
		list.add("cmd=" + this.cmd);
		list.add("appid=" + this.appid);
		list.add("storeId=" + this.storeId);
		list.add("time=" + this.time);

		this.checkCode = GatewayUtil.createCheckCode(list);

	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();

		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("storeId", this.storeId);
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "QueryAdResourceReq [storeId=" + storeId + ", appid=" + appid
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time
				+ ", checkCode=" + checkCode + "]";
	}

}

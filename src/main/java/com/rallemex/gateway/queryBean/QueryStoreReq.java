/*
 * Builds the request for the Client action's queryStoreByMap command, searching for stores near a
 * longitude and latitude, optionally by name, with paging. The five-argument constructor stamps
 * time and signs action, cmd, appid, the coordinates, storeName, the paging values and time into
 * checkCode. The shorter constructor delegates to it with an empty name. toMap sends those values
 * plus checkCode through GatewayUtil.encodeDesMap.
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

public class QueryStoreReq extends BaseRequest {
	/**
	 * Coordinates are kept and sent as the caller's strings, with no parsing or range check here.
	 */
	public String storeLongitude;
	public String storeLatitude;
	public String storeName;
	public int pageNo;
	public int pageSize;
	
	public QueryStoreReq(String storeLongitude, String storeLatitude, String storeName, int pageNo, int pageSize) {
		super();
		action = "Client";
		cmd = "queryStoreByMap";
		this.storeLongitude = storeLongitude;
		this.storeLatitude = storeLatitude;
		this.storeName = storeName;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("storeLongitude=" +  storeLongitude);
		args.add("storeLatitude=" +  storeLatitude);
		args.add("storeName=" +  storeName);
		args.add("pageNo=" +  pageNo); 
		args.add("pageSize=" +  pageSize);
		args.add("time=" +  time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	/**
	 * Passes "" for storeName, so the signed list holds "storeName=" with nothing after it rather
	 * than "storeName=null".
	 */
	public QueryStoreReq(String storeLongitude, String storeLatitude, int pageNo, int pageSize) {
		this(storeLongitude, storeLatitude, "", pageNo, pageSize);
	}
	

	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("storeLongitude", storeLongitude);
		argMap.put("storeLatitude", storeLatitude);
		// A null storeName from the five-argument constructor is put here as a null value, while
		// the signed list shows it as "storeName=null".
		argMap.put("storeName", storeName);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);
	}


	@Override
	public String toString() {
		return "QueryStoreReq [storeLongitude=" + storeLongitude + ", storeLatitude=" + storeLatitude + ", storeName="
				+ storeName + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode
				+ "]";
	}

}

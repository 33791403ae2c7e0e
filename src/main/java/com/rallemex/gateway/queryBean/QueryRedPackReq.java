/*
 * Builds the request for the APP action's findMyRedPack command, listing a buyer's red packs from
 * getTime with paging. The constructor stamps time and signs action, cmd, appid, the four fields
 * and time, in that order, into checkCode. toMap sends the same values plus checkCode through
 * GatewayUtil.encodeDesMap.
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

public class QueryRedPackReq extends BaseRequest {
	public String buyerUserId;
	public String getTime;
	public int		pageNo;
	public int     pageSize;
	
	public QueryRedPackReq(String buyerUserId, String getTime, int pageNo, int pageSize) {
		super();
		action = "APP";
		cmd = "findMyRedPack";
		this.buyerUserId = buyerUserId;
		this.getTime = getTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("buyerUserId=" +  buyerUserId);
		args.add("getTime=" +  getTime);
		// pageNo and pageSize are ints, so they are joined as decimal text; for example, page 1
		// with size 20 gives "pageNo=1" and "pageSize=20".
		args.add("pageNo=" +  pageNo); 
		args.add("pageSize=" +  pageSize);
		args.add("time=" +  time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	/**
	 * Values here mirror the signed list; checkCode is the one extra entry, added after signing,
	 * so it is not part of its own input.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("getTime", getTime);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);	
	}

	@Override
	public String toString() {
		return "QueryRedPackReq [buyerUserId=" + buyerUserId + ", getTime=" + getTime + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}
	
	
}

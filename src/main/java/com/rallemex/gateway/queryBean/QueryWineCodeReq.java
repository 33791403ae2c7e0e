/*
 * Builds the request for the Order action's queryGetoutNoByUser command, paging through one
 * buyer's records. The constructor stamps time and signs action, cmd, appid, buyerUserId, the
 * paging values and time into checkCode. toMap sends those values plus checkCode through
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

public class QueryWineCodeReq extends BaseRequest {
	public String buyerUserId ;
	public int		pageNo ;
	public int     pageSize ;
	
	public QueryWineCodeReq(String buyerUserId, int pageNo, int pageSize) {
		super();
		action = "Order";
		cmd = "queryGetoutNoByUser";
		this.buyerUserId = buyerUserId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		
		// Stamped once per instance, so reusing an instance resends the same time and checkCode.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("buyerUserId=" +  buyerUserId);
		args.add("pageNo=" +  pageNo); 
		args.add("pageSize=" +  pageSize);
		args.add("time=" +  time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	
	/**
	 * Keys and values mirror the signed list except checkCode, which is added only here because it
	 * is the result of signing.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryWineCodeReq [buyerUserId=" + buyerUserId + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
	
}

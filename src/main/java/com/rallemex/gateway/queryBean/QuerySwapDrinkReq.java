/*
 * Builds the request for the Order action's swapDrinkList command, filtering a buyer's swap
 * records by brand, time range and swapAddr, with paging. The constructor stamps time and signs
 * action, cmd, appid, the filters, the paging values, swapAddr and time into checkCode. toMap
 * later sends the same values with checkCode through GatewayUtil.encodeDesMap. Build a fresh
 * instance for each call, since checkCode is not recomputed when the public fields change.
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

public class QuerySwapDrinkReq extends BaseRequest {
	public String buyerUserId;
	public String brandId;
	public String beginTime;
	public String endTime ;
	public int		pageNo ;
	public int     pageSize ;
	public String swapAddr;
	
	/**
	 * The parameter order differs from the signing order: swapAddr is the last argument but is
	 * signed after pageSize and before time.
	 */
	public QuerySwapDrinkReq(String buyerUserId, String brandId, String beginTime, String endTime, int pageNo,
			int pageSize, String swapAddr) {
		super();
		action = "Order";
		cmd = "swapDrinkList";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.swapAddr = swapAddr;
		
		// The same stamp is signed here and sent as toMap's "time" entry.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("buyerUserId=" +  buyerUserId);
		args.add("brandId=" +  brandId);
		args.add("beginTime=" +  beginTime);
		args.add("endTime=" +  endTime);
		args.add("pageNo=" +  pageNo); 
		args.add("pageSize=" +  pageSize);
		args.add("swapAddr=" +  swapAddr);
		args.add("time=" +  time);
		checkCode = GatewayUtil.createCheckCode(args);
	}

	/**
	 * Every signed name appears here as a key with the same value, plus checkCode; ints become
	 * decimal text through String.valueOf.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("brandId", brandId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("swapAddr", swapAddr);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);
		}

	@Override
	public String toString() {
		return "QuerySwapDrinkReq [buyerUserId=" + buyerUserId + ", brandId=" + brandId + ", beginTime=" + beginTime
				+ ", endTime=" + endTime + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", swapAddr=" + swapAddr
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
	

}

/*
 * Builds the request for the Order action's findByUser command, filtering a buyer's orders by
 * brand, time range and status, with paging. The constructor fixes action and cmd, stamps time and
 * signs the fields once into checkCode. toMap then puts the same fields and that code into a map
 * and returns the result of GatewayUtil.encodeDesMap. Build a new instance for each request,
 * because checkCode is computed only in the constructor and does not change when the public fields
 * do.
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

public class QueryOrderReq extends BaseRequest {
	public String buyerUserId ;
	public String brandId;
	public String beginTime;
	public String endTime ;
	public String orderStatus ;
	public int		pageNo ;
	public int     pageSize ;
	
	public QueryOrderReq(String buyerUserId, String brandId, String beginTime, String endTime, String orderStatus,
			int pageNo, int pageSize) {
		super();
		action = "Order";
		cmd = "findByUser";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.orderStatus = orderStatus;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		
		// Current time plus Gateway.mDiffTime; this one value is both signed here and sent as
		// toMap's "time" entry.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// Each entry is "name=value" in a fixed order; a null String field is written here as the
		// text "null", while toMap puts an actual null value.
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("buyerUserId=" +  buyerUserId);
		args.add("brandId=" +  brandId);
		args.add("beginTime=" +  beginTime);
		args.add("endTime=" +  endTime);
		args.add("orderStatus=" +  orderStatus);
		args.add("pageNo=" +  pageNo); 
		args.add("pageSize=" +  pageSize);
		args.add("time=" +  time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();	
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("brandId", brandId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("orderStatus", orderStatus);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryOrderReq [buyerUserId=" + buyerUserId + ", brandId=" + brandId + ", beginTime=" + beginTime
				+ ", endTime=" + endTime + ", orderStatus=" + orderStatus + ", pageNo=" + pageNo + ", pageSize="
				+ pageSize + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode
				+ "]";
	}
}

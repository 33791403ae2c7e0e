/*
 * Builds one signed, encoded request for a buyer's wine pick-up records, filtered by brand and a
 * begin/end time range and split into pages. The constructor sets action and cmd, stamps the time
 * and computes checkCode from an ordered key=value list. toMap repeats those values with checkCode
 * in a map and returns the map encoded by GatewayUtil.encodeDesMap. checkCode is fixed at
 * construction, so edited fields would no longer match it.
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

public class QueryWineobtainReq extends BaseRequest {
	public String buyerUserId;		//买酒人ID
	public String brandId;			//品牌ID
	public String beginTime;		//起始时间
	public String endTime;			//截止时间
	public int pageNo;				//页码
	public int pageSize;			//每页条数
	
	public QueryWineobtainReq(String buyerUserId, String brandId, String beginTime, String endTime, int pageNo,
			int pageSize) {
		this.action = "User";
		this.cmd = "findGetOutByUser";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		// Adjusted time is local time plus Gateway.mDiffTime, so 1000 plus 50 gives 1050. It must
		// come before the list, which contains it.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// The list order is what createCheckCode receives, and null strings appear in it as the
		// text null. With pageNo 1 and pageSize 10 it holds "pageNo=1" and then "pageSize=10".
		List<String> paramsList = new ArrayList<String>();
		paramsList.add("action=" + this.action);
		paramsList.add("cmd=" + this.cmd);
		paramsList.add("appid=" + this.appid);
		paramsList.add("buyerUserId=" + this.buyerUserId);
		paramsList.add("brandId=" + this.brandId);
		paramsList.add("beginTime=" + this.beginTime);
		paramsList.add("endTime=" + this.endTime);
		paramsList.add("pageNo=" + this.pageNo);
		paramsList.add("pageSize=" + this.pageSize);
		paramsList.add("time=" + this.time);
		this.checkCode =  GatewayUtil.createCheckCode(paramsList);
	}
	
	/**
	 * The begin and end times are passed through as given. Ints and time become decimal text.
	 */
	public Map<String, String> toMap() {
		Map<String,String> argMap = new HashMap<String,String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("brandId", brandId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		Map<String,String> encArgMap = GatewayUtil.encodeDesMap(argMap);
		return encArgMap;
	}
	
	public String toString() {
		return "QueryWineobtainReq [buyerUserId=" + buyerUserId + ", brandId=" + brandId +", beginTime=" + beginTime +", endTime=" + endTime +", pageNo=" +
				pageNo + ", pageSize=" + pageSize +", action=" + action + ", cmd=" + cmd + ", time=" + time + 
				", checkCode=" + checkCode + "]";
	}
}

/*
 * Builds one signed, encoded request for a user's tickets, with filters for use type, time, brand
 * and packet serial number plus paging. The constructor sets action and cmd, stamps the time and
 * computes checkCode from a list of key=value strings. toMap puts the same values and checkCode
 * into a map and returns GatewayUtil.encodeDesMap's result. Because checkCode is computed only
 * once, any field edited after construction makes the map disagree with its check code.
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

public class QueryWineTicketReq extends BaseRequest {
	public String userId;			//买酒人ID
	public String useType;			//可用类型
	public String getTime;			//获得时间
	public String brandId;			//品牌ID
	public String packetSerialNum;	//红包序列号
	public int 	pageNo;				//页码
	public int pageSize;			//每页条数
	
	public QueryWineTicketReq(String userId, String useType, String getTime, String brandId, String packetSerialNum,
			int pageNo, int pageSize) {
		this.action = "APP";
		this.cmd = "findMyTicket";
		this.userId = userId;
		this.useType = useType;
		this.getTime = getTime;
		this.brandId = brandId;
		this.pageNo = pageNo;
		this.packetSerialNum = packetSerialNum;
		this.pageSize = pageSize;
		// Adjusted time is local time plus Gateway.mDiffTime, so 1000 plus 50 gives 1050. It is
		// assigned before the list because the list includes it.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// The parameters go in a fixed order, with packetSerialNum ahead of pageNo even though the
		// constructor assigns pageNo first. createCheckCode sees this list order, not the
		// assignment order.
		List<String> paramsList = new ArrayList<String>();
		paramsList.add("action=" + this.action);
		paramsList.add("cmd=" + this.cmd);
		paramsList.add("appid=" + this.appid);
		paramsList.add("userId=" + this.userId);
		paramsList.add("useType=" + this.useType);
		paramsList.add("getTime=" + this.getTime);
		paramsList.add("brandId=" + this.brandId);
		paramsList.add("packetSerialNum=" + this.packetSerialNum);
		paramsList.add("pageNo=" + this.pageNo);
		paramsList.add("pageSize=" + this.pageSize);
		paramsList.add("time=" + this.time);
		this.checkCode =  GatewayUtil.createCheckCode(paramsList);
	}
	
	/**
	 * String fields go in unchanged, so a null stays null in the map. The int fields and time
	 * become decimal text, so a pageSize of 20 becomes "20".
	 */
	public Map<String, String> toMap() {
		Map<String,String> argMap = new HashMap<String,String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("userId", userId);
		argMap.put("useType", useType);
		argMap.put("getTime", getTime);
		argMap.put("brandId", brandId);
		argMap.put("packetSerialNum", packetSerialNum);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		Map<String,String> encArgMap = GatewayUtil.encodeDesMap(argMap);
		return encArgMap;
	}
	
	public String toString() {
		return "QueryWineTicketReq [userId=" + userId + ", useType=" + useType +", getTime=" + getTime +", brandId=" + brandId +", packetSerialNum=" + packetSerialNum +", pageNo=" +
				pageNo + ", pageSize=" + pageSize +", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + 
				", checkCode=" + checkCode + "]";
	}
}

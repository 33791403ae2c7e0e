/*
 * Builds the request for the Order action's findUserCredit command, filtering a buyer's credit
 * records by payStatus and time range, with paging. The constructor stamps time and signs action,
 * cmd, appid, the filters, the paging values and time into checkCode. toMap sends those values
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

public class QueryUserCreditReq extends BaseRequest {
	public String buyerUserId;
	public String payStatus ;
	public String beginTime;
	public String endTime ;
	public int		pageNo ;
	public int     pageSize ;
	
	public QueryUserCreditReq(String buyerUserId, String payStatus, String beginTime, String endTime, int pageNo,
			int pageSize) {
		super();
		action = "Order";
		cmd = "findUserCredit";
		this.buyerUserId = buyerUserId;
		this.payStatus = payStatus;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		// Time is set after the fields but before signing, because it is the last signed entry;
		// moving it below the checkCode call would sign whatever time held before.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("buyerUserId=" +  buyerUserId);
		// A null payStatus is signed as "payStatus=null" but sent by toMap as a null map value.
		args.add("payStatus=" +  payStatus);
		args.add("beginTime=" +  beginTime);
		args.add("endTime=" +  endTime);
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
		argMap.put("payStatus", payStatus);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);
		}

	@Override
	public String toString() {
		// Unlike the other requests here, toString also prints appid and the inherited clientId.
		return "QueryUserCreditReq [buyerUserId=" + buyerUserId + ", payStatus=" + payStatus + ", beginTime=" + beginTime
				+ ", endTime=" + endTime + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid=" + appid
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + ", clientId="
				+ clientId + "]";
	}
	
	

}

/*
 * Builds one signed, encoded request for a brand's comment list. The constructor fixes action and
 * cmd, stamps the time and computes checkCode from the field values at that moment. toMap then
 * copies the same values plus checkCode into a map and passes it through GatewayUtil.encodeDesMap.
 * Fields changed after construction reach toMap but not checkCode, so create a new object rather
 * than editing one.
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

public class QueryWineCommentReq extends BaseRequest {
	
	public int brandId;				//品牌ID
	public String buyerUserId;		//买酒人ID
	public int pageNo;				//页码
	public int pageSize;			//每页条数
	
	public QueryWineCommentReq(int brandId, String buyerUserId, int pageNo, int pageSize) {
		this.action = "Brand";
		this.cmd = "commentsForList";
		this.brandId = brandId;
		this.buyerUserId = buyerUserId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		// Adjusted time is local time plus Gateway.mDiffTime, so 1000 plus 50 gives 1050. It must
		// be set before the list below because it is part of the check input.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		// The check input is an ordered list of key=value text. Java concatenation turns a null
		// buyerUserId into the text null here.
		List<String> paramsList = new ArrayList<String>();
		paramsList.add("action=" + this.action);
		paramsList.add("cmd=" + this.cmd);
		paramsList.add("appid=" + this.appid);
		paramsList.add("brandId=" + this.brandId);
		paramsList.add("buyerUserId=" + this.buyerUserId);
		paramsList.add("pageNo=" + this.pageNo);
		paramsList.add("pageSize=" + this.pageSize);
		paramsList.add("time=" + this.time);
		this.checkCode =  GatewayUtil.createCheckCode(paramsList);
	}
	/**
	 * HashMap order is unspecified, so only the list order in the constructor shapes checkCode.
	 */
	public Map<String,String>toMap() {
		Map<String,String> argMap = new HashMap<String,String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("brandId", String.valueOf(brandId));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		Map<String,String> encArgMap = GatewayUtil.encodeDesMap(argMap);
		return encArgMap;
	}
	
	public String toString() {
		return "QueryWineCommentReq [brandId=" + brandId + ", buyerUserId=" + buyerUserId +", pageNo=" + pageNo +", pageSize=" + pageSize +", action=" +
				action + ", cmd=" + cmd +", time=" + time + ", checkCode=" + checkCode + "]";
	}
}

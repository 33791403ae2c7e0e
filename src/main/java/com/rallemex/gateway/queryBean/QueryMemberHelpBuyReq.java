/*
 * Builds a signed, paged query for one member's help-buy records, with action APP and cmd
 * findHelpBuyForUser, filtered by brand and an optional time range. The constructor records the
 * arguments, stamps the time, and computes checkCode from a key=value list. toMap sends those
 * values plus checkCode after GatewayUtil.encodeDesMap.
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

// 传段人的会员代购点赞记录列表查询;
public class QueryMemberHelpBuyReq extends BaseRequest {
	// 必填；会员ID
	public String buyerUserId;
	// 必填；-1代表查询所有品牌;
	public String brandId;
	// 必填
	public int pageNo;
	// 必填
	public int pageSize;
	// 可选,为空查询所有时间;
	public String beginTime;
	// 可选,为空查询所有时间，beginTime&endTime同时设为空就查询所有记录;
	public String endTime;

	public QueryMemberHelpBuyReq(String buyerUserId, String brandId, int pageNo, int pageSize, String beginTime, String endTime) {
		this.action = "APP";
		this.cmd = "findHelpBuyForUser";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.beginTime = beginTime;
		this.endTime = endTime;
		// The time is local time plus Gateway.mDiffTime and is fixed here, so a request built now
		// and sent later carries this older timestamp.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// Entries follow the constructor's parameter order with time last, and toMap carries each
		// of these keys with the same values.
		List<String> args = new ArrayList<String>();
		args.add("action=" + this.action);
		args.add("cmd=" + this.cmd);
		args.add("appid=" + this.appid);
		args.add("buyerUserId=" + this.buyerUserId);
		args.add("brandId=" + this.brandId);
		args.add("pageNo=" + this.pageNo);
		args.add("pageSize=" + this.pageSize);
		args.add("beginTime=" + this.beginTime);
		args.add("endTime=" + this.endTime);
		args.add("time=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(args);
	}

	/**
	 * Empty beginTime and endTime are sent as given; a null one becomes a null map value, while
	 * the check code saw the text null.
	 */
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", this.action);
		argMap.put("cmd", this.cmd);
		argMap.put("appid", String.valueOf(this.appid));
		argMap.put("buyerUserId", this.buyerUserId);
		argMap.put("brandId", this.brandId);
		argMap.put("pageNo", String.valueOf(this.pageNo));
		argMap.put("pageSize", String.valueOf(this.pageSize));
		argMap.put("beginTime", this.beginTime);
		argMap.put("endTime", this.endTime);
		argMap.put("time", String.valueOf(this.time));
		argMap.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "QueryMemberHelpBuyReq [buyerUserId=" + buyerUserId + ", brandId=" + brandId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", beginTime=" + beginTime + ", endTime=" + endTime
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
}

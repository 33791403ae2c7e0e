/*
 * Builds the request for the Brand action's commentsForList command, paging through comments for
 * one brand. The constructor signs action, cmd, appid, brandId, pageNo, pageSize and time into
 * checkCode. toMap turns the same values into strings, adds checkCode and returns the result of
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

public class QueryStoreCommentReq extends BaseRequest {	
	/**
	 * Held as an int, so it is signed as decimal text and toMap needs String.valueOf, unlike the
	 * String brandId in the order requests.
	 */
	public int 	brandId;
	public int 	pageNo;
	public int 	pageSize;
	
	public QueryStoreCommentReq(int brandId, int pageNo, int pageSize) {
		super();
		action = "Brand";
		cmd = "commentsForList";
		this.brandId = brandId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		
		// Stamped once here; the same value is signed and sent by toMap, so an instance built long
		// before sending carries an old time.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String>		args = new ArrayList<String>();
		args.add("action=" +  action);
		args.add("cmd=" +  cmd);
		args.add("appid=" +  appid);
		args.add("brandId=" +  brandId);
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
		argMap.put("brandId", String.valueOf(brandId));
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return	GatewayUtil.encodeDesMap(argMap);	
	}

	@Override
	public String toString() {
		return "QueryWineCommentReq [brandId=" + brandId + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
	
}

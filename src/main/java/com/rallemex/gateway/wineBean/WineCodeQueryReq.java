/*
 * Builds the request that looks up a pickup code, with action "Order" and cmd "queryGetoutNo".
 * Only codeNo, appid, time and the fixed action and cmd feed checkCode. toMap sends those same
 * values plus checkCode through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.wineBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询领取码
 *
 */
public class WineCodeQueryReq extends BaseRequest{

	public String codeNo = null; //领取码
	
	public WineCodeQueryReq(String _codeNo) {
		action = "Order";
		cmd = "queryGetoutNo";
			
		codeNo = _codeNo;
		
		// time equals the local clock plus Gateway.mDiffTime at construction. The check code
		// covers it, so it cannot be refreshed without building a new request.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String> params = new ArrayList<String>();
		
		params.add("action="+action);
		params.add("cmd="+cmd);
		params.add("appid="+appid);
		params.add("codeNo="+codeNo);
		params.add("time="+time);
		
		checkCode = GatewayUtil.createCheckCode(params);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		
		argMap.put("appid", String.valueOf(appid));
		argMap.put("codeNo", codeNo);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "WineCodeQueryReq [codeNo=" + codeNo + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode
				+ "]";
	} 

}

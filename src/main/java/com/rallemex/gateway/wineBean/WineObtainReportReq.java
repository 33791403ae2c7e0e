/*
 * Builds the report of a dispense outcome, with action "Device" and cmd "reportGetout". The
 * constructor takes the dispense ID, the dispense record number and a waiter phone number, stamps
 * time and derives checkCode from them in a fixed order. toMap sends the same values with
 * checkCode through GatewayUtil.encodeDesMap.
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
 * 出酒状况上报
 *
 */
public class WineObtainReportReq extends BaseRequest{

	public String getOutId = null; //出酒ID
	public String getOutNumber = null; //出酒记录唯一标识码
	public String waiterPhone = null; //服务员手机号

	public WineObtainReportReq(String _getOutId, String _getOutNumber, String _waiterPhone) {
		action = "Device";
		cmd = "reportGetout";

		getOutId = _getOutId;
		getOutNumber = _getOutNumber;
		waiterPhone = _waiterPhone;
				
		// time is the local clock plus Gateway.mDiffTime and is covered by checkCode, so it stays
		// at the build moment.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		List<String> params = new ArrayList<String>();
		params.add("action="+action);
		params.add("cmd="+cmd);
		params.add("appid="+appid);
		params.add("getOutId="+getOutId);
		params.add("getOutNumber="+getOutNumber);
		params.add("waiterPhone="+waiterPhone);
		params.add("time="+time);
	
		checkCode = GatewayUtil.createCheckCode(params);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		
		argMap.put("appid", String.valueOf(appid));
		argMap.put("getOutId", getOutId);
		argMap.put("getOutNumber", getOutNumber);
		argMap.put("waiterPhone", waiterPhone);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
	
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// Unlike most request classes here, this string also prints appid and clientId, both
		// inherited from BaseRequest.
		return "WineObtainReportReq [getOutId=" + getOutId + ", getOutNumber="
				+ getOutNumber + ", waiterPhone=" + waiterPhone 
				+ ", appid=" + appid + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + "]";
	}
	
}

/*
 * Builds the request that dispenses drink against a pickup code, using action "Device" and cmd
 * "getoutDrinkForCode". The constructor stores the device, store, tag and code values, stamps time
 * and derives checkCode from an ordered name=value list. toMap repeats the values with checkCode
 * and passes the map to GatewayUtil.encodeDesMap. checkCode reflects only the values seen at
 * construction, so fields set later are sent but not covered by it.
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
 * 领取码获取酒
 *
 */
public class WineCodeObtainReq extends BaseRequest{
	
	public String getOutNumber = null; //出酒记录唯一标识码,本次出酒唯一表识
	public String storeId = null; //网点ID
	public String barrelRFID = null; //酒桶电子标签
	public String tempRFID = null; //盛酒器电子标签
	public String codeNo = null; //领取码
	public String devId = null; //设备ID
	public String devOutNo = null; //设备提供的出酒码
	public String getOutTime = null; //出酒时间
	
	public WineCodeObtainReq(String _getOutNumber, String _storeId,
			String _barrelRFID, String _tempRFID, String _codeNo, String _devId, String _devOutNo, String _getOutTime) {
		action = "Device";
		cmd = "getoutDrinkForCode";

		getOutNumber = _getOutNumber;
		storeId = _storeId;
		barrelRFID = _barrelRFID;
		tempRFID = _tempRFID;
		codeNo = _codeNo;
		devId = _devId;
		devOutNo = _devOutNo;
		getOutTime = _getOutTime;
		
		// time is the local clock shifted by Gateway.mDiffTime and is read only here.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// getOutTime comes right after getOutNumber here rather than in field order. This sequence
		// is what createCheckCode sees, so keep it when editing.
		List<String> params = new ArrayList<String>();
		params.add("action="+action);
		params.add("cmd="+cmd);
		params.add("appid="+appid);
		params.add("getOutNumber="+getOutNumber);
		params.add("getOutTime="+getOutTime);
		params.add("storeId="+storeId);
		params.add("barrelRFID="+barrelRFID);
		params.add("tempRFID="+tempRFID);
		params.add("codeNo="+codeNo);
		params.add("devId="+devId);
		params.add("devOutNo="+devOutNo);
		params.add("time="+time);
		
		checkCode = GatewayUtil.createCheckCode(params);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		
		argMap.put("appid", String.valueOf(appid));
		argMap.put("getOutNumber", getOutNumber);
		argMap.put("getOutTime", getOutTime);
		argMap.put("storeId", storeId);
		argMap.put("barrelRFID", barrelRFID);
		argMap.put("tempRFID", tempRFID);
		argMap.put("codeNo", codeNo);
		argMap.put("devId", devId);
		argMap.put("devOutNo", devOutNo);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		
		// Each value put here is a plain String or null. A null field stays null in the map, while
		// in the check-code list above it appeared as the text "null".
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		return "WineCodeObtainReq [getOutNumber=" + getOutNumber
				+ ", getOutTime=" + getOutTime + ", storeId=" + storeId
				+ ", barrelRFID=" + barrelRFID + ", tempRFID=" + tempRFID
				+ ", codeNo=" + codeNo
				+ ",devOutNo="+devOutNo
				+ ", devId=" + devId + ", action=" + action + ", cmd=" + cmd
				+ ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
}

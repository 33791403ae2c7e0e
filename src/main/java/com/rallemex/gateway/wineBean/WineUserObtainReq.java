/*
 * Builds the request for a user's own dispense, using action "Device" and cmd
 * "getoutDrinkForUser". The constructor stores the buyer, record number, store, device, receipt
 * flag, device code and dispense time, stamps time and fixes checkCode from an ordered list. toMap
 * sends the same values plus checkCode through GatewayUtil.encodeDesMap.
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
 * 用户领取
 *
 */
public class WineUserObtainReq extends BaseRequest{

	public String buyerUserId = null; //系统生成的买家ID
	public String getOutNumber = null; //出酒记录唯一标识码,本次出酒唯一表识
	public String storeId = null; //网点ID
	public String devId = null; //设备ID
	/**
	 * Sent as a number in text form: 1 becomes "isTicket=1" in the check-code list and "1" in the
	 * map. The constructor always replaces the -1 default.
	 */
	public int isTicket = -1; //是否出具小票
	public String devOutNo = null; //设备提供的出酒码
	public String getOutTime = null; //出酒时间
	
	public WineUserObtainReq(String _buyerUserId, String _getOutNumber, String _storeId,
			String _devId, int _isTicket, String _devOutNo, String _getOutTime) {
		action = "Device";
		cmd = "getoutDrinkForUser";

		buyerUserId = _buyerUserId;
		getOutNumber = _getOutNumber;
		storeId = _storeId;
		devId = _devId;
		isTicket = _isTicket;
		devOutNo = _devOutNo;
		getOutTime = _getOutTime;
		
		// Local clock plus Gateway.mDiffTime, fixed at construction and covered by checkCode.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		// getOutTime follows getOutNumber in this list, ahead of storeId, and createCheckCode
		// depends on this exact order.
		List<String> params = new ArrayList<String>();
		params.add("action="+action);
		params.add("cmd="+cmd);
		params.add("appid="+appid);
		params.add("buyerUserId="+buyerUserId);
		params.add("getOutNumber="+getOutNumber);
		params.add("getOutTime="+getOutTime);
		params.add("storeId="+storeId);
		params.add("devId="+devId);
		params.add("isTicket="+isTicket);
		params.add("devOutNo="+devOutNo);
		params.add("time="+time);
		
		checkCode = GatewayUtil.createCheckCode(params);
	}
	
	public Map<String, String> toMap() {
		Map<String, String> argMap = new HashMap<String, String>();
		
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("getOutNumber", getOutNumber);
		argMap.put("getOutTime", getOutTime);
		argMap.put("storeId", storeId);
		argMap.put("devId", devId);
		argMap.put("isTicket", String.valueOf(isTicket));
		argMap.put("devOutNo", devOutNo);
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		
		return GatewayUtil.encodeDesMap(argMap);
	}

	@Override
	public String toString() {
		// Prints only the request's own fields, not action, cmd, time or checkCode.
		return "WineUserObtainReq [buyerUserId=" + buyerUserId
				+ ", getOutNumber=" + getOutNumber + ", getOutTime="
				+ getOutTime + ", storeId=" + storeId + ", devId=" + devId
				+ ", isTicket=" + isTicket + ", devOutNo=" + devOutNo + "]";
	}
	
}

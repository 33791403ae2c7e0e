/*
 * Builds the alertChange request, under action Client, which reports an alert for a device's
 * barrel and temperature module. The constructor takes every value, stamps the time and derives
 * checkCode from name=value strings of all the fields except checkCode. toMap repeats the same
 * names and values, adds checkCode, and returns what GatewayUtil.encodeDesMap makes of the map.
 */
package com.rallemex.gateway.terminalBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更换桶报警请求
 * 
 */
public class BarrelChangeAlertReq extends BaseRequest {

	/**
	 * 设备ID
	 */
	public String devId;
	/**
	 * 桶编号
	 */
	public String barrelRFID;
	/**
	 * 温压模块编号
	 */
	public String tempRFID;
	/**
	 * 报警类型
	 */
	public int alertType;
	/**
	 * 报警时间
	 */
	public String alertTime;
	
	public BarrelChangeAlertReq(String devId, String barrelRFID, String tempRFID, int alertType, String alertTime) {
		super();
		this.action = "Client";
		this.cmd = "alertChange";
		this.devId = devId;
		this.barrelRFID = barrelRFID;
		this.tempRFID = tempRFID;
		this.alertType = alertType;
		this.alertTime = alertTime;
		// The time is local time shifted by the shared Gateway.mDiffTime offset, and it is fixed
		// once when the object is built.
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;
		
		// String concatenation turns a null into text. A null tempRFID enters this list as
		// tempRFID=null, while toMap stores an actual null under the key tempRFID.
		List<String> list = new ArrayList<String>();
		list.add("action="+action);
		list.add("cmd="+cmd);
		list.add("appid="+appid);
		list.add("devId="+devId);
		list.add("barrelRFID="+barrelRFID);
		list.add("tempRFID="+tempRFID);
		// alertType is an int, so a value of 3 becomes alertType=3 here and "3" in toMap, and the
		// two forms agree.
		list.add("alertType="+alertType);
		list.add("alertTime="+alertTime);
		list.add("time="+time);
		this.checkCode = GatewayUtil.createCheckCode(list);
	}

	/**
	 * 转为map
	 * @return
	 */
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("devId", this.devId);
		map.put("barrelRFID", this.barrelRFID);
		map.put("tempRFID", this.tempRFID);
		// String.valueOf gives the same decimal text as the concatenation in the constructor, so
		// this value matches what went into checkCode.
		map.put("alertType", String.valueOf(this.alertType));
		map.put("alertTime", this.alertTime);
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(map);
	}
	@Override
	public String toString() {
		return "BarrelChangeAlertReq [devId=" + devId + ", barrelRFID=" + barrelRFID + ", tempRFID=" + tempRFID + ", alertType=" + alertType
				+ ", alertTime=" + alertTime + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}
	
	
}

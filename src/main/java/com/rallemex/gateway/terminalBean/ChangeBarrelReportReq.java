/*
 * Builds the changeBarrelRepost request, under action Client, which reports a barrel change on a
 * device. It carries the barrel and temperature RFIDs, the outlet number, the change time, a card
 * id and a notDeduct flag. The constructor fixes all values, stamps the time and computes
 * checkCode from them. toMap carries the same values and checkCode through
 * GatewayUtil.encodeDesMap, and ChangeBarrelReportRsp holds the reply.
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

public class ChangeBarrelReportReq extends BaseRequest {
	/**
	 * 设备id
	 */
	public String devId;
	/**
	 * 酒桶rfid
	 */
	public String barrelRFID;
	/**
	 * 温压rfid
	 */
	public String tempRFID;
	/**
	 * Sent under the key devOutNo in both the check list and the map. In the list it sits between
	 * tempRFID and changeTime.
	 */
	public String devOutNo;
	/**
	 * 换桶时间
	 */
	public String changeTime;

	/**
	 * cardId
	 */
	public String cardId;
	/**
	 * 下传不扣减
	 */
	public int notDeduct;
	
	public ChangeBarrelReportReq(String devId, String barrelRFID, String tempRFID, String devOutNo, String changeTime, String cardId,
			int notDeduct) {
		super();
		this.action = "Client";
		this.cmd = "changeBarrelRepost";
		this.devId = devId;
		this.barrelRFID = barrelRFID;
		this.tempRFID = tempRFID;
		this.devOutNo = devOutNo;
		this.changeTime = changeTime;
		this.cardId = cardId;
		this.notDeduct = notDeduct;
		// The time is local time plus the shared Gateway.mDiffTime offset. It is part of
		// checkCode, so it must not be reassigned after this point.
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;
		
		// The check list uses "name=value" text, so a null cardId enters it as cardId=null, while
		// toMap stores an actual null.
		List<String> list = new ArrayList<String>();
		list.add("action="+action);
		list.add("cmd="+cmd);
		list.add("appid="+appid);
		list.add("devId="+devId);
		list.add("barrelRFID="+barrelRFID);
		list.add("tempRFID="+tempRFID);
		list.add("devOutNo="+devOutNo);
		list.add("changeTime="+changeTime);
		list.add("cardId="+cardId);
		// notDeduct is an int and is written as decimal text both here and in toMap. For example,
		// 1 becomes notDeduct=1 here and "1" in the map.
		list.add("notDeduct="+notDeduct);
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
		map.put("devOutNo", this.devOutNo);
		map.put("changeTime", this.changeTime);
		map.put("cardId", this.cardId);
		map.put("notDeduct", String.valueOf(this.notDeduct));
		
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(map);
	}
	/**
	 * Lists only the business fields and leaves out appid, action, cmd, time and checkCode.
	 */
	@Override
	public String toString() {
		return "ChangeBarrelReportReq [devId=" + devId + ", barrelRFID=" + barrelRFID + ", tempRFID=" + tempRFID + ", devOutNo=" + devOutNo
				+ ", changeTime=" + changeTime + ", notDeduct="+notDeduct+", cardId=" + cardId + "]";
	}
	
	
}

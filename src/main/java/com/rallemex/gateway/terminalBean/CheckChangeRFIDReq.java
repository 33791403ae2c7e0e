/*
 * Builds the checkChangeRFID request, under action Client, for a device, its outlet number, a
 * card, and the barrel and temperature RFIDs. The constructor stamps the time and computes
 * checkCode from the values. toMap sends the same values with checkCode through
 * GatewayUtil.encodeDesMap, and CheckChangeRFIDRsp returns the barrel's remaining amount.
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
 * 校验rfid合法性
 *
 */
public class CheckChangeRFIDReq extends BaseRequest {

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
	 * 设备外部编号
	 */
	public String devOutNo;
	/**
	 * 卡号cardId
	 */
	public String cardId;

	/**
	 * The parameters come in the order devId, devOutNo, cardId, barrelRFID, tempRFID, which
	 * differs from the order of the fields and of the check list. All five are Strings, so swapped
	 * arguments still compile.
	 */
	public CheckChangeRFIDReq(String devId, String devOutNo, String cardId, String barrelRFID, String tempRFID) {
		super();
		this.action = "Client";
		this.cmd = "checkChangeRFID";
		this.devId = devId;
		this.barrelRFID = barrelRFID;
		this.tempRFID = tempRFID;
		this.devOutNo = devOutNo;
		this.cardId = cardId;
		// The time is local time plus the shared Gateway.mDiffTime offset, and it goes into
		// checkCode.
		this.time = TimeUtils.getCurrentTimeInLong()+Gateway.mDiffTime;

		// The list order is devId, barrelRFID, tempRFID, devOutNo, cardId, then time, regardless
		// of the parameter order. A null value enters as, for example, cardId=null.
		List<String> list = new ArrayList<String>();
		list.add("action="+action);
		list.add("cmd="+cmd);
		list.add("appid="+appid);
		list.add("devId="+devId);
		list.add("barrelRFID="+barrelRFID);
		list.add("tempRFID="+tempRFID);
		list.add("devOutNo="+devOutNo);
		list.add("cardId="+cardId);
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
		map.put("cardId", this.cardId);
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		return GatewayUtil.encodeDesMap(map);
	}
	@Override
	public String toString() {
		return "CheckChangeRFIDReq [devId=" + devId + ", barrelRFID=" + barrelRFID + ", tempRFID=" + tempRFID + ", devOutNo=" + devOutNo + ", cardId=" + cardId + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}


}

/*
 * Builds a paged Gradevin/viewByUser request for a buyer, optionally narrowed by store and device.
 * The constructor signs every value into checkCode, and toMap sends the same values with that code
 * through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.gradevinBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GradevinPrivateReq extends BaseRequest {

	public GradevinPrivateReq(String buyerUserId, int pageNo, int pageSize, String storeId,
			String devId) {
		super();

		action = "Gradevin";
		cmd = "viewByUser";

		// 消费者用户Id(必传)
		this.buyerUserId = buyerUserId;
		// 当前请求的页码(必传)
		this.pageNo = pageNo;
		// 每页记录数(必传)
		this.pageSize = pageSize;
		// 酒吧StoreId,选填
		this.storeId = storeId;
		// 设备ID,选填
		this.devId = devId;
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// Page numbers become text in the check list, so pageNo 2 and pageSize 10 add pageNo=2 and
		// pageSize=10, matching String.valueOf in toMap.
		List<String> paramList = new ArrayList<String>();
		paramList.add("action" + "=" + this.action);
		paramList.add("cmd" + "=" + this.cmd);
		paramList.add("appid" + "=" + this.appid);
		paramList.add("buyerUserId" + "=" + this.buyerUserId);
		paramList.add("pageNo" + "=" + this.pageNo);
		paramList.add("pageSize" + "=" + this.pageSize);
		// The optional ids are always listed. A null storeId or devId enters as storeId=null or
		// devId=null, while toMap stores an actual null under that key.
		paramList.add("storeId" + "=" + this.storeId);
		paramList.add("devId" + "=" + this.devId);
		paramList.add("time" + "=" + this.time);
		this.checkCode = GatewayUtil.createCheckCode(paramList);
	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		
		map.put("buyerUserId", this.buyerUserId);
		map.put("pageNo", String.valueOf(this.pageNo));
		map.put("pageSize", String.valueOf(this.pageSize));
		map.put("storeId", this.storeId);
		map.put("devId", this.devId);

		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);

		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		// clientId is printed here, but this request neither signs nor sends it.
		return "GradevinPrivateReq [buyerUserId=" + buyerUserId + ", pageNo="
				+ pageNo + ", pageSize=" + pageSize + ", storeId=" + storeId
				+ ", devId=" + devId + ", appid=" + appid + ", action=" + action
				+ ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + ", clientId=" + clientId + "]";
	}

	/**
	 * These fields are private, so they can be set only through the constructor, which also
	 * computes checkCode.
	 */
	private String buyerUserId;
	private int pageNo;
	private int pageSize;
	private String storeId;
	private String devId;
}

/*
 * Builds the signed parameters for the findOrderDetail command of the Store action, with an order
 * number and paging. The constructor computes checkCode from the fields, and toMap turns those
 * fields and the code into the request map.
 */
package com.rallemex.gateway.handdevice;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreBODetailReq extends BaseRequest
{
	/** 单号 */
	public String orderNo;
	/** 当前页 */
	public int pageNo;
	/** 每页条数 */
	public int pageSize;

	public StoreBODetailReq(String orderNo, int pageNo, int pageSize)
	{
		super();
		this.action = "Store";
		this.cmd = "findOrderDetail";
		this.orderNo = orderNo;
		this.pageNo = pageNo;
		this.pageSize = pageSize;

		// time is the local clock plus Gateway.mDiffTime, so a reading of 5000 with mDiffTime 30
		// gives 5030.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		List<String> signList = new ArrayList<String>();
		signList.add("action=" + this.action);
		signList.add("cmd=" + this.cmd);
		signList.add("appid=" + this.appid);
		signList.add("clientId=" + this.clientId);
		signList.add("orderNo=" + this.orderNo);
		signList.add("pageNo=" + this.pageNo);
		signList.add("pageSize=" + this.pageSize);
		signList.add("time=" + this.time);
		// checkCode covers orderNo, pageNo and pageSize as they stand at this point. Changing
		// those public fields afterwards is not reflected in it by this class.
		this.checkCode = GatewayUtil.createCheckCode(signList);

	}

	public Map<String, String> toMap()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("clientId", this.clientId);
		map.put("orderNo", this.orderNo);
		map.put("pageNo", String.valueOf(this.pageNo));
		map.put("pageSize", String.valueOf(this.pageSize));
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		// The result of GatewayUtil.encodeDesMap is what goes to RequestParams.
		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString()
	{
		return "StoreBODetailReq [orderNo=" + orderNo + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
	}

}

/*
 * Builds the signed parameters for the deprecated brandOrderList command of the Store action:
 * store, date range, order number, confirmation status and paging. The constructor signs these
 * fields in a fixed order, and toMap sends them with checkCode.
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

@Deprecated
public class StoreBOListReq extends BaseRequest
{
	/** 店面ID */
	public String storeId;
	/** 开始日期 */
	public String beginTime;
	/** 结束日期 */
	public String endTime;
	/** 单号 */
	public String orderNo;
	/** 确认状态 */
	public String subStatus;
	/** 当前页 */
	public int pageNo;
	/** 每页条数 */
	public int pageSize;

	public StoreBOListReq(String storeId, String beginTime, String endTime, String orderNo, String subStatus, int pageNo, int pageSize)
	{
		super();
		this.action = "Store";
		this.cmd = "brandOrderList";
		this.storeId = storeId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.orderNo = orderNo;
		this.subStatus = subStatus;
		this.pageNo = pageNo;
		this.pageSize = pageSize;

		// The stamp is the local clock plus Gateway.mDiffTime. A reading of 200 with mDiffTime 5
		// gives 205.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// The seven caller strings and ints follow action, cmd, appid and clientId in this order.
		// Any null string among them is signed as the text null, for example subStatus=null.
		List<String> signList = new ArrayList<String>();
		signList.add("action=" + this.action);
		signList.add("cmd=" + this.cmd);
		signList.add("appid=" + this.appid);
		signList.add("clientId=" + this.clientId);
		signList.add("storeId=" + this.storeId);
		signList.add("beginTime=" + this.beginTime);
		signList.add("endTime=" + this.endTime);
		signList.add("orderNo=" + this.orderNo);
		signList.add("subStatus=" + this.subStatus);
		signList.add("pageNo=" + this.pageNo);
		signList.add("pageSize=" + this.pageSize);
		signList.add("time=" + this.time);
		// checkCode is set here from the values given to the constructor. This class does not
		// recompute it when the public fields change later.
		this.checkCode = GatewayUtil.createCheckCode(signList);

	}

	public Map<String, String> toMap()
	{
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("clientId", this.clientId);
		map.put("storeId", this.storeId);
		// beginTime and endTime are sent as the caller's strings, with no parsing or range check
		// in this class.
		map.put("beginTime", this.beginTime);
		map.put("endTime", this.endTime);
		map.put("orderNo", this.orderNo);
		map.put("subStatus", this.subStatus);
		map.put("pageNo", String.valueOf(this.pageNo));
		map.put("pageSize", String.valueOf(this.pageSize));
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		// The returned map is the one GatewayUtil.encodeDesMap produces from this one.
		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString()
	{
		return "StoreBOListReq [storeId=" + storeId + ", beginTime=" + beginTime + ", endTime=" + endTime + ", orderNo=" + orderNo + ", subStatus=" + subStatus
				+ ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

}

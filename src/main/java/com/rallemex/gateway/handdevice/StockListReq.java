/*
 * Builds the signed parameters for the findStockList command of the HandClient action. The
 * constructor fixes action and cmd, stamps the time and computes checkCode over the fields in a
 * set order. toMap later puts the same fields plus checkCode into the map that StockList sends.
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

public class StockListReq extends BaseRequest {

    /** user ID */
    public String userId;
    /** 当前页 */
	public int pageNo;
    /** 每页条数 */
	public int pageSize;

	public StockListReq(String userId, int pageNo, int pageSize) {
        super();
		this.action = "HandClient";
		this.cmd = "findStockList";
		this.userId = userId;
		this.pageNo = pageNo;
		this.pageSize = pageSize;


		// The local clock is shifted by Gateway.mDiffTime. For example, a reading of 1000 with
		// mDiffTime -20 gives time 980.
		this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

		// Entries are name=value strings in a fixed order. appid and clientId are read from
		// BaseRequest after super(). A null userId goes in as the text userId=null.
		List<String> signList = new ArrayList<String>();
		signList.add("action=" + this.action);
		signList.add("cmd=" + this.cmd);
		signList.add("appid=" + this.appid);
		signList.add("clientId=" + this.clientId);
		signList.add("userId=" + this.userId);
		signList.add("pageNo=" + this.pageNo);
		signList.add("pageSize=" + this.pageSize);
		signList.add("time=" + this.time);
		// This class does not fold later changes to the public fields into checkCode, so set
		// userId and paging through the constructor.
		this.checkCode = GatewayUtil.createCheckCode(signList);

	}

	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("action", this.action);
		map.put("cmd", this.cmd);
		map.put("appid", String.valueOf(this.appid));
		map.put("clientId", this.clientId);
		map.put("userId", this.userId);
		map.put("pageNo", String.valueOf(this.pageNo));
        map.put("pageSize", String.valueOf(this.pageSize));
		map.put("time", String.valueOf(this.time));
		map.put("checkCode", this.checkCode);
		// The caller gets whatever GatewayUtil.encodeDesMap returns, not the map built above.
		return GatewayUtil.encodeDesMap(map);
	}

	@Override
	public String toString() {
		return "StockListReq [userId=" + userId + ", pageNo=" + pageNo
				+ ", pageSize=" + pageSize + ", appid=" + appid + ", action="
				+ action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

}

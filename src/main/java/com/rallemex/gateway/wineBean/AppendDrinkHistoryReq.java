/*
 * Builds the paged append-drink history query, with action "Order" and cmd "appendDrinkHistory",
 * for a buyer and brand between two times. The constructor stamps time with Gateway.mDiffTime
 * added. It then joins action, cmd, appid, the filters, the page values and time into key=value
 * strings, which GatewayUtil.createCheckCode turns into checkCode. toMap sends the same values
 * with checkCode through GatewayUtil.encodeDesMap. The fields are public, so reassigning one after
 * construction leaves checkCode built from the old value.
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

public class AppendDrinkHistoryReq extends BaseRequest{
	public String buyerUserId;		//用户ID
	public String brandId;		//品牌ID
	public String beginTime;		//开始时间
	public String endTime;		//结束时间
	public  int pageNo;;		//页号
	public int pageSize;		//page size
	//补酒历史记录查询
	public AppendDrinkHistoryReq(String buyerUserId, String brandId,
			String beginTime, String endTime, int pageNo, int pageSize) {
		super();
		action = "Order";
		cmd = "appendDrinkHistory";
		this.buyerUserId = buyerUserId;
		this.brandId = brandId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
		
		// Every key added here has a matching put in toMap. A key added to one place but not the
		// other would make the checked values and the sent values differ.
		List<String> args = new ArrayList<String>();
		args.add("action=" + action);
		args.add("cmd=" + cmd);
		args.add("appid=" + appid);
		args.add("buyerUserId=" + buyerUserId);
		args.add("brandId=" + brandId);
		args.add("beginTime=" + beginTime);
		args.add("endTime=" + endTime);
		// Page values are ints written in decimal. For example, pageNo 2 gives "pageNo=2" here and
		// "2" in toMap, so both carry the same text.
		args.add("pageNo=" + pageNo);
		args.add("pageSize=" + pageSize);
		args.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(args);
	}
	
	public Map<String, String> toMap() {		
		Map<String, String> argMap = new HashMap<String, String>();
		argMap.put("action", action);
		argMap.put("cmd", cmd);
		argMap.put("appid", String.valueOf(appid));
		argMap.put("buyerUserId", buyerUserId);
		argMap.put("brandId", brandId);
		argMap.put("beginTime", beginTime);
		argMap.put("endTime", endTime);
		argMap.put("pageNo", String.valueOf(pageNo));
		argMap.put("pageSize", String.valueOf(pageSize));
		argMap.put("time", String.valueOf(time));
		argMap.put("checkCode", checkCode);
		return GatewayUtil.encodeDesMap(argMap);
	}
	
	@Override
	public String toString() {
		return "AppendDrinkHistoryReq [buyerUserId=" + buyerUserId
				+ ", brandId=" + brandId + 
				", beginTime=" + beginTime + 
				", endTime=" + endTime + 
				", pageNo=" + pageNo + 
				", pageSize=" + pageSize + 
				", action=" + action + 
				", cmd=" + cmd + 
				", time=" + time + 
				", checkCode=" + checkCode + "]";
	}
	
}

/*
 * Builds the parameters for the HandClient findLogisticsCompany command: a store name filter plus
 * page number and page size. The constructor sets action, cmd and the offset time, then hashes all
 * the fields into checkCode. toMap reproduces those fields as strings, adds checkCode, and returns
 * the result of GatewayUtil.encodeDesMap.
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

public class LogisticsCompanyListReq extends BaseRequest {

	public String storeName;
	public int pageNo;
	public int pageSize;

	public LogisticsCompanyListReq(String aStoreName, int aPageNo, int aPageSize) {
		super();
		action = "HandClient";
		cmd = "findLogisticsCompany";
		storeName = aStoreName;
		pageNo = aPageNo;
		pageSize = aPageSize;
		// The time is the local clock plus Gateway.mDiffTime, so a device clock that runs behind
		// by the offset is corrected here.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
    	// Eight pairs, ending with time, go into checkCode in this order. The int fields
    	// concatenate as decimal text, so pageNo 2 and pageSize 20 give "pageNo=2" and
    	// "pageSize=20". A null storeName is written as "storeName=null".
    	List<String> argList = new ArrayList<String>();
    	argList.add("action=" + action);
    	argList.add("cmd=" + cmd);
    	argList.add("appid=" + appid);
    	argList.add("clientId=" + clientId);
    	argList.add("storeName=" + storeName);
    	argList.add("pageNo=" + pageNo);
    	argList.add("pageSize=" + pageSize);
    	argList.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(argList);
	}
	
    public Map<String, String> toMap() {
        // String.valueOf gives the same decimal text the constructor signed, so pageNo 2 is sent
        // as "2". Values changed after construction are sent here but are not covered by
        // checkCode.
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("storeName", storeName);
        argMap.put("pageNo", String.valueOf(pageNo));
        argMap.put("pageSize", String.valueOf(pageSize));
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        // des
        Map<String, String> desMap = GatewayUtil.encodeDesMap(argMap);
        return desMap;
    }

	@Override
	public String toString() {
		return "LogisticsCompanyListReq [storeName=" + storeName + ", pageNo=" + pageNo + ", pageSize=" + pageSize
				+ ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode="
				+ checkCode + "]";
	}

}

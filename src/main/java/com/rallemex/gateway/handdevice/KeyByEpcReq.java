/*
 * Builds the parameters for the HandClient getKeyByEpc command from a device id and an EPC. The
 * constructor stamps the time and computes checkCode once over the fields. toMap later adds
 * checkCode to the map and passes it through GatewayUtil.encodeDesMap.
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

public class KeyByEpcReq extends BaseRequest {
	
	public String devId;
	public String epc;
	
	public KeyByEpcReq(String aDevId, String aEpc) {
		super();
		action = "HandClient";
		cmd = "getKeyByEpc";
		devId = aDevId;
		epc = aEpc;
		// The time is the local clock shifted by Gateway.mDiffTime; with a clock of 1000 and an
		// offset of 5 it becomes 1005.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
    	// checkCode covers these seven "key=value" pairs, in this order, and not itself. A null
    	// epc is written as "epc=null". Fields changed after construction are sent by toMap but
    	// are not covered by checkCode.
    	List<String> argList = new ArrayList<String>();
    	argList.add("action=" + action);
    	argList.add("cmd=" + cmd);
    	argList.add("appid=" + appid);
    	argList.add("clientId=" + clientId);
    	argList.add("devId=" + devId);
    	argList.add("epc=" + epc);
    	argList.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(argList);
	}
	
    public Map<String, String> toMap() {
        // The keys repeat the names hashed in the constructor, plus checkCode as an eighth entry.
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("devId", devId);
        argMap.put("epc", epc);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        // des
        Map<String, String> desMap = GatewayUtil.encodeDesMap(argMap);
        return desMap;
    }

	@Override
	public String toString() {
		return "KeyByTidReq [devId=" + devId + ", epc=" + epc + ", appid="
				+ appid + ", action=" + action + ", cmd=" + cmd + ", time="
				+ time + ", checkCode=" + checkCode + "]";
	}

}

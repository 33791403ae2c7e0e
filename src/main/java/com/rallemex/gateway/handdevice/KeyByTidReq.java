/*
 * Builds the parameters for the HandClient getKeyByTid command from a device id and a TID. The
 * constructor fixes action, cmd and time and signs them into checkCode. toMap emits the same
 * fields plus checkCode through GatewayUtil.encodeDesMap.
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

public class KeyByTidReq extends BaseRequest {
	
	public String devId;
	public String tid;

	public KeyByTidReq(String aDevId, String aTid) {
		super();
		action = "HandClient";
		cmd = "getKeyByTid";
		devId = aDevId;
		tid = aTid;
		// With a clock reading of 2000 and Gateway.mDiffTime of -3, the stored time is 1997.
		time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
    	// The signed list holds seven pairs, from action through time, in this order. Changing
    	// devId or tid later does not update checkCode, and a null tid appears as "tid=null".
    	List<String> argList = new ArrayList<String>();
    	argList.add("action=" + action);
    	argList.add("cmd=" + cmd);
    	argList.add("appid=" + appid);
    	argList.add("clientId=" + clientId);
    	argList.add("devId=" + devId);
    	argList.add("tid=" + tid);
    	argList.add("time=" + time);
		checkCode = GatewayUtil.createCheckCode(argList);
	}
	
    public Map<String, String> toMap() {
        // The eight keys are the seven signed names plus checkCode, written into a HashMap with no
        // set order.
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("devId", devId);
        argMap.put("tid", tid);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        // des
        Map<String, String> desMap = GatewayUtil.encodeDesMap(argMap);
        return desMap;
    }

	@Override
	public String toString() {
		return "KeyByTidReq [devId=" + devId + ", tid=" + tid + ", appid="
				+ appid + ", action=" + action + ", cmd=" + cmd + ", time="
				+ time + ", checkCode=" + checkCode + "]";
	}

}

/*
 * Builds the parameters of the HandClient getRFID call. The constructor stores type, clientId,
 * userId, tid and rfid, stamps time, and computes checkCode once from a list of key=value strings
 * in a fixed order. toMap later emits the same values plus checkCode and passes the map through
 * GatewayUtil.encodeDesMap. Fields changed after construction reach the map but not the check
 * code.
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

public class RFIDGetReq extends BaseRequest {

    public int type;
    /**
     * Declaring clientId here hides the inherited field of that name, so the constructor argument
     * is what goes into both the check code and the map.
     */
    public String clientId;
    public String userId;
    public String tid;
    public String rfid;

    public RFIDGetReq(int type, String clientId, String userId, String tid, String rfid) {
        action = "HandClient";
        cmd = "getRFID";
        this.type = type;
        this.clientId = clientId;
        this.userId = userId;
        this.tid = tid;
        this.rfid = rfid;
        // Set once here, so the time and the check code built from it stay the same however late
        // toMap is called.
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);
        args.add("type=" + type);
        args.add("userId=" + userId);
        args.add("tid=" + tid);
        args.add("rfid=" + rfid);
        args.add("time=" + time);
        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("type", String.valueOf(type));
        argMap.put("userId", userId);
        argMap.put("tid", tid);
        argMap.put("rfid", rfid);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "RFIDGetReq [type=" + type + ", clientId=" + clientId + ", userId=" + userId + ", tid=" + tid + ", rfid=" + rfid + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + "]";
    }
}

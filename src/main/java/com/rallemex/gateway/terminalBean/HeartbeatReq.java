/*
 * Builds the signed, encoded heartbeat request for the gateway, carrying only a device ID besides
 * the common fields. The constructor stamps the time and computes checkCode once. toMap resends
 * those values with checkCode through GatewayUtil.encodeDesMap.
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
 * 心跳请求
 */
public class HeartbeatReq extends BaseRequest {
    /**
     * 终端设备号
     */
    public String devId;

    /**
     * @param devId 终端设备号
     */
    public HeartbeatReq(String devId) {
        this.action = "Client";
        this.cmd = "heartbeat";
        this.devId = devId;
        // Each new instance takes a fresh timestamp, local time plus Gateway.mDiffTime, so every
        // heartbeat needs a new object.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("devId=" + this.devId);
        args.add("time=" + this.time);
        // The signature covers action, cmd, appid, devId and time in this order.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("devId", this.devId);
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // Returns the encoded form of the five values plus checkCode.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "HeartbeatReq [devId=" + devId + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + "]";
    }
}

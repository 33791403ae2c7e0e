/*
 * Builds the signed, encoded request for the gateway's modifyRunStatus command from a device ID
 * and an integer run status. The constructor stamps the time and computes checkCode once from the
 * key=value list. toMap sends the same values with checkCode through GatewayUtil.encodeDesMap.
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
 * 状态同步（温度 重量 运行状态：开机 关机 维修 正常）
 */
public class ModifyRunStatusReq extends BaseRequest {
    /**
     * 终端设备
     */
    public String devId;
    /**
     * 运行状态：0 开机 1 关机 2 维修 3 正常 4 空闲 5 使用中
     */
    public int devRunStatus;

    /**
     * @param devId        终端设备
     * @param devRunStatus 运行状态
     */
    public ModifyRunStatusReq(String devId, int devRunStatus) {
        this.action = "Client";
        this.cmd = "modifyRunStatus";
        this.devId = devId;
        this.devRunStatus = devRunStatus;
        // The time is local time plus Gateway.mDiffTime, shared by the signature and the sent map.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("devId=" + this.devId);
        // devRunStatus is not range-checked, so any int is signed. A status of 2 is signed as
        // "devRunStatus=2" and sent as "2".
        args.add("devRunStatus=" + this.devRunStatus);
        args.add("time=" + this.time);
        // The check code is fixed here from six strings in this order. Changing the public fields
        // later leaves it unchanged.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("devId", this.devId);
        argMap.put("devRunStatus", String.valueOf(this.devRunStatus));
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The six values plus checkCode are passed to encodeDesMap, whose result is returned.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // Prints every field, including appid and checkCode.
        return "ModifyRunStatusReq [devId=" + devId + ", devRunStatus=" + devRunStatus + ", appid=" + appid
                + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

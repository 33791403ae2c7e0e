/*
 * Builds the signed, encoded request for the gateway's devOpt command, which names a device and an
 * integer operate code. The constructor stamps the time and computes checkCode once from the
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
 * 远程控制命令
 */
public class DevOperationReq extends BaseRequest {
    /**
     * 终端设备
     */
    public String devId;
    /**
     * 相同功能归类(开关类操作提供两套逻辑) 1: 标识相同库位两次操作为打开和关闭 2: 该货柜无关门装置，利用位置定义为开关灯和电源
     */
    public int operate;

    /**
     * @param devId   终端设备
     * @param operate 相同功能归类(开关类操作提供两套逻辑)
     */
    public DevOperationReq(String devId, int operate) {
        this.action = "Client";
        this.cmd = "devOpt";
        this.devId = devId;
        this.operate = operate;
        // The time is local time plus Gateway.mDiffTime; 500 plus 20 would be signed and sent as
        // 520.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("devId=" + this.devId);
        // operate is not range-checked here; any int is signed and sent as its decimal text, so 2
        // becomes "2".
        args.add("operate=" + this.operate);
        args.add("time=" + this.time);
        // The check code is computed once from these six strings in this order, so later changes
        // to devId or operate do not update it.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("devId", this.devId);
        argMap.put("operate", String.valueOf(this.operate));
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The map pairs the same six values with checkCode before encodeDesMap transforms it for
        // sending.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "DevOperationReq [devId=" + devId + ", operate=" + operate + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

/*
 * Builds the signed, encoded request for the gateway's impaleReport command. It reports a device,
 * a get-out record, an impale time and two RFID strings. The constructor stamps the time and
 * computes checkCode once from the key=value list. toMap resends the same values with checkCode
 * through GatewayUtil.encodeDesMap. All five caller values are strings and pass through unchanged.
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
 * 插桶过程处理
 */
public class ImpaleReportReq extends BaseRequest {
    /**
     * 终端设标示
     */
    public String devId;
    /**
     * 开门出酒记录
     */
    public String getOutNo;
    /**
     * 插桶时间
     */
    public String impaleTime;
    /**
     * 桶版本识别码
     */
    public String barrelRFID;
    /**
     * 温度版本识别码
     */
    public String tempRFID;

    /**
     * @param devId      终端设标示
     * @param getOutNo   开门出酒记录
     * @param impaleTime 插桶时间
     * @param barrelRFID 桶版本识别码
     * @param tempRFID   温度版本识别码
     */
    public ImpaleReportReq(String devId, String getOutNo, String impaleTime, String barrelRFID, String tempRFID) {
        this.action = "Client";
        this.cmd = "impaleReport";
        this.devId = devId;
        this.getOutNo = getOutNo;
        this.impaleTime = impaleTime;
        this.barrelRFID = barrelRFID;
        this.tempRFID = tempRFID;
        // The time is local time plus Gateway.mDiffTime, separate from the caller-supplied
        // impaleTime.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("devId=" + this.devId);
        args.add("getOutNo=" + this.getOutNo);
        args.add("impaleTime=" + this.impaleTime);
        args.add("barrelRFID=" + this.barrelRFID);
        // Both RFID strings are signed exactly as given, so any formatting the caller applies must
        // also appear in toMap's values.
        args.add("tempRFID=" + this.tempRFID);
        args.add("time=" + this.time);
        // The signature covers nine strings in this order: action, cmd, appid, devId, getOutNo,
        // impaleTime, barrelRFID, tempRFID, time.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("devId", this.devId);
        argMap.put("getOutNo", this.getOutNo);
        argMap.put("impaleTime", this.impaleTime);
        argMap.put("barrelRFID", this.barrelRFID);
        argMap.put("tempRFID", this.tempRFID);
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The same nine values plus checkCode are encoded by encodeDesMap and returned.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // Prints every field except appid.
        return "ImpaleReportReq [devId=" + devId + ", getOutNo=" + getOutNo + ", impaleTime=" + impaleTime
                + ", barrelRFID=" + barrelRFID + ", tempRFID=" + tempRFID + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

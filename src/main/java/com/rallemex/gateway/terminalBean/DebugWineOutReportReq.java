/*
 * Builds the signed, encoded request for the gateway's debugGetOutReport command under the Device
 * action rather than Client. The constructor records the card, store, device, location number,
 * count and door-open time. It then stamps the time and computes checkCode once from the key=value
 * list. toMap sends the same values with checkCode through GatewayUtil.encodeDesMap. Because
 * checkCode is fixed at construction, later writes to the public fields are not reflected in it.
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
 * 调试取酒
 */
public class DebugWineOutReportReq extends BaseRequest {
    /**
     * 刷卡卡号 RFID标识号 (用来验证是否为有效的合法用户)
     */
    public String cardId;
    /**
     * 门店ID
     */
    public String storeId;
    /**
     * 终端设备ID
     */
    public String devId;
    /**
     * 库位号（换算为控制板引脚）结合光电门状态
     */
    public int devOutNo;
    /**
     * 获取酒次数(统计专用)
     */
    public int getOutNumber;
    /**
     * 开门时间
     */
    public String getOutTime;

    /**
     * @param cardId      刷卡卡号 RFID标识号 (用来验证是否为有效的合法用户)
     * @param storeId     门店ID
     * @param devId       终端设备ID
     * @param devOutNo    库位号（换算为控制板引脚）结合光电门状态
     * @param getOutNumber 获取酒次数(统计专用)
     * @param getOutTime  开门时间
     */
    public DebugWineOutReportReq(String cardId, String storeId, String devId, int devOutNo, int getOutNumber,
                                 String getOutTime) {
        // Device, not Client, is the action that is both signed and sent for this command.
        this.action = "Device";
        this.cmd = "debugGetOutReport";
        this.cardId = cardId;
        this.storeId = storeId;
        this.devId = devId;
        this.devOutNo = devOutNo;
        this.getOutNumber = getOutNumber;
        this.getOutTime = getOutTime;
        // The time is local time plus Gateway.mDiffTime, computed once and shared by the signature
        // and toMap.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("cardId=" + this.cardId);
        args.add("storeId=" + this.storeId);
        args.add("devId=" + this.devId);
        // Integer fields are concatenated here and converted with String.valueOf in toMap. Both
        // give the same decimal text, so a devOutNo of 3 is signed and sent as "3".
        args.add("devOutNo=" + this.devOutNo);
        args.add("getOutNumber=" + this.getOutNumber);
        args.add("getOutTime=" + this.getOutTime);
        args.add("time=" + this.time);
        // The signature covers ten strings in this order: action, cmd, appid, cardId, storeId,
        // devId, devOutNo, getOutNumber, getOutTime, time.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("cardId", this.cardId);
        argMap.put("storeId", this.storeId);
        argMap.put("devId", this.devId);
        argMap.put("devOutNo", String.valueOf(this.devOutNo));
        argMap.put("getOutNumber", String.valueOf(this.getOutNumber));
        argMap.put("getOutTime", this.getOutTime);
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The ten values plus checkCode are handed to encodeDesMap, and its result is what the
        // caller gets.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // Prints every field, including appid and checkCode.
        return "DebugWineOutReportReq [cardId=" + cardId + ", storeId=" + storeId + ", devId=" + devId + ", devOutNo="
                + devOutNo + ", getOutNumber=" + getOutNumber + ", getOutTime=" + getOutTime + ", appid=" + appid
                + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

/*
 * Builds the signed, encoded request for the gateway's cleanReport command, covering card, store,
 * device, location number and cleaning time. The fields are public, but checkCode is computed once
 * in the constructor from their values at that moment. Assigning a field afterwards therefore
 * changes what toMap sends without changing the signature. toMap copies the same values plus
 * checkCode into a map and passes it to GatewayUtil.encodeDesMap.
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
 * 用户洗杯网关请求
 */
public class CleanReportReq extends BaseRequest {
    /**
     * 刷卡卡号 RFID标识号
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
     * 位置号 库位柜号
     */
    public String devOutNo;
    /**
     * 洗杯时间
     */
    public String cleanTime;

    /**
     * @param cardId    刷卡卡号 RFID标识号
     * @param storeId   门店ID
     * @param devId     终端设备ID
     * @param devOutNo  位置号 库位柜号
     * @param cleanTime 洗杯时间
     */
    public CleanReportReq(String cardId, String storeId, String devId, String devOutNo, String cleanTime) {
        this.action = "Client";
        this.cmd = "cleanReport";
        this.cardId = cardId;
        this.storeId = storeId;
        this.devId = devId;
        this.devOutNo = devOutNo;
        this.cleanTime = cleanTime;
        // The request time is local time plus Gateway.mDiffTime. For example, 2000 plus 30 is
        // signed and sent as 2030.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("cardId=" + this.cardId);
        args.add("storeId=" + this.storeId);
        args.add("devId=" + this.devId);
        args.add("devOutNo=" + this.devOutNo);
        // cleanTime is a string supplied by the caller, separate from time, which the constructor
        // stamps itself.
        args.add("cleanTime=" + this.cleanTime);
        args.add("time=" + this.time);
        // The signature covers nine key=value strings in this order, with every value as the
        // caller passed it.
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
        argMap.put("devOutNo", this.devOutNo);
        argMap.put("cleanTime", this.cleanTime);
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The map holds the same nine values plus checkCode, then goes through encodeDesMap before
        // it is returned.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // Leaves appid out of the printed fields.
        return "CleanReportReq [cardId=" + cardId + ", storeId=" + storeId + ", devId=" + devId + ", devOutNo="
                + devOutNo + ", cleanTime=" + cleanTime + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + "]";
    }
}

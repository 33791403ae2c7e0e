/*
 * Builds the HandClient reportLostBarrel call for a store, a user, a ramark text and barrelIds.
 * The constructor passes action, cmd, appid, clientId, the four values and time, in that order, to
 * GatewayUtil.createCheckCode. toMap sends the same keys plus checkCode through
 * GatewayUtil.encodeDesMap.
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

public class ReportLostBarrelReq extends BaseRequest {
    public String storeId;
    public String userId;
    public String ramark;
    /**
     * barrelIds is passed as one string and is neither split nor checked in this class.
     */
    public String barrelIds;

    public ReportLostBarrelReq(String storeId, String userId, String ramark, String barrelIds) {
        action = "HandClient";
        cmd = "reportLostBarrel";
        this.storeId = storeId;
        this.userId = userId;
        this.ramark = ramark;
        this.barrelIds = barrelIds;
        // The clock reading is shifted by Gateway.mDiffTime and stored once, and both the signed
        // time and the sent time are read from this one field.
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);
        args.add("storeId=" + storeId);
        args.add("userId=" + userId);
        args.add("ramark=" + ramark);
        args.add("barrelIds=" + barrelIds);
        args.add("time=" + time);
        // Built once, so later edits to the public fields are sent by toMap but are not reflected
        // in checkCode.
        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("storeId", storeId);
        argMap.put("userId", userId);
        argMap.put("ramark", ramark);
        argMap.put("barrelIds", barrelIds);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "ReportLostBarrelReq ["
                + "storeId=" + storeId
                + ", userId=" + userId
                + ", ramark=" + ramark
                + ", barrelIds=" + barrelIds
                + ", appid=" + appid
                + ", action=" + action
                + ", cmd=" + cmd
                + ", time=" + time
                + ", checkCode=" + checkCode
                + "]";
    }
}

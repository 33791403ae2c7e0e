/*
 * Builds the signed parameters for the HandClient emptyBarrelIn command. The constructor stores
 * the inputs, stamps the time and derives checkCode from an ordered name=value list. toMap then
 * puts the same values plus checkCode into a map and returns GatewayUtil.encodeDesMap's result.
 * checkCode is computed only once, so changing a public field after construction makes toMap send
 * values that checkCode was not built from.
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

/**
 * 扫描空桶入库
 */
public class EmptyBarrelInReq extends BaseRequest {

    public String storeId; // 门店ID
    public String userId; // 用户ID
    public String boundId; // BOUND标签唯一标识
    public String barrelRFIDs; // RFID列表

    public EmptyBarrelInReq(String storeId, String userId, String boundId, String barrelRFIDs) {

        action = "HandClient";
        cmd = "emptyBarrelIn";

        this.storeId = storeId;
        this.userId = userId;
        this.boundId = boundId;
        this.barrelRFIDs = barrelRFIDs;
        // Local clock plus Gateway.mDiffTime; it is set before the list below because time is both
        // signed and sent.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);

        args.add("storeId=" + storeId);
        args.add("userId=" + userId);
        args.add("boundId=" + boundId);
        // String concatenation turns a null field into the text "null" here, while toMap stores a
        // real null value.
        args.add("barrelRFIDs=" + barrelRFIDs);

        args.add("time=" + time);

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
        argMap.put("boundId", boundId);
        argMap.put("barrelRFIDs", barrelRFIDs);

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "EmptyBarrelInReq [storeId=" + storeId + ", userId=" + userId + ", boundId=" + boundId
                + ", barrelRFIDs=" + barrelRFIDs + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

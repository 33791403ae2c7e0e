/*
 * Builds the signed parameters for the HandClient emptyBarrelOut command, carrying the receiving
 * store, the user, the RFID list and the autoIn flag. The constructor signs these, with the
 * shifted time, into checkCode. toMap rebuilds them as a map with checkCode and returns
 * GatewayUtil.encodeDesMap's result.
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
 * 扫描空桶出库
 */
public class EmptyBarrelOutReq extends BaseRequest {

    public String receiveStoreId; // 接收方门店 Id
    public String userId; // 用户 Id
    public String barrelRFIDs; // RFID列表
    /**
     * Kept as a String and signed and sent verbatim, so its exact text, not a parsed boolean, is
     * what goes into the check code.
     */
    public String autoIn; // 是否调出即入库

    public EmptyBarrelOutReq(String receiveStoreId, String userId, String barrelRFIDs, String autoIn) {

        action = "HandClient";
        cmd = "emptyBarrelOut";

        this.receiveStoreId = receiveStoreId;
        this.userId = userId;
        this.barrelRFIDs = barrelRFIDs;
        this.autoIn = autoIn;
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // The list fixes the signing order: common fields, then the command fields, then time;
        // checkCode is not part of its own input.
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);

        args.add("receiveStoreId=" + receiveStoreId);
        args.add("userId=" + userId);
        args.add("barrelRFIDs=" + barrelRFIDs);
        args.add("autoIn=" + autoIn);

        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        // A HashMap keeps no key order, unlike the signed list.
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);

        argMap.put("receiveStoreId", receiveStoreId);
        argMap.put("userId", userId);
        argMap.put("barrelRFIDs", barrelRFIDs);
        argMap.put("autoIn", autoIn);

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "EmptyBarrelOutReq [receiveStoreId=" + receiveStoreId + ", userId=" + userId + ", barrelRFIDs="
                + barrelRFIDs + ", autoIn=" + autoIn + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

/*
 * Builds the signed parameters for the HandClient register command from a client id and a store
 * id. The constructor derives checkCode from the ordered list, and toMap returns the encodeDesMap
 * result of the same values plus checkCode.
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
 * 手持设备注册
 */
public class HandRegisterReq extends BaseRequest {

    /**
     * Hides the inherited clientId, so the value passed in, not the superclass field, is signed
     * and sent.
     */
    public String clientId;
    public String storeId; // 门店Id

    public HandRegisterReq(String clientId, String storeId) {

        action = "HandClient";
        cmd = "register";

        this.clientId = clientId;
        this.storeId = storeId;
        // Shifted by Gateway.mDiffTime and fixed for the object's life, because checkCode depends
        // on it.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);

        args.add("storeId=" + storeId); // 门店Id

        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);

        argMap.put("storeId", storeId); // 门店Id

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "HandRegisterReq [clientId=" + clientId + ", storeId=" + storeId + ", appid=" + appid + ", action="
                + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

/*
 * Builds the HandClient stockCheck call for one store, user and brand along with rfids. The
 * constructor fixes action, cmd and time, and signs them with appid, clientId and the four values
 * through GatewayUtil.createCheckCode. toMap sends the same keys plus checkCode through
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

/**
 * 库存盘点
 */
public class StockCheckReq extends BaseRequest {

    public String storeId;
    public String userId;
    public String brandId;
    /**
     * rfids holds all the tags in one string, and this class neither splits nor checks it.
     */
    public String rfids;

    public StockCheckReq(String storeId, String userId, String brandId, String rfids) {
        action = "HandClient";
        cmd = "stockCheck";
        this.storeId = storeId;
        this.userId = userId;
        this.brandId = brandId;
        this.rfids = rfids;
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        // clientId comes from the inherited field; a null there is signed as the text "null" but
        // put in the map as null.
        args.add("clientId=" + clientId);
        args.add("storeId=" + storeId);
        args.add("userId=" + userId);
        args.add("brandId=" + brandId);
        args.add("rfids=" + rfids);
        args.add("time=" + time);
        // Fixed at construction, so edits to the public fields afterwards change the sent values
        // but not checkCode.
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
        argMap.put("brandId", brandId);
        argMap.put("rfids", rfids);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "StockCheckReq ["
                + "storeId=" + storeId + ", userId=" + userId + ", brandId="
                + brandId + ", rfids=" + rfids + ", appid=" + appid
                + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + "]";
    }
}

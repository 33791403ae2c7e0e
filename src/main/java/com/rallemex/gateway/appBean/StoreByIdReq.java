/*
 * Builds the signed queryStoreById request, which uses action Client rather than APP. The
 * constructor computes checkCode over action, cmd, appid, storeId and time. toMap sends exactly
 * those keys plus checkCode through GatewayUtil.encodeDesMap.
 */
package com.rallemex.gateway.appBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根据商户ID查询商户信息请求
 */

public class StoreByIdReq extends BaseRequest {
    public String storeId;

    public StoreByIdReq(String storeId) {
        // The action value is part of the signed text, so changing it here changes checkCode as
        // well as the action field that toMap sends.
        action = "Client";
        cmd = "queryStoreById";
        this.storeId = storeId;
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("storeId=" + storeId);
        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));

        argMap.put("storeId", storeId);

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "StoreByIdReq [storeId=" + storeId + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

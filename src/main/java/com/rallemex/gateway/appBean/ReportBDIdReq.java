/*
 * Builds the signed reportBaiduId request under action APP, carrying a buyer user ID and a Baidu
 * ID. The constructor stamps the time with Gateway.mDiffTime and computes checkCode once from the
 * listed "key=value" strings. toMap sends those same values and the code through
 * GatewayUtil.encodeDesMap, so the fields should stay as they were constructed.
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
 * 上报百度ID请求
 */

public class ReportBDIdReq extends BaseRequest {
    public String buyerUserId;
    public String baiduId;

    public ReportBDIdReq(String buyerUserId, String baiduId) {
        action = "APP";
        cmd = "reportBaiduId";
        this.buyerUserId = buyerUserId;
        this.baiduId = baiduId;
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // The six entries here must use the same keys and values as toMap. For example, with
        // buyerUserId "42" the list gets "buyerUserId=42" and the map gets "42" under the key
        // buyerUserId.
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("buyerUserId=" + buyerUserId);
        args.add("baiduId=" + baiduId);
        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));

        argMap.put("buyerUserId", buyerUserId);
        argMap.put("baiduId", baiduId);

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "ReportBDIdReq [buyerUserId=" + buyerUserId + ", baiduId=" + baiduId
                + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time="
                + time + ", checkCode=" + checkCode + "]";
    }
}

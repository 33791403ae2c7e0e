/*
 * Builds the signed parameters for the HandClient findBoundNotConfig paging query. The constructor
 * signs the user, page number and page size together with the time, and toMap sends those values
 * plus checkCode through GatewayUtil.encodeDesMap.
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
 * 查询空桶没有关联的绑定信息
 */
public class EmptyBarrelListReq extends BaseRequest {

    public String userId; // 用户 ID
    public int pageNo; // 页码
    public int pageSize; // 分页大小

    public EmptyBarrelListReq(String userId, int pageNo, int pageSize) {

        action = "HandClient";
        cmd = "findBoundNotConfig";

        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        // Stamped once with Gateway.mDiffTime added; the object keeps this time, so every toMap
        // call sends the same time and checkCode.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);

        args.add("userId=" + userId);
        // Page values are signed as their decimal text, e.g. pageNo 2 becomes "pageNo=2", which
        // matches String.valueOf in toMap.
        args.add("pageNo=" + pageNo);
        args.add("pageSize=" + pageSize);

        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);

        // Only userId can be null among these; a null goes into the map as a null value, although
        // it was signed as the text "null".
        argMap.put("userId", userId);
        argMap.put("pageNo", String.valueOf(pageNo));
        argMap.put("pageSize", String.valueOf(pageSize));

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "EmptyBarrelListReq [userId=" + userId + ", pageNo=" + pageNo + ", pageSize=" + pageSize + ", appid="
                + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

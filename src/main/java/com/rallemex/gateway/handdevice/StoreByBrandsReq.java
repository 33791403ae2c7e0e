/*
 * Builds the signed parameters for the findBrandsForStore command of the HandClient action from a
 * user and a store. The constructor computes checkCode over the fields in a fixed order, and toMap
 * sends the same fields with it.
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

public class StoreByBrandsReq extends BaseRequest
{
    public String userId;
    public String storeId;

    public StoreByBrandsReq(String userId, String storeId)
    {
        super();
        this.action = "HandClient";
        this.cmd = "findBrandsForStore";
        this.userId = userId;
        this.storeId = storeId;
        // The stamp is the local clock plus Gateway.mDiffTime. A reading of 700 with mDiffTime
        // -100 gives 600.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // The order is action, cmd, appid, clientId, userId, storeId, then time. A null storeId is
        // signed as storeId=null.
        List<String> signList = new ArrayList<String>();
        signList.add("action=" + this.action);
        signList.add("cmd=" + this.cmd);
        signList.add("appid=" + this.appid);
        signList.add("clientId=" + this.clientId);
        signList.add("userId=" + this.userId);
        signList.add("storeId=" + this.storeId);
        signList.add("time=" + this.time);
        // userId and storeId are public, but this class signs them only at construction, so later
        // changes are not covered by checkCode.
        this.checkCode = GatewayUtil.createCheckCode(signList);

    }

    public Map<String, String> toMap()
    {
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", this.action);
        map.put("cmd", this.cmd);
        map.put("appid", String.valueOf(this.appid));
        map.put("clientId", this.clientId);
        map.put("userId", this.userId);
        map.put("storeId", this.storeId);
        map.put("time", String.valueOf(this.time));
        map.put("checkCode", this.checkCode);
        // What reaches RequestParams is the map GatewayUtil.encodeDesMap returns.
        return GatewayUtil.encodeDesMap(map);
    }

    @Override
    public String toString()
    {
        return "StoreByBrandsReq [userId=" + userId + ", storeId=" + storeId
                + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }

}

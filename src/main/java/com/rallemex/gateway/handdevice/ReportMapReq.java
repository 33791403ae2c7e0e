/*
 * Builds the Logistics reportMap call, which reports a tempRFID and barrelRFID pair with lgsTime,
 * longitude and latitude. Unlike the HandClient requests, action here is "Logistics". The
 * constructor signs the values with time through GatewayUtil.createCheckCode. toMap sends the same
 * keys plus checkCode through GatewayUtil.encodeDesMap.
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

public class ReportMapReq extends BaseRequest {
    public String tempRFID;
    public String barrelRFID;
    /**
     * lgsTime is a string supplied by the caller and kept apart from time; it is sent as given and
     * not adjusted by Gateway.mDiffTime.
     */
    public String lgsTime;
    /**
     * Coordinates travel as strings, so their format and precision are whatever the caller passes.
     */
    public String longitude;
    public String latitude;

    public ReportMapReq(String tempRFID, String barrelRFID, String lgsTime, String longitude, String latitude) {
        action = "Logistics";
        cmd = "reportMap";
        this.tempRFID = tempRFID;
        this.barrelRFID = barrelRFID;
        this.lgsTime = lgsTime;
        this.longitude = longitude;
        this.latitude = latitude;
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("clientId=" + clientId);
        args.add("tempRFID=" + tempRFID);
        args.add("barrelRFID=" + barrelRFID);
        args.add("lgsTime=" + lgsTime);
        args.add("longitude=" + longitude);
        args.add("latitude=" + latitude);
        args.add("time=" + time);
        // Signed once here. A null argument enters the list as the text "null", while toMap puts a
        // null value in the map.
        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("tempRFID", tempRFID);
        argMap.put("barrelRFID", barrelRFID);
        argMap.put("lgsTime", lgsTime);
        argMap.put("longitude", longitude);
        argMap.put("latitude", latitude);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "ReportMapReq ["
                + "tempRFID=" + tempRFID
                + ", barrelRFID=" + barrelRFID
                + ", lgsTime=" + lgsTime
                + ", longitude=" + longitude
                + ", latitude=" + latitude
                + ", appid=" + appid
                + ", action=" + action
                + ", cmd=" + cmd
                + ", time=" + time
                + ", checkCode=" + checkCode
                + "]";
    }
}

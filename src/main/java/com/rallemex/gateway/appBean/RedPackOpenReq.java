/*
 * Builds the signed parameters for the openMyRedPack command under action APP. The constructor
 * fixes every value, including a time shifted by Gateway.mDiffTime, and computes checkCode once
 * from "key=value" strings. toMap later returns the same values plus that code after
 * GatewayUtil.encodeDesMap processes the map. The code is never recomputed, so treat the fields as
 * fixed once the object is constructed.
 */
package com.rallemex.gateway.appBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打开红包请求
 */

public class RedPackOpenReq extends BaseRequest {
    @SerializedName("openId")
    public String openId;
    @SerializedName("packetSerialNum")
    public String packetSerialNum;

    public RedPackOpenReq(String openId, String packetSerialNum) {
        action = "APP";
        cmd = "openMyRedPack";
        this.openId = openId;
        this.packetSerialNum = packetSerialNum;
        // The local clock reading plus Gateway.mDiffTime becomes the one time value that is both
        // signed here and sent by toMap.
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // These six entries mirror the keys toMap sends besides checkCode. A field added to one
        // side must be added to the other with the same value.
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        args.add("openId=" + openId);
        args.add("packetSerialNum=" + packetSerialNum);
        args.add("time=" + time);

        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));

        argMap.put("openId", openId);
        argMap.put("packetSerialNum", packetSerialNum);

        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);

        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "RedPackOpenReq [openId=" + openId + ", packetSerialNum=" + packetSerialNum + ", action="
                + action + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

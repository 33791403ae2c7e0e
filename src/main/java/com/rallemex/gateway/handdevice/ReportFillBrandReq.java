/*
 * Builds the HandClient reportFillBrand call for a brandId, barrelRFID, tempRFID and packetBatch.
 * The constructor fixes action, cmd and time, and computes checkCode from a list of key=value
 * strings in a set order. toMap emits the same keys plus checkCode and returns them through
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
 * 填充品牌
 */
public class ReportFillBrandReq extends BaseRequest {

    public String brandId;
    public String barrelRFID;
    public String tempRFID;
    public String packetBatch;

    public ReportFillBrandReq(String brandId, String barrelRFID, String tempRFID, String packetBatch) {
        action = "HandClient";
        cmd = "reportFillBrand";
        this.brandId = brandId;
        this.barrelRFID = barrelRFID;
        this.tempRFID = tempRFID;
        this.packetBatch = packetBatch;
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<>();
        args.add("action=" + action);
        args.add("cmd=" + cmd);
        args.add("appid=" + appid);
        // clientId is not a constructor argument; whatever the inherited field holds at this point
        // is signed, and a null becomes the text "null" in this list.
        args.add("clientId=" + clientId);
        args.add("brandId=" + brandId);
        args.add("barrelRFID=" + barrelRFID);
        args.add("tempRFID=" + tempRFID);
        args.add("packetBatch=" + packetBatch);
        args.add("time=" + time);
        // Computed once, so changing a public field later alters the values toMap sends but not
        // this code.
        checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("brandId", brandId);
        argMap.put("barrelRFID", barrelRFID);
        argMap.put("tempRFID", tempRFID);
        argMap.put("packetBatch", packetBatch);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        // The map holds raw strings plus checkCode, and encoding is applied to the whole map only
        // at this step.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "ReportFillBrandReq ["
                + "brandId=" + brandId + ", barrelRFID=" + barrelRFID
                + ", tempRFID=" + tempRFID + ", packetBatch=" + packetBatch
                + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

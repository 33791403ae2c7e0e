/*
 * Builds the parameters for the HandClient newBarrelIn command from a user id, barrel id, barrel
 * RFID, batch, volume, type and brand id. The constructor records these values, stamps the offset
 * time, and computes checkCode over twelve ordered pairs. toMap sends the same twelve values plus
 * checkCode as strings, after GatewayUtil.encodeDesMap.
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

public class NewBarrelInReq extends BaseRequest {

    public String userId;
    public String barrelId;
    public String barrelRFID;
    public String makeBatch;
    public int barrelVolume;
    public int barrelType;
    public String brandId;

    /**
     * barrelVolume and barrelType are ints, both signed and sent as decimal text, so a volume of
     * 50 becomes "50".
     */
    public NewBarrelInReq(String aUserId, String aBarrelId, String aBarrelRFID, String aMakeBatch, int aBarrelVolume, int aBarrelType, String aBrandId) {
        super();
        action = "HandClient";
        cmd = "newBarrelIn";
        userId = aUserId;
        barrelId = aBarrelId;
        barrelRFID = aBarrelRFID;
        makeBatch = aMakeBatch;
        barrelVolume = aBarrelVolume;
        barrelType = aBarrelType;
        brandId = aBrandId;
        // The time adds Gateway.mDiffTime to the local clock; a reading of 1000 with an offset of
        // 5 gives 1005.
        time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        // The pairs are signed in this order: action, cmd, appid, clientId, the seven barrel
        // values, then time. A null argument appears as "name=null", for example "makeBatch=null".
        // Fields reassigned after construction are not reflected in checkCode.
        List<String> argList = new ArrayList<String>();
        argList.add("action=" + action);
        argList.add("cmd=" + cmd);
        argList.add("appid=" + appid);
        argList.add("clientId=" + clientId);
        argList.add("userId=" + userId);
        argList.add("barrelId=" + barrelId);
        argList.add("barrelRFID=" + barrelRFID);
        argList.add("makeBatch=" + makeBatch);
        argList.add("barrelVolume=" + barrelVolume);
        argList.add("barrelType=" + barrelType);
        argList.add("brandId=" + brandId);
        argList.add("time=" + time);
        checkCode = GatewayUtil.createCheckCode(argList);
    }

    public Map<String, String> toMap() {
        // The keys match the twelve signed names, plus checkCode. The ints pass through
        // String.valueOf, so they match the text that was signed.
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", action);
        argMap.put("cmd", cmd);
        argMap.put("appid", String.valueOf(appid));
        argMap.put("clientId", clientId);
        argMap.put("userId", userId);
        argMap.put("barrelId", barrelId);
        argMap.put("barrelRFID", barrelRFID);
        argMap.put("makeBatch", makeBatch);
        argMap.put("barrelVolume", String.valueOf(barrelVolume));
        argMap.put("barrelType", String.valueOf(barrelType));
        argMap.put("brandId", brandId);
        argMap.put("time", String.valueOf(time));
        argMap.put("checkCode", checkCode);
        // des
        Map<String, String> desMap = GatewayUtil.encodeDesMap(argMap);
        return desMap;
    }

    @Override
    public String toString() {
        // The printout adds clientId, which the other request printouts in this package leave out.
        return "NewBarrelInReq [userId=" + userId + ", barrelId=" + barrelId + ", barrelRFID=" + barrelRFID
                + ", makeBatch=" + makeBatch + ", barrelVolume=" + barrelVolume + ", barrelType=" + barrelType
                + ", brandId=" + brandId + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time="
                + time + ", checkCode=" + checkCode + ", clientId=" + clientId + "]";
    }

}

/*
 * Builds the signed, encoded parameter set for the gateway's checkVersionForClient command.
 * Besides the version and software type, it carries a device ID and an isRoot flag. The
 * constructor sets action and cmd, stamps the time, and computes checkCode once from the key=value
 * list. toMap then resends the same values with checkCode through GatewayUtil.encodeDesMap.
 * versionNum and isRoot go out as the caller's strings with no checking.
 */
package com.rallemex.gateway.terminalBean;

import com.common.util.TimeUtils;
import com.rallemex.gateway.BaseRequest;
import com.rallemex.gateway.Gateway;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.GatewayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交 显示端 或 终端 APP版本信息获得最新文件路径及版本信息
 */
public class CheckVersionClientReq extends BaseRequest {
    /**
     * 版本ID值会随着版本升级增加 版本ID不能重复 （app程序app版本配置文件中 versionCode = 1 ）
     */
    private String versionNum;
    /**
     * 软件类型 ：前台 后台 其他
     */
    private GatewayEnum.SoftType softType;
    /**
     * 终端设备ID
     */
    private String devId;
    /**
     * 是否为线上设备 0：标识线上 1：标识线下
     */
    private String isRoot;

    /**
     * @param versionNum 版本ID值会随着版本升级增加 版本ID不能重复 （app程序app版本配置文件中 versionCode = 1 ）
     * @param softType   软件类型 ：前台 后台 其他
     * @param devId      终端设备ID
     */
    public CheckVersionClientReq(String versionNum, GatewayEnum.SoftType softType, String devId, String isRoot) {
        this.action = "Client";
        this.cmd = "checkVersionForClient";
        this.versionNum = versionNum;
        this.softType = softType;
        this.devId = devId;
        this.isRoot = isRoot;
        // The timestamp is local time shifted by Gateway.mDiffTime, and the same long goes into
        // both the signature and toMap.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("versionNum=" + this.versionNum);
        // A null softType throws NullPointerException here, before any check code exists.
        args.add("softType=" + this.softType.getContext());
        args.add("devId=" + this.devId);
        // isRoot is passed through unchecked, so whatever string the caller gives is signed and
        // sent.
        args.add("isRoot=" + this.isRoot);
        args.add("time=" + this.time);
        // The signature covers action, cmd, appid, versionNum, softType, devId, isRoot and time,
        // in that order. A new field has to be added both here and in toMap.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("versionNum", this.versionNum);
        argMap.put("softType", this.softType.getContext());
        argMap.put("devId", this.devId);
        argMap.put("isRoot", this.isRoot);
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // This map holds the same keys as the signed list plus checkCode. A HashMap keeps no
        // order, so only the list above carries the field order.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        // Unlike the app request, this also prints isRoot, appid and clientId, where clientId
        // comes from BaseRequest.
        return "CheckVersionClientReq [versionNum=" + versionNum + ", softType=" + softType + ", devId=" + devId
                + ", isRoot=" + isRoot + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd + ", time=" + time
                + ", checkCode=" + checkCode + ", clientId=" + clientId + "]";
    }
}

/*
 * Builds the signed, encoded parameter set for the gateway's checkVersionForApp command from a
 * client version number and a software type. The constructor sets action and cmd, stamps the time,
 * and computes checkCode once from a key=value list. toMap then resends those same values with
 * checkCode through GatewayUtil.encodeDesMap.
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
public class CheckVersionAppReq extends BaseRequest {
    /**
     * 当前使用客户端版本
     */
    private int versionId;
    /**
     * 软件类型 ：前台 后台 其他
     */
    private GatewayEnum.SoftType softType;

    /**
     * @param versionId 当前使用客户端版本
     * @param softType  软件类型 ：前台 后台 其他
     */
    public CheckVersionAppReq(int versionId, GatewayEnum.SoftType softType) {
        this.action = "Client";
        this.cmd = "checkVersionForApp";
        this.versionId = versionId;
        this.softType = softType;
        // The time is the local time plus Gateway.mDiffTime. A local reading of 1000 with an
        // offset of 50 gives 1050, and that one value is both signed and sent.
        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;
        List<String> args = new ArrayList<String>();
        args.add("action=" + this.action);
        args.add("cmd=" + this.cmd);
        args.add("appid=" + this.appid);
        args.add("versionId=" + this.versionId);
        // softType must not be null, because its getContext() text is what gets signed and sent.
        args.add("softType=" + this.softType.getContext());
        args.add("time=" + this.time);
        // The check code is made from these strings in this exact order, so toMap has to send the
        // same values as text.
        this.checkCode = GatewayUtil.createCheckCode(args);
    }

    public Map<String, String> toMap() {
        Map<String, String> argMap = new HashMap<String, String>();
        argMap.put("action", this.action);
        argMap.put("cmd", this.cmd);
        argMap.put("appid", String.valueOf(this.appid));
        argMap.put("versionId", String.valueOf(this.versionId));
        argMap.put("softType", this.softType.getContext());
        argMap.put("time", String.valueOf(this.time));
        argMap.put("checkCode", this.checkCode);
        // The caller receives the map that GatewayUtil.encodeDesMap produces from these plain
        // values.
        return GatewayUtil.encodeDesMap(argMap);
    }

    @Override
    public String toString() {
        return "CheckVersionAppReq [versionId=" + versionId + ", softType=" + softType + ", action=" + action + ", cmd="
                + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }
}

/*
 * Builds the signed parameters for the Client getBrandById call. The constructor stamps time with
 * the local clock plus Gateway.mDiffTime and computes checkCode once over action, cmd, appid,
 * brandId and time. toMap sends the same values plus checkCode through GatewayUtil.encodeDesMap.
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
 * 根据品牌ID获取品牌详情 请求
 */
public class BrandInfoByIdReq extends BaseRequest
{
    public String brandId;

    public BrandInfoByIdReq(String brandId)
    {
        super();

        this.action = "Client";
        this.cmd = "getBrandById";
        this.brandId = brandId;

        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // brandId is a String here, though the entity's brandId is an int, so callers pass its
        // text: 12 becomes "brandId=12". Later changes to brandId or time are not reflected in
        // checkCode.
        List<String> list = new ArrayList<String>();
        list.add("action=" + this.action);
        list.add("cmd=" + this.cmd);
        list.add("appid=" + this.appid);
        list.add("brandId=" + this.brandId);
        list.add("time=" + this.time);

        this.checkCode = GatewayUtil.createCheckCode(list);

    }

    public Map<String, String> toMap()
    {
        Map<String, String> map = new HashMap<String, String>();

        map.put("action", this.action);
        map.put("cmd", this.cmd);
        map.put("appid", String.valueOf(this.appid));
        map.put("brandId", this.brandId);
        map.put("time", String.valueOf(this.time));
        map.put("checkCode", this.checkCode);

        return GatewayUtil.encodeDesMap(map);
    }

    @Override
    public String toString()
    {
        return "BrandInfoByIdReq [brandId=" + brandId + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }

}

/*
 * Builds the signed parameters for the Client brandInfoForApp call, a paged brand query that can
 * be filtered by brandName and type. The constructor stamps time with the local clock plus
 * Gateway.mDiffTime. It computes checkCode once over action, cmd, appid, pageNo, pageSize,
 * brandName, type and time. toMap sends those values with checkCode after passing them through
 * GatewayUtil.encodeDesMap.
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
 * 获取品牌/品牌系列/品牌系列首字母列表 请求
 */
public class BrandInfoAppReq extends BaseRequest
{
    public int pageNo;
    public int pageSize;
    public String brandName;
    public String type;

    /**
     * Unfiltered page: brandName and type become empty strings, so the check list holds
     * "brandName=" and "type=". For example, pageNo 1 and pageSize 20 add "pageNo=1" and
     * "pageSize=20" before them.
     */
    public BrandInfoAppReq(int pageNo, int pageSize)
    {
        this(pageNo, pageSize, "", "");
    }

    public BrandInfoAppReq(int pageNo, int pageSize, String brandName, String type)
    {
        super();

        this.action = "Client";
        this.cmd = "brandInfoForApp";
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.brandName = brandName;
        this.type = type;

        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // A null brandName or type would enter this list as the text "null" but reach toMap as a
        // null value. Fields changed after this point are not covered by checkCode.
        List<String> list = new ArrayList<String>();
        list.add("action=" + this.action);
        list.add("cmd=" + this.cmd);
        list.add("appid=" + this.appid);
        list.add("pageNo=" + this.pageNo);
        list.add("pageSize=" + this.pageSize);
        list.add("brandName=" + this.brandName);
        list.add("type=" + this.type);
        list.add("time=" + this.time);

        this.checkCode = GatewayUtil.createCheckCode(list);

    }

    public Map<String, String> toMap()
    {
        Map<String, String> map = new HashMap<String, String>();

        map.put("action", this.action);
        map.put("cmd", this.cmd);
        map.put("appid", String.valueOf(this.appid));
        map.put("pageNo", String.valueOf(this.pageNo));
        map.put("pageSize", String.valueOf(this.pageSize));
        map.put("brandName", this.brandName);
        map.put("type", this.type);
        map.put("time", String.valueOf(this.time));
        map.put("checkCode", this.checkCode);

        return GatewayUtil.encodeDesMap(map);
    }

    @Override
    public String toString()
    {
        return "BrandInfoAppReq [pageNo=" + pageNo + ", pageSize=" + pageSize + ", brandName="
                + brandName + ", type=" + type + ", appid=" + appid + ", action=" + action
                + ", cmd=" + cmd + ", time=" + time + ", checkCode=" + checkCode + "]";
    }

}

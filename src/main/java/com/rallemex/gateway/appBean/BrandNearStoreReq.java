/*
 * Builds the signed parameters for the Client queryStoreByBrand call, a paged store search by
 * brand with an optional store keyword and a position. The constructor stamps time with the local
 * clock plus Gateway.mDiffTime and computes checkCode once over every argument in a fixed order.
 * toMap sends the same keys with checkCode through GatewayUtil.encodeDesMap. Longitude and
 * latitude are passed through as strings without parsing.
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
 * 根据品牌查询门店 请求
 */
public class BrandNearStoreReq extends BaseRequest
{
    public String brandId;
    public String brandName;
    public int pageNo;
    public int pageSize;
    public String storeLongitude;
    public String storeLatitude;
    public String storeKeyword;

    /**
     * The parameter order differs from the field order: storeKeyword comes third, before pageNo.
     * Because brandName and storeKeyword are both strings, swapping them still compiles.
     */
    public BrandNearStoreReq(String brandId, String brandName, String storeKeyword, int pageNo,
            int pageSize, String storeLongitude, String storeLatitude)
    {
        super();

        this.action = "Client";
        this.cmd = "queryStoreByBrand";
        this.brandId = brandId;
        this.brandName = brandName;
        this.storeKeyword = storeKeyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.storeLongitude = storeLongitude;
        this.storeLatitude = storeLatitude;

        this.time = TimeUtils.getCurrentTimeInLong() + Gateway.mDiffTime;

        // Between appid and time, the list holds brandId, brandName, storeKeyword, pageNo,
        // pageSize, longitude and latitude in that order. Any null string enters as "null". Values
        // changed after construction are not covered by checkCode.
        List<String> list = new ArrayList<String>();
        list.add("action=" + this.action);
        list.add("cmd=" + this.cmd);
        list.add("appid=" + this.appid);
        list.add("brandId=" + this.brandId);
        list.add("brandName=" + this.brandName);
        list.add("storeKeyword=" + this.storeKeyword);
        list.add("pageNo=" + this.pageNo);
        list.add("pageSize=" + this.pageSize);
        list.add("storeLongitude=" + this.storeLongitude);
        list.add("storeLatitude=" + this.storeLatitude);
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
        map.put("brandName", this.brandName);
        map.put("storeKeyword", this.storeKeyword);
        map.put("pageNo", String.valueOf(this.pageNo));
        map.put("pageSize", String.valueOf(this.pageSize));
        map.put("storeLongitude", this.storeLongitude);
        map.put("storeLatitude", this.storeLatitude);
        map.put("time", String.valueOf(this.time));
        map.put("checkCode", this.checkCode);

        return GatewayUtil.encodeDesMap(map);
    }

    @Override
    public String toString()
    {
        return "BrandNearStoreReq [brandId=" + brandId + ", brandName=" + brandName + ", pageNo="
                + pageNo + ", pageSize=" + pageSize + ", storeLongitude=" + storeLongitude
                + ", storeLatitude=" + storeLatitude + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + "]";
    }

}

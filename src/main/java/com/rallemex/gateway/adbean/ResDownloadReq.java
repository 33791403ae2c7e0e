/*
 * Request for the ADV resourceDownload command, identifying a store, a device and a resource.
 * Unlike the BaseRequest subclasses, it passes action and cmd to BaseRequest1. It supplies its own
 * arguments through two overrides: one appends key=value strings to a given list, and the other
 * puts the same three keys into a given map.
 */
package com.rallemex.gateway.adbean;

import com.rallemex.gateway.BaseRequest1;

import java.util.List;
import java.util.Map;

/**
 * 资源下载请求
 */
public class ResDownloadReq extends BaseRequest1
{
    public String storeId;
    public String devId;
    public String resourceId;

    public ResDownloadReq(String storeId, String devId, String resourceId)
    {
        super("ADV", "resourceDownload");

        this.storeId = storeId;
        this.devId = devId;
        this.resourceId = resourceId;
    }

    /**
     * A null field is appended here as the text "null" by string concatenation, while addArgMap
     * stores a real null for the same key.
     */
    @Override
    public void addArgList(List<String> list)
    {
        list.add("storeId=" + this.storeId);
        list.add("devId=" + this.devId);
        list.add("resourceId=" + this.resourceId);
    }

    @Override
    public void addArgMap(Map<String, String> map)
    {
        map.put("storeId", this.storeId);
        map.put("devId", this.devId);
        map.put("resourceId", this.resourceId);
    }

    @Override
    public String toString()
    {
        return "ResDownloadReq [storeId=" + storeId + ", devId=" + devId + ", resourceId="
                + resourceId + ", appid=" + appid + ", action=" + action + ", cmd=" + cmd
                + ", time=" + time + ", checkCode=" + checkCode + ", clientId=" + clientId
                + ", mArgs=" + mArgs + ", mArgMap=" + mArgMap + "]";
    }

}

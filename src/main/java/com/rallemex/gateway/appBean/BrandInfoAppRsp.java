/*
 * Gson target for the paged brand list reply: BaseResponse's code and message, the total match
 * count numFound, the page number and size echoed back, and the brand entries in data. The
 * integers default to 0 and data to null when their keys are absent.
 */
package com.rallemex.gateway.appBean;

import com.rallemex.gateway.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取品牌/品牌系列/品牌系列首字母列表 返回
 */
public class BrandInfoAppRsp extends BaseResponse
{
    /**
     * 发现结果
     */
    @SerializedName("numFound")
    public int numFound;
    /**
     * 当前页
     */
    @SerializedName("pageNo")
    public int pageNo;
    /**
     * 每页返回条数
     */
    @SerializedName("pageSize")
    public int pageSize;

    /**
     * 品牌列表
     */
    @SerializedName("data")
    public List<BrandInfoAppEntity> data;

    @Override
    public String toString()
    {
        return "BrandInfoAppRsp [code=" + code + ", numFound=" + numFound + ", pageNo=" + pageNo
                + ", pageSize=" + pageSize + ", data=" + data + "]";
    }

}

/*
 * Gson-mapped brand record shared by the brand list reply and the brand-by-id reply: a numeric id,
 * names, origin, maker, taste descriptors, image paths, remark, price, series and initial letter.
 * brandId is an int and becomes 0 when the JSON omits it. Every other field is a string that stays
 * null when absent; this includes retailPrice, so no number parsing or rounding happens in this
 * class. Implementing Serializable lets instances pass through Java serialization.
 */
package com.rallemex.gateway.appBean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 品牌实体
 */
public class BrandInfoAppEntity implements Serializable
{

    /**
     * Fixed at 1; changing it makes instances serialized before the change fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 品牌id
     */
    @SerializedName("brandId")
    public int brandId;

    /**
     * 品牌名称
     */
    @SerializedName("brandName")
    public String brandName;

    /**
     * 品牌原产地
     */
    @SerializedName("brandPlace")
    public String brandPlace;

    /**
     * 生产商
     */
    @SerializedName("factory")
    public String factory;

    /**
     * 清香/纯度
     */
    @SerializedName("degree")
    public String degree;

    /**
     * 绵柔适口
     */
    @SerializedName("tasteModel")
    public String tasteModel;

    /**
     * 小图
     */
    @SerializedName("smallPicPath")
    public String smallPicPath;

    /**
     * 大图
     */
    @SerializedName("bigPicPath")
    public String bigPicPath;

    /**
     * logo图
     */
    @SerializedName("logoPath")
    public String logoPath;

    /**
     * 说明
     */
    @SerializedName("remark")
    public String remark;

    /**
     * 零售价
     */
    @SerializedName("retailPrice")
    public String retailPrice;

    /**
     * 手机图
     */
    @SerializedName("mobilePicPath")
    public String mobilePicPath;

    /**
     * 品牌系列
     */
    @SerializedName("brandSeries")
    public String brandSeries;

    /**
     * 品牌首字母
     */
    @SerializedName("brandNameKey")
    public String brandNameKey;

    @Override
    public String toString()
    {
        return "BrandInfoAppEntity [brandId=" + brandId + ", brandName=" + brandName
                + ", brandPlace=" + brandPlace + ", factory=" + factory + ", degree=" + degree
                + ", tasteModel=" + tasteModel + ", smallPicPath=" + smallPicPath + ", bigPicPath="
                + bigPicPath + ", logoPath=" + logoPath + ", remark=" + remark + ", retailPrice="
                + retailPrice + ", mobilePicPath=" + mobilePicPath + ", brandSeries="
                + brandSeries + ", brandNameKey=" + brandNameKey + "]";
    }

}

/*
 * Plain holder for an order read from a scanned code's JSON, filled by field name.
 */
package com.renravia.rallemex.order;

/**
 * 条码里的订单：品牌、单价、购买数量
 */
public class BarCodeOrder {

    public int brandId;

    public String brandName;

    public int unitPrice;

    public int buyNumber;
}

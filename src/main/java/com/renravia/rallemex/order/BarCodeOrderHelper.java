/*
 * Gson matches JSON keys to BarCodeOrder's field names; unknown keys are ignored and absent ones
 * keep 0 or null.
 */
package com.renravia.rallemex.order;

import com.google.gson.Gson;

/**
 * 条码的JSON文本转为订单，格式不对时抛出JsonSyntaxException
 */
public class BarCodeOrderHelper {

    public static BarCodeOrder toBarCodeOrder(String json) {
        return new Gson().fromJson(json, BarCodeOrder.class);
    }
}

// Stand-in for the Alipay SDK's PayTask: no payment can be made here, so pay() always answers not paid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={此处无法使用支付宝付款};result={}";
    }
}

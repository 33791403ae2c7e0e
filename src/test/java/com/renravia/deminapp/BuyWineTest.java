package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renravia.deminapp.activity.WineDetailActivity;
import com.renravia.deminapp.activity.WineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Buying wine from its detail: the amount and its price, the recipient's phone, the server's
 * order page, and Alipay's answer (not paid here), after which the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class BuyWineTest {

	@Test
	public void ordersTheAmountForTheRecipientAndAlipayAnswersNotPaid() throws Exception {
		AppHost host = new AppHost().register("13800000701");
		host.tap("text_wine").waitFor("梅洛干红").tap("梅洛干红").top(WineDetailActivity.class);

		// the preset 200 ml at 98.00 yuan for 500 ml, then 120 ml typed
		host.tap("textView_200").tap("textView_number").waitFor("总价：39.20元");
		host.type("editText_number", "120").waitFor("总价：23.52元").tap("button_ok");
		host.tap("button_buy").waitFor("[textView_user] 13800000701");
		host.type("textView_user", "13900009999").tap("button1").top(WineOrderActivity.class);
		host.waitFor("梅洛干红 120ml 领取人：13900009999 应付：¥23.52");

		// a link to another site opens outside the page, away from its payment bridge
		WebView web = (WebView) host.top(WineOrderActivity.class).findViewById(R.id.webView_roder);
		String order = shadowOf(web).getLastLoadedUrl();
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://pay.example.com/");
		host.settle();
		assertEquals(order, shadowOf(web).getLastLoadedUrl());
		assertEquals("http://pay.example.com/", host.outside.get(host.outside.size() - 1).getDataString());

		host.tap("支付宝支付").waitFor("[textView_error] 此处无法使用支付宝付款");
		host.tap("button_ok").top(WineDetailActivity.class);
	}
}

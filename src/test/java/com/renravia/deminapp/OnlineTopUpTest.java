package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import com.renravia.deminapp.activity.FunctionActivity;
import com.renravia.deminapp.activity.WineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * An online top-up (not less than a yuan) opens the server's order page; its pay button
 * reaches Alipay, which answers not paid here, and the app says so and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OnlineTopUpTest {

	@Test
	public void theOrderPagePaysThroughAlipayWhichAnswersNotPaid() throws Exception {
		AppHost host = new AppHost().register("13800003001");
		host.tap("txt_fill_money").top(FunctionActivity.class);
		host.type("money_editText_money", "0").tap("money_button_ok");
		assertEquals("充值金额不能少于1元", host.newToast());

		// two decimals are charged to the cent: 1.15 * 100 is 114.999... in floating point
		host.type("money_editText_money", "1.15").tap("money_button_ok").waitFor("[textView_amount] 1.15元").tap("button2");
		host.tap("textView_50").tap("money_button_ok").waitFor("[textView_amount] 50.00元");
		host.tap("button1").top(WineOrderActivity.class);
		host.waitFor("账户：13800003001 应付：¥50.00");
		host.tap("支付宝支付").waitFor("[textView_error] 此处无法使用支付宝付款");
		host.tap("button_ok").top(FunctionActivity.class);
	}
}

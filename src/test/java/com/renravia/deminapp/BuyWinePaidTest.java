package com.renravia.deminapp;

import com.alipay.sdk.app.PayTask;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.WineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;

/** Buying wine, the paid branch: when Alipay answers paid (in this test only), the app goes to the My tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = BuyWinePaidTest.PaidPayTask.class)
public class BuyWinePaidTest {

	/** Alipay answering that the order is paid. */
	@Implements(PayTask.class)
	public static class PaidPayTask {
		@Implementation
		public String pay(String orderInfo) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
	}

	@Test
	public void aPaidOrderGoesToTheMyTab() throws Exception {
		AppHost host = new AppHost().register("13800000702");
		host.tap("text_wine").waitFor("梅洛干红").tap("梅洛干红");
		host.tap("button_buy").tap("button1").top(WineOrderActivity.class);
		host.waitFor("梅洛干红 500ml").tap("支付宝支付");
		host.waitFor("[textView_phone] 13800000702").top(MainActivity.class);
	}
}

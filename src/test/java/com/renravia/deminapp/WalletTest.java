/*
 * Registers a new user, tops up 100.00 with a card, and starts a 12.50 online top-up that is left
 * unpaid. It then checks that the balance shows only the paid 100.00, that the wallet lists both
 * top-ups with their paid state, and that the purchase tab is empty.
 */
package com.renravia.deminapp;

import com.renravia.deminapp.activity.CreditDetailActivity;
import com.renravia.deminapp.activity.WineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The wallet shows the balance, the top-ups with whether each is paid, and the purchase records tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WalletTest {

	@Test
	public void showsTheBalanceTheTopUpsAndThePurchases() throws Exception {
		AppHost host = new AppHost().register("13800002901");
		host.tap("txt_fill_money").tap("textView_card").type("card_editText_number", "660001")
				.type("card_editText_password", "123456").tap("card_button_ok").waitFor("充值成功").tap("button1");
		// an online top-up that is not paid
		host.tap("textView_money").type("money_editText_money", "12.5").tap("money_button_ok").tap("button1")
				.top(WineOrderActivity.class);
		host.waitFor("应付：¥12.50").back().back();

		host.waitFor("[my_tip] ￥100.00").tap("我的钱包").top(CreditDetailActivity.class);
		host.waitFor("[textView_credit] ￥100.00");
		host.waitFor("[payStatus] 已付款\n  [amount] 充值金额：100.00元");
		host.waitFor("[payStatus] 未付款\n  [amount] 充值金额：12.50元");
		// The purchase tab asks the server once, and with no purchases for this new user it shows
		// the no-data text.
		host.tap("text_buy").waitForServer("Order/findBuyHistory -> 1").waitFor("暂无数据");
	}
}

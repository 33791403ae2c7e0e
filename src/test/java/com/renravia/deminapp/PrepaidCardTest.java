/*
 * Drives the prepaid-card form on a new account in stages: an empty card number, a wrong password,
 * the right one, and the same card a second time. The balance on the My tab must end at a single
 * credit.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A prepaid card raises the balance once; without a card number nothing is sent, and a wrong
 * password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PrepaidCardTest {

	@Test
	public void aCardRaisesTheBalanceOnce() throws Exception {
		AppHost host = new AppHost().register("13800003101");
		host.tap("txt_fill_money").tap("textView_card");
		// No card number is typed here, and the 300 ms wait gives a request time to reach the
		// server if one were sent.
		host.type("card_editText_password", "123456").tap("card_button_ok").waitMs(300);
		assertFalse(host.server.received().toString().contains("Order/doneUserCredit"));

		host.type("card_editText_number", "660001").type("card_editText_password", "000000").tap("card_button_ok");
		host.waitFor("[textView_error] 卡号或密码错误").tap("button_ok");
		host.type("card_editText_password", "123456").tap("card_button_ok").waitFor("账号13800003101充值成功，金额100.00元");
		// button1 closes the success dialog, and sending the same card again must be refused as
		// already used.
		host.tap("button1").tap("card_button_ok").waitFor("[textView_error] 该卡已经使用过").tap("button_ok");

		// The wallet tip shows 100.00, not 200.00, so the reused card added nothing.
		host.back().waitFor("[my_tip] ￥100.00");
	}
}

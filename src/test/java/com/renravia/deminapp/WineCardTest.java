package com.renravia.deminapp;

import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A wine card puts its wine into the cellar once; without a card number nothing is sent, and
 * a wrong password is refused.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WineCardTest {

	@Test
	public void aCardPutsItsWineIntoTheCellarOnce() throws Exception {
		AppHost host = new AppHost().register("13800003201");
		host.tap("txt_fill_wine").type("password", "123456").tap("button_ok").waitMs(300);
		assertFalse(host.server.received().toString().contains("Order/appendDrink"));

		host.type("card_number", "880001").type("password", "000000").tap("button_ok");
		host.waitFor("[textView_error] 卡号或密码错误").tap("button_ok");
		host.type("password", "123456").tap("button_ok").waitFor("[textView_wine_name] 赤霞珠干红\n  [textView_wine_number] 500ml");
		host.tap("button1").tap("txt_fill_wine").type("card_number", "880001").type("password", "123456").tap("button_ok");
		host.waitFor("[textView_error] 该卡已经使用过");
	}
}

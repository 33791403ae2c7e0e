package com.renravia.deminapp;

import com.renravia.deminapp.activity.PrivateWineDetailActivity;
import com.renravia.deminapp.activity.SwapWineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Stored wine swapped for another brand at the two brands' prices; the surplus and the swap records follow. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SwapWineTest {

	@Test
	public void swapsAtTheBrandsPricesAndTheSurplusFollows() throws Exception {
		AppHost host = new AppHost().openStoredWine("13800002401");
		host.tap("linear_wine_change").top(SwapWineActivity.class);

		// 500 ml at 98.00 yuan a bottle buys 500 * 9800 / 12800 ml at 128.00 yuan
		host.waitFor("赤霞珠干红").tap("赤霞珠干红").waitFor("[textView_can_exchange] 382ml").waitFor("[textView_number] 500ml");
		host.tap("button_ok").waitFor("成功换得赤霞珠干红 382ml");
		host.tap("button_exit").waitFor("[textView_surplus] 500ml");

		host.back().top(PrivateWineDetailActivity.class);
		host.waitFor("[textView_wine_obtain] 500ml");
		host.swipe("left").tap("text_change").waitFor("[newBrandName] 赤霞珠干红\n  [newNum] 382ml");
	}
}

/*
 * Fills two wine cards into a new account's cellar, then opens the stored-wines list. It checks
 * the volume left for each brand, and that tapping a row opens that wine's private detail.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertTrue;

import com.renravia.deminapp.activity.MyWines;
import com.renravia.deminapp.activity.PrivateWineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** My stored wines list each brand of the cellar with what is left of it; a row opens that wine. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyWinesTest {

	@Test
	public void listsEachStoredWineWithItsSurplus() throws Exception {
		AppHost host = new AppHost().register("13800002101");
		// Each card uses the same password. button1 closes the success dialog so that the next
		// pass can tap txt_fill_wine again.
		for (String card : new String[] { "880001", "880002" }) {
			host.tap("txt_fill_wine").type("card_number", card).type("password", "123456").tap("button_ok").waitFor("充酒成功")
					.tap("button1");
		}
		host.tap("我的酒柜").top(MyWines.class);
		host.waitFor("梅洛干红");
		String screen = host.screen();
		// The screen dump puts each row's surplus on the line after its brand name, so matching
		// both lines ties the volume to that brand.
		assertTrue(screen, screen.contains("[textView_brandName] 赤霞珠干红\n  [textView_surplusDrink] 500ml"));
		assertTrue(screen, screen.contains("[textView_brandName] 梅洛干红\n  [textView_surplusDrink] 1000ml"));
		host.tap("梅洛干红").top(PrivateWineDetailActivity.class);
		host.waitFor("[textView_wine_obtain] 1000ml");
	}
}

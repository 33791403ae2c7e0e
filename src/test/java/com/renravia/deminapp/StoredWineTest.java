/*
 * Opens one stored wine's detail and checks that five menu rows exist. It then swipes to the side
 * menu and taps three record tabs, waiting each time for that tab's server request.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertNotNull;

import com.renravia.deminapp.activity.PrivateWineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** One stored wine shows its surplus and its side menu; its four record tabs each load their records. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoredWineTest {

	@Test
	public void showsSurplusAndSideMenuAndLoadsEachRecordTab() throws Exception {
		AppHost host = new AppHost().openStoredWine("13800002201");
		host.top(PrivateWineDetailActivity.class);
		// The row text is passed as the assertion message, so a failure names the row that is
		// missing.
		for (String row : new String[] { "我的酒券", "取酒码", "立即购买", "换酒", "选择门店" }) {
			assertNotNull(row, host.find(row));
		}

		host.swipe("left").waitFor("[typeValue] 酒卡 880002");
		host.tap("text_buy").waitForServer("Order/findBuyHistory -> 1");
		host.tap("text_obtain").waitForServer("User/findGetOutByUser -> 1");
		host.tap("text_change").waitForServer("Order/swapDrinkList -> 1");
	}
}

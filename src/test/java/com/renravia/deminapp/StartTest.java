/*
 * The first launch shows the welcome screen, and a second launch goes to the splash. Once the
 * splash delay has passed, main opens with four pager pages, one per tab label, and the wine list
 * loads.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.view.ViewPager;

import com.renravia.deminapp.activity.BootActivity;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartTest {

	@Test
	public void firstStartWelcomesThenTheSplashOpensMainWithItsFourTabs() throws Exception {
		AppHost host = new AppHost().launch();
		host.top(WelcomeActivity.class);
		// Backing out of the welcome screen and launching again reaches the splash instead.
		host.back().launch();

		host.top(BootActivity.class);
		// skip lets 5000 ms of the splash's delay pass so that main opens.
		host.skip(5000);
		MainActivity main = host.top(MainActivity.class);
		host.tap("我知道了");
		// The count of four matches the four tab labels checked below.
		assertEquals(4, ((ViewPager) main.findViewById(R.id.pager_main)).getAdapter().getCount());
		for (String tab : new String[] { "酒品", "门店", "活动", "我的酒窖" }) {
			assertNotNull(tab, host.find(tab));
		}
		host.waitFor("梅洛干红");
	}
}

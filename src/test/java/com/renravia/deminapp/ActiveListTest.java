/*
 * Opens the activities tab and waits for the first entry's name, deadline and description. It then
 * reads the list's items in order, checks their names, and opens one of them.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallemex.gateway.queryBean.ActiveEntity;
import com.renravia.deminapp.activity.ActiveDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The activities list on tab 2. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActiveListTest {

	@Test
	public void tabTwoListsTheRedPacketActivitiesAndOpensOne() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_active");
		host.waitFor("注册送红包").waitFor("截止日期：2030.12.31").waitFor("新用户注册即得两个酒券红包。");

		ListView list = ((PullToRefreshListView) host.find("pull_refresh_list")).getRefreshableView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Positions whose item is not an ActiveEntity, such as a header's, are skipped, so
			// only real activities are counted.
			if (list.getItemAtPosition(i) instanceof ActiveEntity) {
				names.add(((ActiveEntity) list.getItemAtPosition(i)).activityName);
			}
		}
		// The order is part of the check: the register activity must come before the tasting
		// month.
		assertEquals(Arrays.asList("注册送红包", "梅洛品鉴月"), names);

		host.tap("梅洛品鉴月").top(ActiveDetailActivity.class);
		// waitFor polls for up to 20 s, giving the detail screen time to load the page that holds
		// the buy button.
		host.waitFor("立即购买");
	}
}

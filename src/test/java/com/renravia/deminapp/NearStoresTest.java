/*
 * Opens the store tab without an account and reads the store names out of the list adapter in
 * order. It checks that the list runs nearest first, then that tapping a store opens its detail
 * with the address.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallemex.gateway.appBean.StoreEntity;
import com.renravia.deminapp.activity.StoreDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stores near me on tab 1, nearest first. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NearStoresTest {

	@Test
	public void tabOneListsTheStoresNearestFirstAndOpensOne() throws Exception {
		AppHost host = new AppHost().launch();
		// button_go leaves the start screen, and the hint is closed before text_store switches
		// tabs.
		host.tap("button_go").tap("我知道了").tap("text_store");
		host.waitFor("外滩酒吧").waitFor("1.91公里").waitFor("静安酒廊").waitFor("2.45公里");
		// The pull-to-refresh widget wraps the real ListView, and reading its items gives the
		// adapter's order.
		ListView list = ((PullToRefreshListView) host.find("pull_refresh_list")).getRefreshableView();
		List<String> stores = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			// Only StoreEntity items are kept, so any other row the list holds is skipped.
			if (list.getItemAtPosition(i) instanceof StoreEntity) {
				stores.add(((StoreEntity) list.getItemAtPosition(i)).storeName);
			}
		}
		// The order matters: it matches the distances of 1.91 and 2.45 km awaited above for the
		// first two stores.
		assertEquals(Arrays.asList("外滩酒吧", "静安酒廊", "徐汇小馆", "浦东餐吧"), stores);

		host.tap("静安酒廊").top(StoreDetailActivity.class);
		host.waitFor("上海市静安区南京西路1601号");
	}
}

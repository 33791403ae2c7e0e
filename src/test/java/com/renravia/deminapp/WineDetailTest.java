/*
 * Places the phone at the Pudong store through system properties and opens a wine's detail. The
 * near-store box must list 浦东餐吧 before 外滩酒吧. "More" must then list all three stores nearest first,
 * and a row must open that store's detail with its address.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallemex.gateway.appBean.StoreEntity;
import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.StoreListActivity;
import com.renravia.deminapp.activity.WineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A wine's detail with the two nearest stores that carry it; "more" lists them all by distance. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WineDetailTest {

	@Test
	public void detailShowsTheTwoNearestStoresAndMoreListsThemAllByDistance() throws Exception {
		// the phone stands at the Pudong store
		System.setProperty("deminapp.latitude", "31.2210");
		System.setProperty("deminapp.longitude", "121.5440");
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("赤霞珠干红").tap("我知道了");
		WineDetailActivity detail = host.top(WineDetailActivity.class);
		host.waitFor("酒厂：圣米歇尔酒庄");
		ViewGroup near = (ViewGroup) detail.findViewById(R.id.linear_near_store);
		// The box fills later than the detail text, so this polls with up to 400 waits of 50 ms
		// until it has any child.
		for (int wait = 0; wait < 400 && near.getChildCount() == 0; wait++) {
			host.waitMs(50);
		}
		// a divider above each store row
		assertEquals(4, near.getChildCount());
		// Even children are dividers and odd children are store rows, so child 1 is the nearest
		// store and child 3 the next.
		assertEquals("浦东餐吧", ((TextView) near.getChildAt(1).findViewById(R.id.textView_store_name)).getText().toString());
		assertEquals("外滩酒吧", ((TextView) near.getChildAt(3).findViewById(R.id.textView_store_name)).getText().toString());

		host.tap("button_store_more").top(StoreListActivity.class);
		host.waitFor("徐汇小馆");
		ListView list = ((PullToRefreshListView) host.find("pull_refresh_list")).getRefreshableView();
		List<String> stores = new ArrayList<String>();
		// Only StoreEntity items are taken, so the list's header and footer rows are skipped.
		for (int i = 0; i < list.getCount(); i++) {
			if (list.getItemAtPosition(i) instanceof StoreEntity) {
				stores.add(((StoreEntity) list.getItemAtPosition(i)).storeName);
			}
		}
		assertEquals(Arrays.asList("浦东餐吧", "外滩酒吧", "徐汇小馆"), stores);
		host.tap("徐汇小馆").top(StoreDetailActivity.class);
		host.waitFor("上海市徐汇区衡山路8号");
	}
}

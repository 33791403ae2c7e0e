/*
 * Checks the home wine list: its first ten brands in the default order, and load-more appending
 * two. It also covers the price sort in both directions, the popularity and sales sorts, the
 * single banner page opening its activity detail, and a row opening its wine's detail.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.renravia.deminapp.activity.ActiveDetailActivity;
import com.renravia.deminapp.activity.WineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wine list on tab 0 with its sort buttons, load-more and activity banner. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WineListTest {

	@Test
	public void sortButtonsReorderLoadMorePagesOnAndBannerAndRowsOpenTheirPages() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了");
		assertEquals(Arrays.asList("梅洛干红", "赤霞珠干红", "雷司令干白", "黑皮诺", "西拉干红", "霞多丽干白", "长相思干白",
				"马尔贝克干红", "丹魄干红", "桑娇维塞干红"), wines(host, 10));

		host.tap("点击加载更多");
		assertEquals(Arrays.asList("仙粉黛干红", "莫斯卡托甜白"), wines(host, 12).subList(10, 12));

		host.tap("价格");
		assertEquals("黑皮诺", wines(host, 10).get(0));
		// A second tap on price is expected to reverse the order, so a different wine comes first.
		host.tap("价格");
		assertEquals("莫斯卡托甜白", wines(host, 10).get(0));
		host.tap("人气");
		assertEquals("赤霞珠干红", wines(host, 10).get(0));
		host.tap("销量");
		assertEquals("梅洛干红", wines(host, 10).get(0));

		ViewGroup banner = (ViewGroup) host.find("pager_banner");
		assertEquals(1, banner.getChildCount());
		// The banner page is clicked on its view directly; settle then lets the resulting activity
		// start before top checks it.
		banner.getChildAt(0).performClick();
		host.settle();
		host.top(ActiveDetailActivity.class);
		host.waitFor("立即购买").back().back();

		host.tap("梅洛干红").top(WineDetailActivity.class);
		host.waitFor("酒厂：安第斯酒庄");
	}

	/** The wines the list holds, once it holds the given number (a sort empties it first). */
	private static List<String> wines(AppHost host, int count) {
		ListView list = ((PullToRefreshListView) host.find("pull_refresh_list")).getRefreshableView();
		List<String> names = new ArrayList<String>();
		// Polls with up to 400 waits of 50 ms, rebuilding the names each time, until exactly count
		// brands are listed. On timeout it returns whatever is there, so the caller's assertion
		// shows the actual list.
		for (int wait = 0; wait < 400 && names.size() != count; wait++) {
			host.waitMs(50);
			names.clear();
			for (int i = 0; i < list.getCount(); i++) {
				if (list.getItemAtPosition(i) instanceof BrandInfoAppEntity) {
					names.add(((BrandInfoAppEntity) list.getItemAtPosition(i)).brandName);
				}
			}
		}
		return names;
	}
}

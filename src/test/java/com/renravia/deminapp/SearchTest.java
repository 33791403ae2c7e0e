/*
 * Covers a typed wine search, a spoken one, the reuse of earlier keywords, a store search with its
 * own empty history, and a store search reached from a wine's more-stores button. results() turns
 * the list adapter's items into brand or store names, so each check sees the order of the results.
 * The final pick stores the chosen store in WineCodeCreateActivity and goes back to the wine.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.appBean.StoreEntity;
import com.renravia.deminapp.activity.SearchActivity;
import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.WineCodeCreateActivity;
import com.renravia.deminapp.activity.WineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Searching wines (typed or spoken), stores and a brand's stores, with the keyword history. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SearchTest {

	@Test
	public void wineStoreAndBrandStoreSearchesKeepTheirKeywordsForNextTime() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_search").tap("我知道了").top(SearchActivity.class);
		// An empty search only brings up the empty-history message.
		host.tap("button_search").waitFor("暂无搜索记录");
		host.type("editText_search", "干红").tap("button_search").waitFor("赤霞珠干红");
		// The list is compared in order, so the ranking of the seven wines is checked too.
		assertEquals(Arrays.asList("赤霞珠干红", "梅洛干红", "西拉干红", "马尔贝克干红", "丹魄干红", "桑娇维塞干红", "仙粉黛干红"),
				results(host));
		host.tap("梅洛干红").top(WineDetailActivity.class);
		// The voice button opens a dialog whose edit field takes the keyword, and confirming
		// searches it like typed text.
		host.back().tap("button_voice").type("edit", "雷司令").tap("确定").waitFor("雷司令干白");
		assertEquals(Arrays.asList("雷司令干白"), results(host));

		// Reopening the search lists both earlier keywords, and tapping one runs that search
		// again.
		host.back().tap("text_search").waitFor("干红").waitFor("雷司令");
		host.tap("干红").waitFor("赤霞珠干红");
		// The store tab's search keeps a separate history, so it starts empty after the wine
		// searches.
		host.back().tap("text_store").waitFor("外滩酒吧").tap("text_search").waitFor("暂无搜索记录");
		host.type("editText_search", "酒廊").tap("button_search").waitFor("静安酒廊");
		assertEquals(Arrays.asList("静安酒廊"), results(host));
		host.tap("静安酒廊").top(StoreDetailActivity.class);

		// The more-stores button becomes visible only later, so it is polled for up to 400 x 50 ms
		// before the tap.
		host.back().back().tap("text_wine").tap("赤霞珠干红");
		View more = host.top(WineDetailActivity.class).findViewById(R.id.button_store_more);
		for (int wait = 0; wait < 400 && more.getVisibility() != View.VISIBLE; wait++) {
			host.waitMs(50);
		}
		host.tap("button_store_more").tap("text_search");
		host.type("editText_search", "小馆").tap("button_search").waitFor("徐汇小馆").waitFor("[textView_distance] 5.87公里");
		host.tap("徐汇小馆");
		// The chosen store is written to a static field, and the screen returns to the wine
		// detail.
		assertEquals("徐汇小馆", WineCodeCreateActivity.mStoreEntity.storeName);
		host.top(WineDetailActivity.class);
	}

	/**
	 * Maps each item to a brand name, a store name or null, then removeAll drops every null, so
	 * other rows never count.
	 */
	private static List<String> results(AppHost host) {
		ListView list = ((PullToRefreshListView) host.find("pull_refresh_list")).getRefreshableView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			Object item = list.getItemAtPosition(i);
			names.add(item instanceof BrandInfoAppEntity ? ((BrandInfoAppEntity) item).brandName
					: item instanceof StoreEntity ? ((StoreEntity) item).storeName : null);
		}
		names.removeAll(Arrays.asList((String) null));
		return names;
	}
}

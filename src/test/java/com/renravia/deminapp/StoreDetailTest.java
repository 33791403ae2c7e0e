/*
 * Opens the first store's detail and checks the phone, the foods on the first feature page and the
 * wines on the first wine page. Tapping the phone must send exactly one call intent to that
 * number. Clicking a wine image must open that wine's detail.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.WineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A store's detail with its wines and foods, and the call button. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoreDetailTest {

	@Test
	public void detailShowsFoodsAndWinesCallsTheStoreAndOpensAWine() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_store").tap("外滩酒吧").tap("我知道了");
		StoreDetailActivity detail = host.top(StoreDetailActivity.class);
		host.waitFor("电话：02163210001");
		// Child 0 of the feature pager is its first page, and its text views hold the foods in
		// order.
		View foods = ((ViewGroup) detail.findViewById(R.id.pager_feature)).getChildAt(0);
		assertEquals("芝士拼盘", ((TextView) foods.findViewById(R.id.textView1)).getText().toString());
		assertEquals("烤牛排", ((TextView) foods.findViewById(R.id.textView2)).getText().toString());

		host.tap("textView_phone");
		// host.outside holds only this call, so no other intent was sent out before it.
		assertEquals(1, host.outside.size());
		assertEquals(Intent.ACTION_CALL, host.outside.get(0).getAction());
		assertEquals("tel:02163210001", host.outside.get(0).getData().toString());

		View page = ((ViewGroup) detail.findViewById(R.id.pager_wine)).getChildAt(0);
		assertEquals("赤霞珠干红", ((TextView) page.findViewById(R.id.textView1)).getText().toString());
		assertEquals("梅洛干红", ((TextView) page.findViewById(R.id.textView2)).getText().toString());
		assertEquals("雷司令干白", ((TextView) page.findViewById(R.id.textView3)).getText().toString());
		// The second image on the page pairs with textView2, so it opens 梅洛干红.
		page.findViewById(R.id.imageView2).performClick();
		// The click is made on the view itself, so settle runs the started activity before it is
		// checked.
		host.settle();
		host.top(WineDetailActivity.class);
		host.waitFor("梅洛干红");
	}
}

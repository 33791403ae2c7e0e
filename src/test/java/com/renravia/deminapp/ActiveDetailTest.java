/*
 * Opens an activity from the activities tab and checks the URL its WebView loads. Its buy button
 * must lead to the wine detail, and its share button to the share screen with the activity's text.
 * A register-type activity's button must lead to registration.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renravia.deminapp.activity.ActiveDetailActivity;
import com.renravia.deminapp.activity.SharedActivity;
import com.renravia.deminapp.activity.UserRegisterActivity;
import com.renravia.deminapp.activity.WineDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An activity's page, with the buy or register button its type asks for, and its share button. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ActiveDetailTest {

	@Test
	public void pageLoadsItsUrlAndItsButtonBuysRegistersOrShares() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_active").tap("梅洛品鉴月").tap("我知道了");
		ActiveDetailActivity page = host.top(ActiveDetailActivity.class);
		// The activityId 3 belongs to the activity that was tapped. The base URL is the one
		// AppHost's server gives, so the page is fetched from that server.
		assertEquals(host.server.getBaseUrl() + "activity?activityId=3",
				shadowOf((WebView) page.findViewById(R.id.webView_roder)).getLastLoadedUrl());

		host.tap("立即购买").top(WineDetailActivity.class);
		host.waitFor("梅洛干红").back();

		host.tap("text_right").top(SharedActivity.class);
		// The first back leaves the share screen and the second leaves the activity page,
		// returning to the list where the register activity is tapped next.
		host.waitFor("梅洛品鉴月：活动期间可在线购买梅洛干红。").back().back();

		host.tap("注册送红包").tap("立即注册").top(UserRegisterActivity.class);
	}
}

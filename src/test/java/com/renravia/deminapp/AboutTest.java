/*
 * Launches the app, goes from the splash through the drawer to the about screen, then taps the
 * website and phone fields. Each time it checks the last intent that the host recorded as leaving
 * the app.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;

import com.renravia.deminapp.activity.AboutRallemexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The about screen from the drawer opens its website and calls its hotline. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AboutTest {

	@Test
	public void websiteAndHotlineOpenTheBrowserAndTheCall() throws Exception {
		AppHost host = new AppHost().launch();
		// KEYCODE_MENU opens the main screen's drawer, where "关于我们" is chosen; top() then fails
		// unless the about activity is on top.
		host.tap("button_go").tap("我知道了").key(KeyEvent.KEYCODE_MENU).tap("关于我们").tap("我知道了").top(AboutRallemexActivity.class);

		host.tap("textView_web");
		// AppHost records intents for activities outside the app in outside, so the newest entry
		// is the one that this tap started.
		Intent web = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.com", web.getDataString());

		host.tap("textView_phone");
		Intent call = host.outside.get(host.outside.size() - 1);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}
}

/*
 * Drives a freshly launched app past two notices and through the menu key into the share screen,
 * then picks a platform and expects a success toast with the platform list gone.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.KeyEvent;

import com.renravia.deminapp.activity.AppSharedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Sharing the app from the drawer to a platform of the share menu. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppShareTest {

	@Test
	public void shareMenuSharesTheAppToTheChosenPlatform() throws Exception {
		AppHost host = new AppHost().launch();
		// Each call returns the host, so the whole path chains, and top is given the share screen
		// expected at the end.
		host.tap("button_go").tap("我知道了").key(KeyEvent.KEYCODE_MENU).tap("分享应用").tap("我知道了").top(AppSharedActivity.class);
		host.tap("button_shared").tap("新浪微博");
		assertEquals("分享成功", host.newToast());
		assertNull(host.find("新浪微博"));
	}
}

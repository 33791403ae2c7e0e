/*
 * Opens the drawer with the menu key, runs the update check, and expects the newest-version toast
 * once the checking text is gone.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpdateNoneNewerTest {

	@Test
	public void theDrawersCheckSaysTheVersionIsTheNewest() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").key(KeyEvent.KEYCODE_MENU).newToast();
		host.tap("检查更新");
		// Polls with up to 400 waits of 50 ms and stops as soon as the checking text disappears.
		for (int i = 0; i < 400 && host.find("正在检查更新") != null; i++) {
			host.waitMs(50);
		}
		assertEquals("当前版本已是最新版本", host.newToast());
	}
}

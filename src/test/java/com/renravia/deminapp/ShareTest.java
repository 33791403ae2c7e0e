/*
 * Opens a wine's share screen after the hints and checks the share title and text, and that the
 * grid offers six platforms. It then shares to one platform and reads the success toast.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.renravia.deminapp.activity.SharedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Sharing a wine through the share screen's platforms. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareTest {

	@Test
	public void aWineIsSharedToAPlatform() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("梅洛干红").tap("我知道了").tap("text_right");
		SharedActivity share = host.top(SharedActivity.class);
		host.waitFor("分享梅洛干红").waitFor("推荐一款好酒梅洛干红，会员价9.80元");
		// The share grid's adapter holds six platforms.
		assertEquals(6, ((GridView) share.findViewById(R.id.gridView_shared)).getAdapter().getCount());
		// This call is made before the tap, so that the toast read afterwards comes from the
		// share.
		host.newToast();
		host.tap("微信好友").waitMs(200);
		assertEquals("你好，分享成功！", host.newToast());
	}
}

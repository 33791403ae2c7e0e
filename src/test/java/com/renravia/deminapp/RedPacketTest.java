/*
 * Registers an account, opens one of its two unopened red packets into a wine ticket, then shares
 * it. It checks that the server saw the share callback and that the app showed its toast.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import com.renravia.deminapp.activity.RedPackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** An unopened red packet opens into a wine ticket; sharing it tells the server. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RedPacketTest {

	@Test
	public void opensIntoAWineTicketAndTheShareReachesTheServer() throws Exception {
		AppHost host = new AppHost().register("13800002601");
		// The My tab tip counts the two unopened packets before the packet screen is opened.
		host.waitFor("[my_tip] 2").tap("我的红包").top(RedPackActivity.class);
		host.tap("button_open").waitFor("[textView_open_result] 100ml 雷司令干白酒券");

		// The toast is read only after the server has answered the share callback with 1.
		host.tap("textView_shared").tap("微信朋友圈").waitForServer("APP/sharedCallBack -> 1");
		assertEquals("分享完成", host.newToast());
	}
}

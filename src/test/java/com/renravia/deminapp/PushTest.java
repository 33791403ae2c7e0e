/*
 * Launches with a saved account, then sends the broadcasts that the two push services would
 * deliver: a bind answer and one message from each. Since the app's receivers only log, every
 * check waits for a log line under the rallemex tag. The token and bind reports are confirmed by
 * the log of the server's answer.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.Intent;

import com.renravia.deminapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTest {

	@Test
	public void pushTokensAreReportedForTheUserAndPushMessagesAreTaken() throws Exception {
		// A saved account lets the launch log in by itself, so the reported token belongs to a
		// user.
		AppHost host = new AppHost().savedAccount("13912345678", "abc123");
		host.launch().waitFor("我的酒窖").top(MainActivity.class);
		waitForLog(host, "上报信鸽token成功");

		// what the push services deliver: Baidu's bind answer, then a message from each
		Context app = RuntimeEnvironment.getApplication();
		// setPackage limits the broadcast to this app's receivers, and the bind answer carries
		// userId 870011, which must end up in RallemexConst.BAIDU_ID.
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.RECEIVE").setPackage(app.getPackageName())
				.putExtra("method", "bind").putExtra("errorCode", 0).putExtra("userId", "870011"));
		waitForLog(host, "上报百度ID成功");
		assertEquals("870011", RallemexConst.BAIDU_ID);
		app.sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").setPackage(app.getPackageName())
				.putExtra("title", "新酒到店").putExtra("content", "赤霞珠干红已到外滩酒吧"));
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE").setPackage(app.getPackageName())
				.putExtra("message", "红包来了"));
		// Both messages are sent before either log is awaited, so each wait only checks that its
		// own message arrived.
		waitForLog(host, "收到消息:XGPushTextMessage[title=新酒到店, content=赤霞珠干红已到外滩酒吧");
		waitForLog(host, "透传消息 message=\"红包来了\"");
	}

	/** The app's log (its receivers only log what arrives, and the answers to their reports). */
	private static void waitForLog(AppHost host, String text) {
		// 400 rounds of 50 ms allow about twenty seconds, and each round rescans every entry under
		// the tag, since the match may be any earlier one.
		for (int i = 0; i < 400; i++) {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("rallemex")) {
				if (item.msg.contains(text)) {
					return;
				}
			}
			host.waitMs(50);
		}
		fail("not logged: " + text);
	}
}

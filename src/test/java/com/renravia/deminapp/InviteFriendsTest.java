/*
 * Registers an account and reads the invite code shown on screen. It then fetches the server's
 * invite page for that account, checks that the page names the same code in bold, and expects
 * sharing to raise no toast.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renravia.deminapp.activity.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Inviting friends shows the account's invite code, the one its invite page names, and shares it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class InviteFriendsTest {

	@Test
	public void showsTheAccountsInviteCodeAndSharesIt() throws Exception {
		AppHost host = new AppHost().register("13800003301");
		host.tap("邀请好友").waitFor("我的邀请码").top(InviteFriendActivity.class);
		host.waitFor("[textView_yqm] ");
		String code = ((TextView) host.find("textView_yqm")).getText().toString();
		InputStream page = new URL(host.server.getBaseUrl() + "invite?userId=13800003301").openStream();
		// The \\A delimiter makes next() return the whole page as one token, and the code doubles
		// as the failure message.
		assertTrue(code, new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("邀请码：<b>" + code + "</b>"));
		page.close();

		// The 300 ms wait gives any toast time to appear before checking that none did.
		host.tap("button_share_frend").waitMs(300);
		assertNull(host.newToast());
	}
}

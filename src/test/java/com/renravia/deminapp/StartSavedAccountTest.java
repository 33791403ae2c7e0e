/*
 * Overwrites the saved account with a wrong password and launches: the splash must reach the main
 * screen logged out, with an error toast. With the right password restored, the next launch must
 * log in and preload the private cellar and the red-packet count before the test reads them.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renravia.deminapp.activity.BootActivity;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartSavedAccountTest {

	@Test
	public void theSplashLogsInAndPreloadsAndAWrongSavedPasswordGoesOnLoggedOut() throws Exception {
		AppHost host = new AppHost().savedAccount("13912345678", "abc123");
		IGradevinManager account = ManagerFactory.getInstance().getMyGradevinManager();
		// the password was changed on another phone
		account.saveAccountInfo(new AccountInfo("13912345678", "abc124", "", "13912345678", "", "", true, true));
		host.launch().top(BootActivity.class);
		host.waitFor("我的酒窖").top(MainActivity.class);
		// A failed login still reaches the main screen, but with the toast, no login state and no
		// user info.
		assertEquals("账号或密码错误", host.newToast());
		assertFalse(account.isLogin());
		assertNull(account.getUserInfo());

		// Restores the correct password so that the next launch logs in.
		account.saveAccountInfo(new AccountInfo("13912345678", "abc123", "", "13912345678", "", "", true, true));
		host.launch().top(BootActivity.class);
		host.waitFor("我的酒窖").top(MainActivity.class);
		assertTrue(account.isLogin());
		assertEquals("13912345678", account.getUserInfo().userPhone);
		// Both managers are read right after the main screen appears, so their data must be loaded
		// during the splash: a finished cellar load and two unopened packets.
		assertTrue(ManagerFactory.getInstance().getPrivateGradevinManager().isLoadFinish());
		assertEquals(2, ManagerFactory.getInstance().getRedPackManager().getUnopenCount());
	}
}

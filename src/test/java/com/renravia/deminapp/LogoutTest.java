/*
 * Registers a fresh account and logs out through the drawer's exit entry and its confirmation
 * dialog. It then checks that no account row is stored any more, and that the My tab opens the
 * login screen.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertNull;

import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.manager.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** Logging out from the drawer forgets the account, and the My tab asks for a login again. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoutTest {

	@Test
	public void drawerLogoutForgetsTheAccountAndTheMyTabAsksForALogin() throws Exception {
		AppHost host = new AppHost().register("13900000019");
		host.tap("text_right").tap("setting_Exit").waitFor("确定退出登录吗？").tap("确定");
		// Waiting for a wine name holds the test until the main screen is back after the dialog
		// closes.
		host.waitFor("梅洛干红");
		assertNull(DbManager.getInstance(RuntimeEnvironment.getApplication()).loadAccountInfo());

		// With no saved account, tapping text_gradevin must open the login activity.
		host.tap("text_gradevin").top(UserLoginActivity.class);
	}
}

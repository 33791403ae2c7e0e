/*
 * Registers, logs out, and opens forgot-password from the login screen. It requests a new SMS
 * code, waits until that code differs from the one sent at registration, and submits it with a new
 * password. The app must log in and save the new password.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.UserFindPswActivity;
import com.renravia.deminapp.manager.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** "Forgot the password" on the login tab resets it with the SMS code and logs in with the new one. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ResetPasswordTest {

	@Test
	public void smsCodeResetsThePasswordAndTheNewOneLogsIn() throws Exception {
		AppHost host = new AppHost().register("13900000017");
		// The registration code is kept so that the loop below can tell when a newer code has been
		// issued.
		String registerCode = host.server.lastSmsCode("13900000017");
		host.tap("text_right").tap("setting_Exit").tap("确定").tap("text_gradevin").tap("textView_find_psw");
		host.top(UserFindPswActivity.class);
		host.type("user_phone", "13900000017").type("new_password", "reset9").tap("button_auth_code");
		// Polls for up to 400 x 50 ms. If the new code happens to equal the old one, the loop
		// simply runs out its time and the code is still used.
		for (int i = 0; i < 400 && registerCode.equals(host.server.lastSmsCode("13900000017")); i++) {
			host.waitMs(50);
		}
		host.type("user_auth_code", host.server.lastSmsCode("13900000017")).tap("button_register");

		host.waitFor("textView_phone] 13900000017").top(MainActivity.class);
		// The stored account now holds the reset password.
		assertEquals("reset9", DbManager.getInstance(RuntimeEnvironment.getApplication()).loadAccountInfo().getPassword());
	}
}

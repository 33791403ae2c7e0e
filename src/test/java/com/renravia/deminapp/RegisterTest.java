/*
 * Goes through the first-run hints to the register form and requests an SMS code. It reads the
 * code the server issued, and first sends a code that must differ from it to get a refusal. The
 * real code must then register, log in and save the account with its password.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The register tab sends the SMS code the user typed; a wrong one is refused, the right one registers and logs in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RegisterTest {

	@Test
	public void theTypedSmsCodeRegistersAndLogsIn() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_gradevin").tap("我知道了").tap("注册");
		host.type("user_phone", "13900000016").type("user_password", "abc123").type("user_password_confirm", "abc123");
		host.tap("button_auth_code");
		// The code exists only after the server has handled the request, so it is polled for up to
		// 400 x 50 ms.
		for (int i = 0; i < 400 && host.server.lastSmsCode("13900000016") == null; i++) {
			host.waitMs(50);
		}
		String code = host.server.lastSmsCode("13900000016");
		// Picks a wrong code for certain: 0000, unless the real code is 0000, in which case 1111.
		host.type("user_auth_code", code.equals("0000") ? "1111" : "0000").tap("button_register");
		assertEquals("验证码错误", host.waitForToast());

		// The phone shown in the My tab header confirms the login.
		host.type("user_auth_code", code).tap("button_register").waitFor("textView_phone] 13900000016");
		host.top(MainActivity.class);
		// The saved row holds the password exactly as typed at registration.
		AccountInfo saved = DbManager.getInstance(RuntimeEnvironment.getApplication()).loadAccountInfo();
		assertEquals("13900000016", saved.getAccount());
		assertEquals("abc123", saved.getPassword());
	}
}

/*
 * Registers, then logs out through the drawer's exit and its confirmation. The menu key reaches
 * the login screen, where a wrong password and then the right one are tried. The right one must
 * leave that phone and password stored by DbManager.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** The login tab, opened from the drawer, keeps the account in greenDAO (the splash logs in with it: StartSavedAccountTest). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

	@Test
	public void loginTabRefusesAWrongPasswordAndKeepsTheAccountItLogsInWith() throws Exception {
		AppHost host = new AppHost().register("13900000015");
		host.tap("text_right").tap("setting_Exit").tap("确定");
		host.key(KeyEvent.KEYCODE_MENU).tap("setting_Exit").top(UserLoginActivity.class);
		host.type("account_number", "13900000015").type("account_password", "654321").tap("button_login");
		// After the refusal, back is pressed before retyping, and the account field still holds
		// the number typed above.
		host.waitFor("账号或密码错误").back();
		host.type("account_password", "123456").tap("button_login").waitFor("textView_phone] 13900000015");
		AccountInfo saved = DbManager.getInstance(RuntimeEnvironment.getApplication()).loadAccountInfo();
		assertEquals("13900000015", saved.getPhone());
		assertEquals("123456", saved.getPassword());
	}
}

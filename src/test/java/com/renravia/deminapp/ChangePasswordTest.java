/*
 * Registers an account, opens the password screen from the My tab and submits twice. The first
 * time uses a wrong old password and expects a refusal toast. The second uses the registration's
 * password and expects success, the main screen and the new password stored.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.UserChangePswActivity;
import com.renravia.deminapp.manager.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

/** "Change password" on the My tab's header; a wrong old password is refused, the new one logs in. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChangePasswordTest {

	@Test
	public void myTabOpensChangePasswordWhichChecksTheOldOneAndLogsInWithTheNew() throws Exception {
		AppHost host = new AppHost().register("13900000018");
		host.tap("修改密码").top(UserChangePswActivity.class);
		host.type("old_password", "000000").type("new_password", "change7").type("user_password_confirm", "change7");
		host.tap("button_register");
		assertEquals("原密码不正确", host.newToast());

		// Only the old field is retyped, because the new and confirm fields still hold change7
		// from the refused attempt.
		host.type("old_password", "123456").tap("button_register");
		assertEquals("密码修改成功", host.waitForToast());
		host.top(MainActivity.class);
		// Reading back through DbManager checks the stored account itself, not only the toast.
		assertEquals("change7", DbManager.getInstance(RuntimeEnvironment.getApplication()).loadAccountInfo().getPassword());
	}
}

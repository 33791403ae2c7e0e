/*
 * Registers, opens feedback from the drawer and checks that send starts disabled. It then fills
 * 250 characters to see the field and its counter stop at 200, and finally sends real text and
 * confirms back to the main screen.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renravia.deminapp.activity.FeedbackActivity;
import com.renravia.deminapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Feedback from the drawer; empty text can't be sent, more than 200 characters are cut to 200. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FeedbackTest {

	@Test
	public void feedbackNeedsTextKeeps200CharactersAndIsSent() throws Exception {
		AppHost host = new AppHost().register("13900000035");
		host.tap("text_right").tap("意见反馈").top(FeedbackActivity.class);
		host.waitFor("editText_phone] 13900000035").type("editText_user", "张三");
		assertFalse(host.find("button").isEnabled());

		// new char[250] gives 250 NUL characters, and each is replaced with the same character;
		// the field keeps only 200 of the 250.
		host.type("editText", new String(new char[250]).replace('\0', '好'));
		assertEquals(200, ((android.widget.EditText) host.find("editText")).length());
		host.waitFor("textView_current] 200");

		host.type("editText", "门店的营业时间能否在应用里显示？").tap("button").waitFor("感谢您的反馈");
		host.tap("确定").top(MainActivity.class);
	}
}

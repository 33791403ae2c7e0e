/*
 * Walks a wine's comment screen. The first page holds ten comments and load-more adds one. The
 * send button stays off while the text is empty, and typed text is cut at 200 characters. Sending
 * while logged out asks for a login, after which the comment is sent and, after a pull-down
 * refresh, listed with the masked phone number.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.rallemex.gateway.queryBean.WineCommentEntity;
import com.renravia.deminapp.activity.CommentActivity;
import com.renravia.deminapp.activity.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A wine's comments: paging, the refused texts, the login it asks for, the comment sent and shown. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WineCommentTest {

	@Test
	public void commentsPageOnAndANewOneAsksForLoginThenIsSentAndListed() throws Exception {
		AppHost host = new AppHost().register("13800000009");
		// Logs the just-registered user out, so that sending a comment has to ask for the login.
		host.tap("text_right").tap("setting_Exit").tap("确定");
		host.tap("赤霞珠干红").tap("textView_comment").top(CommentActivity.class);
		host.waitFor("单宁有点重，醒一会儿更好。");
		ListView list = ((PullToRefreshListView) host.find("pull_refresh_list")).getRefreshableView();
		assertEquals(10, comments(list));
		host.tap("点击加载更多");
		// Polls with up to 400 waits of 50 ms for the second page, stopping once the count moves
		// off 10.
		for (int wait = 0; wait < 400 && comments(list) == 10; wait++) {
			host.waitMs(50);
		}
		assertEquals(11, comments(list));

		assertFalse("an empty comment can't be sent", host.find("text_right").isEnabled());
		// Types 250 copies of one character; the field is expected to keep only 200 of them.
		host.type("editText", new String(new char[250]).replace('\0', '好'));
		assertEquals(200, ((EditText) host.find("editText")).length());
		host.waitFor("[textView_current] 200");

		host.type("editText", "醒酒一小时后果香更明显。").tap("text_right").top(UserLoginActivity.class);
		host.type("account_number", "13800000009").type("account_password", "123456").tap("button_login");
		host.waitFor("评论成功").top(CommentActivity.class);
		host.tap("确定").swipe("down");
		host.waitFor("醒酒一小时后果香更明显。").waitFor("138****0009");
	}

	/**
	 * Counts only comment entities, so any header or footer rows the list adds are not counted.
	 */
	private static int comments(ListView list) {
		int count = 0;
		for (int i = 0; i < list.getCount(); i++) {
			count += list.getItemAtPosition(i) instanceof WineCommentEntity ? 1 : 0;
		}
		return count;
	}
}

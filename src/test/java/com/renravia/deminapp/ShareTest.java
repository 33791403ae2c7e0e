package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.renravia.deminapp.activity.SharedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** J09: sharing a wine or an activity through the share screen's platforms. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShareTest {

	@Test
	public void aWineAndAnActivityAreSharedToAPlatform() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("梅洛干红").tap("我知道了").tap("text_right");
		SharedActivity share = host.top(SharedActivity.class);
		host.waitFor("分享梅洛干红").waitFor("推荐一款好酒梅洛干红，会员价9.80元");
		assertEquals(6, ((GridView) share.findViewById(R.id.gridView_shared)).getAdapter().getCount());
		host.newToast();
		host.tap("微信好友").waitMs(200);
		assertEquals("你好，分享成功！", host.newToast());

		host.back().back().tap("text_active").tap("梅洛品鉴月").tap("text_right").top(SharedActivity.class);
		host.waitFor("分享活动").type("editText_shared_content", "梅洛品鉴月开始啦，一起来！");
		host.tap("微信朋友圈").waitMs(200);
		assertEquals("你好，分享成功！", host.newToast());
	}
}

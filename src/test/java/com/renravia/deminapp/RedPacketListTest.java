package com.renravia.deminapp;

import com.renravia.deminapp.activity.AllRedPackListActivity;
import com.renravia.deminapp.activity.RedPackActivity;
import com.renravia.deminapp.activity.RedPackListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The red-packet list shows opened and unopened packets (an unopened one is picked to open);
 * the opened-packet history shows what each gave; with all opened, the My tab opens the list.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class RedPacketListTest {

	@Test
	public void listsThePacketsAndTheOpenedOnesHistory() throws Exception {
		AppHost host = new AppHost().register("13800002701");
		host.waitFor("[my_tip] 2").tap("我的红包").tap("button_open").waitFor("100ml 雷司令干白酒券");
		host.tap("textView_get_detail").top(RedPackListActivity.class);
		host.waitFor("[textView_title] 雷司令干白").waitFor("[textView_title] 收到一个红包");
		host.tap("button_all_open_rp").top(AllRedPackListActivity.class);
		host.waitFor("[textView_title] 雷司令干白").waitFor("[textView_ticket] 获得100ml酒券");

		host.back().tap("收到一个红包").top(RedPackActivity.class);
		host.tap("button_open").waitFor("50ml 赤霞珠干红酒券");
		host.back().tap("我的红包").top(RedPackListActivity.class);
		host.waitFor("[textView_ticket] 获得100ml酒券").waitFor("[textView_ticket] 获得50ml酒券");
	}
}

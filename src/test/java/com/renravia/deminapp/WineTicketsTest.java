/*
 * Registers a user who has two red packets waiting and opens both, which gives a 100 ml ticket and
 * a 50 ml ticket. The ticket screen must list both with what is left of each. Opening tickets from
 * one stored wine must list only that wine's ticket.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertFalse;

import com.renravia.deminapp.activity.WineTicketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** My wine tickets, of all brands or of one stored wine's, each with what is left of it. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WineTicketsTest {

	@Test
	public void listsTheTicketsOfAllBrandsOrOfOneWithWhatIsLeft() throws Exception {
		AppHost host = new AppHost().register("13800002801");
		host.waitFor("[my_tip] 2").tap("我的红包").tap("button_open").waitFor("100ml 雷司令干白酒券");
		host.tap("textView_get_detail").tap("收到一个红包").tap("button_open").waitFor("50ml 赤霞珠干红酒券");
		host.back();

		host.tap("我的酒券").top(WineTicketActivity.class);
		host.waitFor("[textView_title] 雷司令干白\n  剩余\n  [textView_wt_margin] 100ml\n  总量\n  [textView_totle] 100ml");
		host.waitFor("[textView_title] 赤霞珠干红\n  剩余\n  [textView_wt_margin] 50ml");

		host.back().tap("我的酒柜").waitFor("赤霞珠干红").tap("赤霞珠干红").tap("linear_wine_ticket").top(WineTicketActivity.class);
		host.waitFor("[textView_title] 赤霞珠干红");
		// The other brand's name must be absent, so the list is filtered to the chosen wine.
		assertFalse(host.screen().contains("雷司令干白"));
	}
}

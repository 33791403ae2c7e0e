package com.renravia.deminapp;

import static org.junit.Assert.assertTrue;

import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.message.DoneUserCredit;
import com.rallemex.gateway.appBean.DoneUserCreditReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The My tab shows the account's phone, level, balance and unopened red packets over its menu; a pull-down reloads them. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyCellarTabTest {

	@Test
	public void showsTheAccountOverItsMenuAndAPullDownReloadsTheBalance() throws Exception {
		AppHost host = new AppHost().register("13800002001");
		host.waitFor("[my_tip] 2");
		String screen = host.screen();
		for (String shown : new String[] { "[textView_level] 会员等级：1", "[txt_fill_wine] 酒卡充酒", "[txt_fill_money] 余额充值",
				"我的钱包\n  [my_tip] ￥0.00", "我的酒柜", "我的红包\n  [my_tip] 2" }) {
			assertTrue(shown + "\n" + screen, screen.contains(shown));
		}

		// the balance changes elsewhere: the account's prepaid card used from another phone
		new DoneUserCredit(new DoneUserCreditReq("13800002001", "660001", "123456"), GatewayEnum.CallType.SYNC_CALL, null).commit();
		host.swipe("down").waitFor("[my_tip] ￥100.00");
	}
}

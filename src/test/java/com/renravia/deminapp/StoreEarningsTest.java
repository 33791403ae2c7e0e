/*
 * Drives the store owner's earnings screen: a saved owner login opens it, and the week's sales and
 * earnings figures appear. Each figure opens its own chart screen, which stays on top after a
 * date-range button is pressed. After switching to the same day last week, where sales read 0,
 * tapping the sales row is expected to leave the earnings screen on top.
 */
package com.renravia.deminapp;

import android.content.Context;
import android.content.Intent;

import com.renravia.deminapp.activity.BossEaringsActivity;
import com.renravia.deminapp.activity.MyEarningsActivity;
import com.renravia.deminapp.activity.TotalSellActivity;
import com.renravia.deminapp.greendao.BossInfo;
import com.renravia.deminapp.manager.ManagerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoreEarningsTest {

	@Test
	public void theOwnerSeesTheWeeksSalesAndEarningsOpensTheirChartsAndAnEmptyDayOpensNone() throws Exception {
		AppHost host = new AppHost();
		// the store owner's login, as the app keeps it
		ManagerFactory.getInstance().getMyGradevinManager().saveBossInfoToLocal(
				new BossInfo("13800000009", "123456", "13800000009", "1", "外滩酒吧", "0", "", "王经理"));
		Context app = RuntimeEnvironment.getApplication();
		// The activity is started from the application context rather than from an activity, so
		// the new-task flag is needed, or Android refuses the start.
		app.startActivity(new Intent(app, BossEaringsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		host.settle();
		host.waitFor("门店：外滩酒吧").waitFor("[textView_total_sell] 11400").waitFor("[textView_my_earnings] 28.50");

		host.tap("我知道了").tap("relative_total_sell").top(TotalSellActivity.class);
		host.tap("mNearMonthButton").waitMs(500).top(TotalSellActivity.class);
		host.back().tap("relative_my_earnings").top(MyEarningsActivity.class);
		host.tap("mTodayButton").waitMs(500).top(MyEarningsActivity.class);
		host.back().tap("mLastWeekTodayButton").waitWhile("请稍候").waitFor("[textView_total_sell] 0");
		host.tap("relative_total_sell").top(BossEaringsActivity.class);
	}
}

/*
 * Opens the trace screen directly, using a taken-out wine record built in the test, for two
 * barrels. For the known barrel, the steps from filling at the winery to shelving at the store
 * must appear. For the unknown barrel, no barrel step may be on screen after a one-second wait.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;

import com.rallemex.gateway.queryBean.WineObtainEntity;
import com.renravia.deminapp.activity.TraceSourceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class TraceSourceTest {

	@Test
	public void aBarrelsTraceIsListedFromFillingToTheStoreAndAnUnknownBarrelListsNothing() throws Exception {
		AppHost host = new AppHost();
		trace(host, "B0001", "T0001").waitFor("外滩酒吧-酒桶到店上架");
		host.waitFor("赤霞珠干红溯源").waitFor("圣米歇尔酒庄-酒桶灌装出库").waitFor("绑定封口标签 T0001");
		host.back();

		trace(host, "B0099", "T0099").waitMs(1000).top(TraceSourceActivity.class);
		// The whole screen text is the failure message, so a failing run shows what was listed.
		assertFalse(host.screen(), host.screen().contains("酒桶"));
	}

	/** The trace screen, as it would open for a wine taken out of the given barrel. */
	private static AppHost trace(AppHost host, String barrel, String tag) {
		WineObtainEntity wine = new WineObtainEntity();
		wine.brandName = "赤霞珠干红";
		wine.barrelId = barrel;
		wine.barrelRFID = barrel;
		wine.tempRFID = tag;
		Context app = RuntimeEnvironment.getApplication();
		app.startActivity(new Intent(app, TraceSourceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("wine_obtain_entity_key", wine));
		host.settle();
		return host;
	}
}

package com.renravia.deminapp;

import android.graphics.Point;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.renravia.deminapp.activity.StoreDetailActivity;
import com.renravia.deminapp.activity.StoreListMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The store map with markers for the stores inside the shown box; a marker's window opens the store. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoreMapTest {

	@Test
	public void markersOfTheShownBoxOpenTheirStores() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_store").waitFor("外滩酒吧").tap("地图");
		host.top(StoreListMapActivity.class);
		host.waitMs(1000);
		touchStore(host, 31.2400, 121.4903);
		host.waitFor("外滩酒吧");

		// the Pudong store lies beyond the box until the map zooms out
		host.tap("imageView_out").waitMs(1000);
		touchStore(host, 31.2210, 121.5440);
		host.waitFor("浦东餐吧").tap("浦东餐吧").top(StoreDetailActivity.class);
		host.waitFor("上海市浦东新区世纪大道100号");
	}

	private static void touchStore(AppHost host, double latitude, double longitude) {
		MapView map = (MapView) host.find("bmapView");
		Point point = map.getMap().getProjection().toScreenLocation(new LatLng(latitude, longitude));
		int[] at = new int[2];
		map.getLocationInWindow(at);
		host.touch(at[0] + point.x, at[1] + point.y);
	}
}

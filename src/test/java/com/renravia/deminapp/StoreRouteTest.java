/*
 * Opens a store's map from the store list and checks that a car route is refused before a start is
 * chosen. It then takes the phone's located position as the start and checks the foot, car and
 * transit results in turn.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import com.renravia.deminapp.activity.StoreMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The route to a store on foot, by car and by transit, from where the phone is. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoreRouteTest {

	@Test
	public void routesRunFromTheLocatedStartToTheStore() throws Exception {
		AppHost host = new AppHost().launch();
		host.tap("button_go").tap("我知道了").tap("text_store").tap("外滩酒吧").tap("我知道了").tap("text_right");
		host.top(StoreMapActivity.class);
		host.newToast();
		host.tap("route_car");
		assertEquals("请在地图上选择起点", host.newToast());

		host.tap("button_my_location").waitFor("[textView_start] 上海市");
		host.tap("route_foot").waitFor("22分钟/1.91公里").tap("详情").waitFor("从起点步行1905米到达终点");
		host.tap("imageView_refresh").tap("route_car").waitFor("2分钟/1.91公里");
		host.tap("imageView_refresh").tap("route_bus").waitFor("[textView_bus_time] 22分钟");
	}
}

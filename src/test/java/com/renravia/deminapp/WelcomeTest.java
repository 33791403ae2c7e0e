package com.renravia.deminapp;

import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** The welcome guide on the first start and its button into the app (the splash on the next start: StartTest). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WelcomeTest {

	@Test
	public void welcomeGuideButtonEntersTheApp() throws Exception {
		AppHost host = new AppHost().launch();
		host.top(WelcomeActivity.class);
		host.tap("button_go").top(MainActivity.class);
	}
}

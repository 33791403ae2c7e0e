package com.renravia.deminapp;

import android.widget.TextView;

import com.renravia.deminapp.activity.PrivateWineDetailActivity;
import com.renravia.deminapp.activity.SharedActivity;
import com.renravia.deminapp.activity.StoreListActivity;
import com.renravia.deminapp.activity.WineCodeCreateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A pickup code for part of a stored wine at a chosen store; a typed amount past the surplus
 * stops at the surplus; the code is offered for sending and shows on the wine with its record.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PickupCodeTest {

	@Test
	public void createsACodeAtAChosenStoreAndOffersItForSending() throws Exception {
		AppHost host = new AppHost().openStoredWine("13800002301");
		host.tap("取酒码").top(WineCodeCreateActivity.class);

		host.tap("textView_number").type("editText_number", "1500").tap("button_ok").waitFor("[textView_number] 1000ml");
		host.tap("button_minus_wine").tap("button_minus_wine").waitFor("[textView_number] 900ml");
		host.tap("button_plus_exp_time").waitFor("[code_exp_time] 3小时");
		host.tap("wine_obtain_store").top(StoreListActivity.class);
		host.waitFor("静安酒廊").tap("静安酒廊").top(WineCodeCreateActivity.class);
		host.waitFor("[wine_obtain_store] 静安酒廊");

		host.tap("button_create").waitFor("生成取酒码成功");
		String code = ((TextView) host.find("textView_code")).getText().toString();
		host.tap("button1").top(SharedActivity.class);
		host.waitFor("[editText_shared_content] 送你梅洛干红的取酒码：" + code);

		host.back().back().top(PrivateWineDetailActivity.class);
		host.waitFor("[textView_wine_obtain] 100ml").waitFor("[textView_wine_code] " + code);
		host.swipe("left").tap("text_obtain").waitFor("[getOutNumber] 取酒900ml\n  [storeName] 静安酒廊");
	}
}

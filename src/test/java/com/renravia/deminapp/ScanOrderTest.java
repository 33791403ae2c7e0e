/*
 * Opens the capture screen directly with decoded text, first a plain URL and then a JSON order.
 * The order asks the saved account to log in, then shows the total and, once confirmed, the order
 * page. The test fetches that page's HTML itself from the URL passed in the intent and checks the
 * wine, volume and amount due.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.renravia.deminapp.activity.RallemexCaptureActivity;
import com.renravia.deminapp.activity.WineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ScanOrderTest {

	@Test
	public void aScannedOrderAsksForLoginThenOpensItsOrderPageAndOtherTextIsRefused() throws Exception {
		AppHost host = new AppHost().savedAccount("13912345678", "abc123");
		// URL text is not an order, so only the no-order message appears, and back closes the
		// screen.
		scan(host, "http://example.com/").tap("知道了").waitFor("未识别到订单信息").back();

		// The total of 64.00 checked below follows from the unitPrice and buyNumber in this
		// payload.
		scan(host, "{\"brandId\":1,\"brandName\":\"赤霞珠干红\",\"unitPrice\":12800,\"buyNumber\":250}");
		// No login has happened yet, so the order first asks for the saved account's password.
		host.tap("我知道了").type("account_password", "abc123").tap("button_login").waitFor("[textView_user] 13912345678");
		host.tap("知道了").waitFor("总价：64.00元").tap("确认下单");
		// The URL comes from the intent, because the web view's contents are not read.
		String url = host.top(WineOrderActivity.class).getIntent().getStringExtra(WineOrderActivity.KEY_URL);
		// what the order page's web view loads
		InputStream page = new URL(url).openStream();
		// The \A delimiter makes Scanner return the whole stream as one token.
		String html = new Scanner(page, "UTF-8").useDelimiter("\\A").next();
		page.close();
		assertTrue(html, html.contains("赤霞珠干红 250ml") && html.contains("领取人：") && html.contains("应付：¥64.00"));
	}

	/** The capture screen, as it would open, with the text the camera decoded. */
	private static AppHost scan(AppHost host, String text) {
		Context app = RuntimeEnvironment.getApplication();
		app.startActivity(new Intent(app, RallemexCaptureActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("scan_text", text));
		// settle lets the started activity come up before the caller taps on it.
		host.settle();
		return host;
	}
}

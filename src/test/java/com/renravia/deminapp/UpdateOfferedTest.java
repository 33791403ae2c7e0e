/*
 * Makes the backend offer a newer version. It then expects the update screen at start, a download
 * after the update tap, a completion toast, and a view intent for an Android package file whose
 * content is the version 2 text.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.common.autoupdater.UpdateActivity;
import com.rallemex.backend.BackendServer;
import com.renravia.deminapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UpdateOfferedTest {

	@Test
	public void aNewerVersionIsOfferedAtStartDownloadedAndHandedToTheInstaller() throws Exception {
		System.setProperty(BackendServer.NEW_VERSION_PROPERTY, "true");
		AppHost host = new AppHost().launch().tap("button_go");
		host.waitFor("发现新版本 V2").waitFor("新增酒券筛选").top(UpdateActivity.class);
		host.tap("立即更新").waitFor("我的酒窖").top(MainActivity.class);
		assertEquals("下载完成", host.newToast());
		// The install intent leaves the app, so it is read from the host's list of outside
		// intents, taking the first one.
		Intent install = host.outside.get(0);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("deminapp update package, version 2\n",
				new String(Files.readAllBytes(Paths.get(install.getData().getPath())), StandardCharsets.UTF_8));
	}
}

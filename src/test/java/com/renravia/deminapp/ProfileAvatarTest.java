/*
 * Opens the profile from the My tab header, picks an image through an outside picker, crops it and
 * confirms it. It polls the server until the avatar file exists, then polls the header view until
 * its drawable has changed. The two polls are needed because neither the upload nor the image load
 * finishes within the tap.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.ImageView;

import com.renravia.deminapp.activity.CutImg;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/** The profile from the My tab's header, and a new avatar picked, cropped, uploaded and shown on the My tab. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ProfileAvatarTest {

	@Test
	public void headerOpensTheProfileAndAPickedImageCroppedIsUploadedAndShownOnTheMyTab() throws Exception {
		AppHost host = new AppHost().register("13900000040");
		ImageView header = (ImageView) host.find("ImageView_level");
		// The placeholder's intrinsic width is recorded, so that a later change in it shows the
		// uploaded image was loaded.
		int stubWidth = header.getDrawable().getIntrinsicWidth();
		host.tap("textView_phone").waitFor("textView_account] 13900000040");
		host.top(UserInfoActivity.class);

		host.tap("button_album");
		// host.outside holds the intents the app sent out of itself, and the last one must be a
		// pick request.
		assertEquals(Intent.ACTION_PICK, host.outside.get(host.outside.size() - 1).getAction());
		File image = File.createTempFile("face", ".png");
		// A blank 240x320 PNG is enough to go through cropping and upload.
		ImageIO.write(new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB), "png", image);
		host.pick(image.getPath());
		host.top(CutImg.class);
		host.tap("useThis").top(UserInfoActivity.class);

		// The file path holds the first seven digits of the phone, 1390000, then the full phone as
		// the file name.
		URL avatar = new URL(host.server.getBaseUrl() + "f?f=/userPic/1390000/13900000040.png");
		// Polls up to 100 times at 100 ms, about ten seconds, and opens a fresh connection each
		// round.
		for (int i = 0; i < 100 && ((HttpURLConnection) avatar.openConnection()).getResponseCode() != 200; i++) {
			host.waitMs(100);
		}
		assertEquals(200, ((HttpURLConnection) avatar.openConnection()).getResponseCode());

		host.back().top(MainActivity.class);
		// Same ten-second bound, ending as soon as the header's width differs from the
		// placeholder's.
		for (int i = 0; i < 100 && header.getDrawable().getIntrinsicWidth() == stubWidth; i++) {
			host.waitMs(100);
		}
		assertNotEquals(stubWidth, header.getDrawable().getIntrinsicWidth());
	}
}

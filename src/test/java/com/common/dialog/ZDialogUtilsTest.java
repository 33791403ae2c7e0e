package com.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZDialogUtilsTest {

	@Test
	public void niftyHintDialogShowsAndItsOkButtonReachesTheListener() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final boolean[] ok = {false};
		Dialog dialog = ZDialogUtils.showNiftyHintDialog(activity, "提示", "确定删除吗？", new ZDialogUtils.ZOnOkListener() {
			@Override
			public void onClick() {
				ok[0] = true;
			}
		}, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(dialog.isShowing());
		assertEquals("提示", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

		dialog.findViewById(R.id.button1).performClick();
		assertTrue(ok[0]);
		assertFalse(dialog.isShowing());
	}
}

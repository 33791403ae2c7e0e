/*
 * Converts dp to pixels by multiplying by the display density; 10dp at density 2.0 gives 20px.
 * Also returns the display metrics.
 */
package com.common.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static DisplayMetrics getScreenDisplay(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}

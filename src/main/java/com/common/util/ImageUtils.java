/*
 * Decodes a resource image into a full-size Bitmap through BitmapFactory. The result is null if
 * the image can't be decoded.
 */
package com.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {

	public static Bitmap getBitmapFromRes(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}
}

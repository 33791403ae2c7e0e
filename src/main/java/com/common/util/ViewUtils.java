/*
 * Small view helpers: one toggles a text view's enabled state together with its opacity, the other
 * moves an edit field's cursor to the end of its text.
 */
package com.common.util;

import android.widget.EditText;
import android.widget.TextView;

public class ViewUtils {

	/**
	 * 按钮可用/不可用，不可用时半透明
	 */
	public static void enableButton(TextView button, boolean enable) {
		button.setEnabled(enable);
		button.setAlpha(enable ? 1f : 0.5f);
	}

	/**
	 * 光标移到末尾
	 */
	public static void moveEditCursor(EditText editText) {
		editText.setSelection(editText.getText().length());
	}
}

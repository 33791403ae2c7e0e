/*
 * Static helpers that build a dialog, show it at once and return it. AlertDialog backs the
 * two-button hint dialogs and the one-button error dialog, and NiftyDialogBuilder backs the
 * animated two-button hint dialogs. Shorter overloads fill in the default title, button labels,
 * cancelable true and an orange background color, then delegate to the full versions. Button
 * callbacks go to small listener interfaces, and a null listener leaves its button doing nothing
 * beyond closing the dialog.
 */
package com.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.common.view.R;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;

public class ZDialogUtils {
	
	/**
	 * Callback for the confirming button; it takes no arguments.
	 */
	public interface ZOnOkListener {
		public void onClick();
	}
	
	public interface ZOnOkStringListener {
		public void onClick(String val);
	}
	
	public interface ZOnCancelListener {
		public void onClick();
	}
	
	/**
	 * 提示框
	 */
	public static Dialog showHintDialog(Context c, String msg) {
		
		// Default labels with no listeners, so both buttons only close the dialog.
		return showHintDialog(c, "提示", msg, "确定", "取消", true, null, null);
	}
	
	/**
	 * 提示框
	 */
	public static Dialog showHintDialog(Context c, String title, String msg, final ZOnOkListener okListener, final ZOnCancelListener cancelListener) {
		
		return showHintDialog(c, title, msg, "确定", "取消", true, okListener, cancelListener);
	}
	
	/**
	 * 提示框
	 */
	public static Dialog showHintDialog(Context c, String title, String msg, String btn1Name, String btn2Name, boolean cancelable, final ZOnOkListener okListener, final ZOnCancelListener cancelListener) {
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(c);
	     builder.setTitle(title);
	     builder.setMessage(msg);
	     // With false, the back key cannot close the dialog, leaving only the two buttons.
	     builder.setCancelable(cancelable);
	     builder.setPositiveButton(btn1Name, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	        	 // The null check lets callers pass null for a button that should only close the
	        	 // dialog.
	        	 if (okListener != null) okListener.onClick();
	         }
	     });
	     builder.setNegativeButton(btn2Name, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	        	 if (cancelListener != null) cancelListener.onClick();
	         }
	     });
	     Dialog dialg = builder.create();
	     dialg.show();
	     
	     return dialg;
	}
	
	/**
	 * 错误提示框
	 */
	public static Dialog showErrorDialog(Context c, String title, String msg, String btn1Name, final ZOnOkListener okListener) {
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(c);
	     builder.setTitle(title);
	     builder.setMessage(msg);
	     // Only a positive button is set, and cancelable keeps the builder's default.
	     builder.setPositiveButton(btn1Name, new DialogInterface.OnClickListener() {
	         public void onClick(DialogInterface dialog, int which) {
	        	 if (okListener != null) okListener.onClick();
	         }
	     });
	     Dialog dialg = builder.create();
	     dialg.show();
	     
	     return dialg;
	}
	
	/**
	 * 错误提示框
	 */
	public static Dialog showErrorDialog(Context c, String title, String msg) {
		
		 // The null listener makes the single button only close the dialog.
		 return showErrorDialog(c, title, msg, "确定", null);
	}
	
	/**
	 * niftydialog 提示框
	 */
	public static Dialog showNiftyHintDialog(Context c, String title, String msg, final ZOnOkListener okListener, final ZOnCancelListener cancelListener) {
		
		// The default background is a color resource id, resolved later through the context's
		// resources.
		return showNiftyHintDialog(c, title, msg, "确定", "取消", true, R.color.dialog_bg_orange_f36f31, okListener, cancelListener);
	}
	
	/**
	 * niftydialog 提示框
	 */
	public static Dialog showNiftyHintDialog(Context c, String title, String msg, int backgroundRes, final ZOnOkListener okListener, final ZOnCancelListener cancelListener) {
		
		return showNiftyHintDialog(c, title, msg, "确定", "取消", true, backgroundRes, okListener, cancelListener);
	}
	
	/**
	 * niftydialog 提示框
	 */
	public static Dialog showNiftyHintDialog(Context c, String title, String msg, String btn1Name, String btn2Name, boolean cancelable, int backgroundRes, final ZOnOkListener okListener, final ZOnCancelListener cancelListener) {
		
		// The builder is itself the returned Dialog, and the click handlers capture it so each can
		// dismiss it.
		final NiftyDialogBuilder dialogBuilder = NiftyDialogBuilder.getInstance(c);
		dialogBuilder.withTitle(title)
				.withTitleColor("#FFFFFF").withDividerColor("#11000000")
				.withMessage(msg).withMessageColor("#FFFFFFFF")
				.isCancelableOnTouchOutside(cancelable).withDuration(500)
				.withEffect(Effectstype.Fadein).withButton1Text(btn1Name)
				.withButton2Text(btn2Name)
				.withDialogColor(c.getResources().getColor(backgroundRes))
				.setButton1Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Dismissing before the callback means the listener runs with the dialog
						// already closing, so it can open another.
						dialogBuilder.dismiss();
						if (okListener != null) okListener.onClick();
					}
				}).setButton2Click(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogBuilder.dismiss();
						if (cancelListener != null) cancelListener.onClick();
					}
				}).show();
		
		return dialogBuilder;
	}
	
}

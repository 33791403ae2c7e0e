/*
 * Shows a full-screen, modal loading dialog whose message text runs a shimmer animation while it
 * is visible. The constructor inflates the layout right away, so show(String) can set text before
 * the dialog is first created. onCreate later stretches the window to match its parent. The
 * shimmer starts in show(String) and is cancelled in dismiss, and the dialog swallows back presses
 * and touches, so only code can close it.
 */
package com.renravia.deminapp.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.renravia.deminapp.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

public class LoadingDialog extends Dialog {
	private Context mContext;

	private ShimmerTextView mLoadingText;
	
	private Shimmer mShimmer;
	
	private String mMsg;

	public LoadingDialog(Context context) {
		super(context, R.style.dialog_untran);
		this.mContext = context;
		initView();
	}

	private void initView() {
		View rootView = View.inflate(mContext, R.layout.loading_view, null);
		mShimmer = new Shimmer();
		mLoadingText = (ShimmerTextView) rootView.findViewById(R.id.shimmer_loading);
		setContentView(rootView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowManager.LayoutParams params =getWindow().getAttributes();
		params.height= WindowManager.LayoutParams.MATCH_PARENT;
		params.width=WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(params);
	}

	/**
	 * The text and shimmer are applied even when show() declines to display the dialog. The
	 * animation is started only once, so repeated calls just replace the message.
	 */
	public void show(String msg) {
		this.mMsg = msg;

		if (!isShowing()) {
			show();
		}

		mLoadingText.setText(mMsg);

		if (mShimmer != null && !mShimmer.isAnimating()) {
			mShimmer.start(mLoadingText);
		}
	}
	
	public void show(int resId) {
		show(mContext.getString(resId));
	}

	/**
	 * Displays only when the context is an Activity that is not finishing; any other context
	 * leaves the dialog hidden.
	 */
	@Override
	public void show() {
		if (mContext instanceof Activity) {
			if (!((Activity) mContext).isFinishing()) {
				super.show();
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();

		if (mShimmer != null && mShimmer.isAnimating()) {
			mShimmer.cancel();
		}
	}

	/**
	 * Left empty so the back key cannot cancel the loading screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}

/*
 * Hosts whatever view AutoUpdater stored when launching it, filling the root layout. It registers
 * itself with the AutoUpdater singleton while alive, so stopActivity can finish it and
 * startAvtivity does not launch a second copy.
 */
package com.common.autoupdater;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class UpdateActivity extends Activity{
	
	AutoUpdater mUpdater;
	private LinearLayout mRootView;
	/**
	 * Static and shared by every instance; while false, all touch events are swallowed.
	 */
	public static boolean canTouch = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_update);
		mUpdater=AutoUpdater.getInstance();
		// Registration must precede showing so AutoUpdater sees an active activity as early as
		// possible.
		mUpdater.setActivity(this);
	
		mRootView = (LinearLayout)findViewById(R.id.rootView);
		showView(mUpdater.getShowView());
	}
	
	@Override
	public void onBackPressed() {
		//当铺在更新过程中屏蔽后退键
	};
	
	@Override
	protected void onDestroy() {
		// Clearing the reference lets a later startAvtivity launch a new activity.
		AutoUpdater.getInstance().setActivity(null);
		super.onDestroy();
	}
	
	/**
	 * Replaces any earlier content. The view is detached from any earlier parent first.
	 */
	public void showView(View view){
		mRootView.removeAllViews();
		// The view must not be null, and it must leave its old parent because addView throws
		// IllegalStateException for a view that already has one.
		if(view.getParent() instanceof ViewGroup){
			((ViewGroup)view.getParent()).removeView(view);
		}
		mRootView.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if(canTouch){
			return super.dispatchTouchEvent(ev);
		}else{
			// Returning true marks the event handled without passing it to any child view.
			return true;
		}
	}
}

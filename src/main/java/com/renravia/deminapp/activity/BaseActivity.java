/*
 * Base for the app's activities, adding shared open and close animations, a one-time hint popup, a
 * single forwarded activity-result listener and a list of pager observers. Every touch is handed
 * to the TouchViewProxy singleton before normal dispatch. The observer list is emptied in both
 * onCreate and onDestroy, so observers must attach after onCreate.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.common.animation.ActivityAnimator;
import com.common.util.PreferencesUtils;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.HintBackPopupWindow;
import com.renravia.deminapp.helper.TouchViewProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity {
    protected int mPosition = 0;
    protected int mId = 0;
    protected TopTitle mTopTitle;
    /**
     * Set true after startActivity(Intent) or finish() plays its animation, and reset to false in
     * onResume. startActivityForResult and the two boolean overloads leave it unchanged.
     */
    protected boolean mIsAnimationSet;
    protected List<IViewPagerObserver> mObservers = new ArrayList<IViewPagerObserver>();
    
    /**
     * Subclasses can set this false before the window is attached to skip the hint popup.
     */
    protected boolean mIsCheckRightHintPopup = true;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mObservers.clear();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mObservers.clear();
    }
    
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkRightHintPopupWindow();
    }
    
    private void checkRightHintPopupWindow() {
    	if (mIsCheckRightHintPopup) {
        	// The first activity to attach its window with checking enabled shows the popup and
        	// stores true under this key; after that no activity shows it again.
        	if (!PreferencesUtils.getBoolean(this, "check_hint_popup_key", false)) {
        		HintBackPopupWindow window = new HintBackPopupWindow(this, getWindow().getDecorView());
        		window.show();
        		PreferencesUtils.putBoolean(this, "check_hint_popup_key", true);
        	}
    	}
    }
    
    /**
     * Only one listener is held: setting another replaces it, and null turns forwarding off.
     */
    protected OnActivityResultListener mResultListener;
    public interface OnActivityResultListener {
        void onResult(int requestCode, int resultCode, Intent data);
    }
    
    public void setOnActivityResultListener(OnActivityResultListener listener) {
        this.mResultListener = listener;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super runs first, so fragments get their results before the listener sees the same
        // request code, result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        if (mResultListener != null) {
            mResultListener.onResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        mIsAnimationSet = false;
    }
    
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        ActivityAnimator.centerScaleInFadeOutAnimation(this);
        mIsAnimationSet = true;
    }
    
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        ActivityAnimator.centerScaleInFadeOutAnimation(this);
    }
    
    public void startActivity(Intent intent, boolean hasAnimation) {
        super.startActivity(intent);
        if (hasAnimation) {
            ActivityAnimator.centerScaleInFadeOutAnimation(this);
        }
    }
    
    @Override
    public void finish() {
        super.finish();
        ActivityAnimator.centerFadeInScaleOutAnimation(this);
        mIsAnimationSet = true;
    }
    
    public void finish(boolean hasAnimation) {
        super.finish();
        if (hasAnimation) {
            ActivityAnimator.centerFadeInScaleOutAnimation(this);
        }
    }
    
    public TopTitle getTopTitle() {
        return mTopTitle;
    }
    
    public int getId() {
        return this.mId;
    }
    
    public int getPosition() {
        return this.mPosition;
    }
    
    public static interface IViewPagerObserver {
        public void notifyPagerSelected(int position);
    }
    
    /**
     * Adds only if absent, so attaching twice still yields one notification per page change.
     */
    public void attach(IViewPagerObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }
    
    public void dettach(IViewPagerObserver observer) {
        if (mObservers.contains(observer)) {
            mObservers.remove(observer);
        }
    }
    
    /**
     * Observers must not attach or detach from inside notifyPagerSelected, because the for-each
     * over the ArrayList would then throw ConcurrentModificationException.
     */
    public void notifyObserver(int position) {
        for (IViewPagerObserver observer : mObservers) {
            observer.notifyPagerSelected(position);
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The proxy's result is ignored, and the event always continues to the normal view
        // hierarchy.
        TouchViewProxy.getInstance().dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}

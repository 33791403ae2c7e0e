/*
 * Shows a bottom menu over the activity's content area. The constructor inflates the menu layout
 * into the content frame and hides its root. setContentView fills the inner panel. popBottomIn
 * shows the root and slides the panel up from one panel height below to its place. popBottomOut
 * slides it back down and hides the root when the animation ends or is cancelled. A touch on the
 * root starts popBottomOut. The flags mIsShow and mIsOut stop repeated calls from starting
 * overlapping animations.
 */
package com.common.popmenu;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Service;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.common.view.R;

/**
 * 底部菜单。
 */
public class ZPopMenu implements View.OnTouchListener {

    private static final String TAG = "ZPopMenu";

    // define
    private static final String
            ERROR_ACTIVITYNULL = " - You cannot pass a null Activity as a parameter.";

    // object
    private Activity mActivity;
    /**
     * Used only in the constructor, to inflate the menu layout.
     */
    private LayoutInflater mInflater;
    /**
     * The activity's content frame; the menu layout is attached to it.
     */
    private ViewGroup mViewGroup;
    /**
     * Full overlay root that receives outside touches; mContentView is the inner panel that holds
     * the caller's view and is the one animated.
     */
    private View mRootView;
    private LinearLayout mContentView;

    // variable
    private boolean
            mIsShow = false,
            mIsOut = false;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ZPopMenu(Activity activity) {

        // The activity supplies the inflater, the content frame and the interpolators, so it is
        // rejected before any of them is used.
        if (activity == null)
            throw new IllegalArgumentException(TAG + ERROR_ACTIVITYNULL);

        this.mActivity = activity;
        this.mInflater = (LayoutInflater) activity.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
        this.mViewGroup = (ViewGroup) activity.findViewById(android.R.id.content);

        // With attachToRoot true, inflate returns mViewGroup itself, so the lookups below search
        // the whole content frame for the menu's ids.
        View view = mInflater.inflate(R.layout.menu_zpop, mViewGroup, true);
        mRootView = (LinearLayout) view.findViewById(R.id.linear_root);
        mContentView = (LinearLayout) view.findViewById(R.id.linear_content);

        // INVISIBLE rather than GONE keeps the panel laid out, so mContentView.getHeight() has a
        // real value when the first slide starts.
        mRootView.setVisibility(View.INVISIBLE);
        mRootView.setOnTouchListener(this);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // method
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void popBottomIn() {

        // mIsShow is set before the animation, so a second call while the menu is shown or sliding
        // in does nothing.
        if (!mIsShow) {
            mIsShow = true;
            mRootView.setVisibility(View.VISIBLE);
            // For a panel 300 px tall, translationY runs from 300 to 0, so the panel starts pushed
            // down by its full height and rises into place.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", mContentView.getHeight(), 0);
            animator.setDuration(200);
            animator.setInterpolator(AnimationUtils.loadInterpolator(mActivity, android.R.anim.accelerate_interpolator));
            animator.start();
        }

    }

    /**
     * Runs only while shown and not already sliding out; the root stays visible until the slide
     * finishes.
     */
    public void popBottomOut() {

        // mIsOut stays true until the animation ends or is cancelled, so taps during the 200 ms
        // slide do not start another one.
        if (mIsShow && !mIsOut) {
            mIsOut = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(mContentView, "translationY", 0, mContentView.getHeight());
            animator.setDuration(200);
            animator.setInterpolator(AnimationUtils.loadInterpolator(mActivity, android.R.anim.accelerate_interpolator));
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Both flags are cleared only here or on cancel, which lets popBottomIn run
                    // again. The root is hidden after the panel has left view.
                    mIsShow = false;
                    mIsOut = false;
                    mRootView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled slide is treated like a finished one, so the flags cannot stay
                    // stuck and block later calls.
                    mIsShow = false;
                    mIsOut = false;
                    mRootView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
        }

    }

    /**
     * Replaces any earlier child, so the panel holds one caller view at a time.
     */
    public void setContentView(View view) {

        mContentView.removeAllViews();
        mContentView.addView(view);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // getter and setter
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public boolean isShow() {
        // Stays true until the slide-out animation has finished, not just started.
        return mIsShow;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // implement
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d(TAG, "onTouch zpop menu.");
        // Only touches on the overlay root close the menu. Returning true consumes every touch, so
        // the views underneath never get them.
        if (view == mRootView)
            popBottomOut();

        return true;
    }
}

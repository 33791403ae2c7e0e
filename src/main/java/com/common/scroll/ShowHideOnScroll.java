/*
 * Runs a show or hide view animation on one view and sets the view's visibility when each
 * animation ends. animate(boolean) maps its argument to one of two animation resource ids. The
 * private animate plays the show animation only when the view is hidden and the hide animation
 * only when it is shown. mIsScroll blocks any new request while an animation runs. mIsShow starts
 * true, so the view is assumed visible at first.
 */
package com.common.scroll;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.common.view.R;

/**
 * 控件显示隐藏动画。
 */
public class ShowHideOnScroll {

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // object
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private final View mView;
    /**
     * Animation resource ids. animate(int) compares them by value to choose a branch.
     */
    private final int
            mShow,
            mHide;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // variable
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private boolean
            mIsShow = true,
            mIsScroll = false;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // constructor
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public ShowHideOnScroll(View view, int animShow, int animHide) {
        // The view is not null-checked here. The first animate call dereferences it to get a
        // context.
        this.mView = view;
        mShow = animShow;
        mHide = animHide;
    }

    public ShowHideOnScroll(View view) {
        // Defaults to the library's floating action button show and hide animations.
        this(view, R.anim.floating_action_button_show, R.anim.floating_action_button_hide);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // method
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void animate(int anim) {

        // Example: with mIsShow starting true, a first animate(true) does nothing. animate(false)
        // starts the hide. A second animate(false) during the hide is ignored because mIsScroll is
        // true.
        if (anim == mShow && !mIsShow && !mIsScroll) {
            mIsScroll = true;

            Animation animation = AnimationUtils.loadAnimation(mView.getContext(), anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // State changes only when the animation ends, so mIsShow reflects the last
                    // finished animation, not the one requested.
                    mIsShow = true;
                    mIsScroll = false;
                    mView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mView.startAnimation(animation);

        } else if (anim == mHide && mIsShow && !mIsScroll) {
            // Hide branch. It has the same guard pattern, mirrored, and claims the single
            // animation slot before loading.
            mIsScroll = true;

            Animation animation = AnimationUtils.loadAnimation(mView.getContext(), anim);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsShow = false;
                    mIsScroll = false;
                    // GONE also frees the view's layout space once the hide animation has played.
                    mView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mView.startAnimation(animation);
        }
    }

    /**
     * Public entry. It turns the flag into one of the two resource ids and lets the private
     * overload decide whether anything runs.
     */
    public void animate(boolean isShow) {
        animate(isShow ? mShow : mHide);
    }
}

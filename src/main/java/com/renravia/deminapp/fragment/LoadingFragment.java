/*
 * Base fragment that gives subclasses a loading overlay and an empty-data panel, and registers
 * with the TouchViewProxy singleton while resumed. Subclasses must call initLoadingView and
 * initDataNoView with their root view. Until then the show and hide methods do nothing because of
 * their null checks. mIsShow tracks the overlay: it blocks repeated show or hide calls, and the
 * overlay's touch listener returns it, so touches are swallowed only while the overlay is up. The
 * three touch callbacks are empty for subclasses to override.
 */
package com.renravia.deminapp.fragment;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.TouchViewProxy;

public class LoadingFragment extends Fragment implements TouchViewProxy.ITouchViewListener {

    protected TextView mTopLoadingText;
    protected FrameLayout mTopFrameLayout;
    protected LoadingView mLoadingView;
    /**
     * Set to true when the overlay is shown. On API 11 and above it goes back to false only after
     * the fade-out ends.
     */
    protected boolean mIsShow = false;

    protected LinearLayout mDataNoLinear;

    @Override
    public void onResume() {
        super.onResume();
        // Attaching in onResume and detaching in onPause keeps touch events flowing only while the
        // fragment is in the foreground.
        TouchViewProxy.getInstance().attach(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        TouchViewProxy.getInstance().dettach(this);
    }

    public void initDataNoView(View view) {
        this.mDataNoLinear = (LinearLayout) view.findViewById(R.id.linear_data_no);
    }

    /**
     * Does nothing if initDataNoView was not called or the layout has no linear_data_no view.
     */
    public void showDataNoView(boolean isShow) {
        if (mDataNoLinear != null) {
            this.mDataNoLinear.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void initLoadingView(View view) {
        mLoadingView = new LoadingView(view);
        mTopLoadingText = (TextView) view.findViewById(R.id.textView_progress_top);
        mTopFrameLayout = (FrameLayout) view.findViewById(R.id.frame_progress_top);
        // Resets the flag so a rebuilt view starts with the overlay treated as hidden.
        mIsShow = false;
    }

    public void showLoadingView(String msg) {
        // A second call while the overlay is up, or while it is still fading out, returns without
        // doing anything.
        if (mLoadingView != null && !mIsShow) {
            mIsShow = true;
            mLoadingView.background.setVisibility(View.VISIBLE);
            mLoadingView.progress.setVisibility(View.VISIBLE);
            // The fade is only applied from API 11 on. Older devices just switch the overlay to
            // VISIBLE.
            if (Build.VERSION.SDK_INT >= 11) {
                new FadeInAnimation(mLoadingView.background).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                    }
                }).animate();
            }
        }
    }

    public void showLoadingView(int resid) {
        // Requires the fragment to be attached, because getActivity() is used to resolve the
        // string.
        showLoadingView(getActivity().getString(resid));
    }

    public void hideLoadingView() {
        if (mLoadingView != null && mIsShow) {
            if (Build.VERSION.SDK_INT >= 11) {
                // Stops any animation on the spinner before the background fades out.
                mLoadingView.progress.clearAnimation();
                new FadeOutAnimation(mLoadingView.background).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The flag and visibility change only when the fade finishes, so a
                        // showLoadingView call during the fade is ignored.
                        mIsShow = false;
                        mLoadingView.background.setVisibility(View.GONE);
                    }
                }).animate();
            } else {
                // Before API 11 the overlay hides at once and is made INVISIBLE rather than GONE.
                mIsShow = false;
                mLoadingView.background.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inner class so its touch listener can read the outer mIsShow field.
     */
    public class LoadingView {
        public FrameLayout background;
        public ProgressBar progress;
        public TextView text;

        public LoadingView(View v) {
            background = (FrameLayout) v.findViewById(R.id.loading_bg);
            progress = (ProgressBar) v.findViewById(R.id.progressBar_loading);

            background.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, which blocks the views beneath while
                    // loading. Returning false lets touches pass through once the overlay is
                    // hidden.
                    return mIsShow;
                }
            });
        }
    }

    /**
     * Empty default so the fragment can register with TouchViewProxy without reacting. Subclasses
     * override these three callbacks.
     */
    @Override
    public void onTouchClick(float x, float y) {

    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {

    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {

    }
}

/*
 * Base activity that adds an empty-data panel, a full-screen loading overlay and a
 * swipe-right-to-close gesture. It registers with the TouchViewProxy singleton in onResume and
 * unregisters in onPause, so gesture callbacks reach it only between those two calls. Move events
 * shift the window's decor view to the right. End events either slide it off-screen and finish the
 * activity, or animate it back to its resting position. Subclasses must call initDataNoView and
 * initLoadingView after setContentView, because both look views up by id; until then the show,
 * hide and set methods do nothing. mIsShow is the shared flag that keeps the overlay's show, hide
 * and touch-blocking logic in step.
 */
package com.renravia.deminapp.activity;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.animation.ActivityAnimator;
import com.common.util.ScreenUtils;
import com.easyandroidanimations.library.Animation;
import com.easyandroidanimations.library.AnimationListener;
import com.easyandroidanimations.library.ExplodeAnimation;
import com.easyandroidanimations.library.FadeInAnimation;
import com.easyandroidanimations.library.FadeOutAnimation;
import com.renravia.deminapp.R;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: TouchLoadingActivity.java
 * <p/>
 * Description: 带有loading加载以及空数组显示View的基类
 */

public class TouchLoadingActivity extends BaseActivity implements TouchViewProxy.ITouchViewListener {
    /**
     * Stays null until initDataNoView runs, which is why showDataNoView and setDataNoText check
     * for null first.
     */
    protected LinearLayout mDataNoLayout;
    protected TextView mDataNoText;
    protected LoadingView mLoadingView;
    protected FrameLayout mTopFrameLayout;
    protected TextView mTopLoadingText;
    /**
     * True from the moment showLoadingView starts until hideLoadingView's last animation ends (or
     * at once on API below 11). It also decides whether the overlay swallows touches.
     */
    protected boolean mIsShow = false;
    protected int mCurrentPos = 0;
    /**
     * Gates both onTouchMove and onTouchEnd; while it is false, swipe gestures are ignored
     * entirely.
     */
    protected boolean mMoveRightFinish = true;
    /**
     * Listeners that notifyTouchEnd calls in the order they were attached; attachTouchEnd keeps
     * out duplicates.
     */
    private List<OnTouchEndListener> mTouchEndListeners = new ArrayList<OnTouchEndListener>();

    public interface OnTouchEndListener{
        void onEnd(TouchViewProxy.TouchDirection direction);
    }

    public void setCurrentPos(int pos){
        mCurrentPos = pos;
    }

    /**
     * Null and already-attached listeners are ignored, so one listener gets at most one onEnd per
     * notification.
     */
    public void attachTouchEnd(OnTouchEndListener listener){
        if(listener != null){
            if(!mTouchEndListeners.contains(listener)){
                mTouchEndListeners.add(listener);
            }
        }
    }

    public void dettachTouchEnd(OnTouchEndListener listener){
        if(listener != null){
            if(mTouchEndListeners.contains(listener)){
                mTouchEndListeners.remove(listener);
            }
        }
    }

    /**
     * Plain index loop that calls each attached listener in turn with the same direction.
     */
    protected void notifyTouchEnd(TouchViewProxy.TouchDirection direction){
        for(int i = 0;i < mTouchEndListeners.size();i ++){
            mTouchEndListeners.get(i).onEnd(direction);
        }
    }

    protected void onResume() {
        super.onResume();
        // Attaching here and detaching in onPause ties gesture delivery to the foreground period,
        // so an activity covered by another does not scroll.
        TouchViewProxy.getInstance().attach(this);
    }

    protected void onPause() {
        super.onPause();
        TouchViewProxy.getInstance().dettach(this);
    }

    /**
     * 初始化数据为空布局
     */
    public void initDataNoView() {
        // Both ids must exist in the current layout. If either is missing, that field stays null
        // and later calls for it are skipped.
        mDataNoLayout = (LinearLayout) findViewById(R.id.linear_data_no);
        mDataNoText = (TextView) findViewById(R.id.text_data_no);
    }

    /**
     * 显示或隐藏数据为空布局
     * @param isShow
     */
    public void showDataNoView(boolean isShow) {
        if (mDataNoLayout != null) {
            mDataNoLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置空数据页面内容
     * @param resId
     */
    public void setDataNoText(int resId) {
        if (mDataNoText != null) {
            mDataNoText.setText(resId);
        }
    }

    /**
     * 设置空数据页面内容
     * @param text
     */
    public void setDataNoText(String text) {
        if (mDataNoText != null) {
            mDataNoText.setText(text);
        }
    }


    /**
     * 通用loadingView
     */
    public void initLoadingView() {
        // The LoadingView constructor calls a method on the loading_bg view, so the layout must
        // contain that id before this runs.
        mLoadingView = new LoadingView();
        mTopLoadingText = (TextView) findViewById(R.id.textView_progress_top);
        mTopFrameLayout = (FrameLayout) findViewById(R.id.frame_progress_top);
        // Reset so that the first showLoadingView call is not rejected by the already-shown guard.
        mIsShow = false;
    }

    public void showLoadingView(String msg) {
        // An early return when the overlay is not initialised or is already showing stops repeated
        // calls from restarting the fade-in.
        if (mLoadingView == null || mIsShow) {
            return;
        }

        mIsShow = true;
        mLoadingView.background.setVisibility(View.VISIBLE);
        mLoadingView.progress.setVisibility(View.VISIBLE);
        // The fade-in runs only on API 11 and above; on older versions the views simply become
        // visible.
        if (Build.VERSION.SDK_INT >= 11){
            new FadeInAnimation(mLoadingView.background).setListener(new AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            }).animate();
        }
    }

    public void showLoadingView(int resId) {
        showLoadingView(getString(resId));
    }

    public void hideLoadingView() {
            // Does nothing unless the overlay is currently shown, which pairs each hide with one
            // show.
            if (mLoadingView == null || !mIsShow) {
                return;
            }

            if (Build.VERSION.SDK_INT >= 11){
                mLoadingView.progress.clearAnimation();
                // Chained animations: the progress bar explodes, then the background fades out,
                // and only at the very end is mIsShow cleared. A showLoadingView call made while
                // the animations run is therefore ignored.
                new ExplodeAnimation(mLoadingView.progress).setListener(new AnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new FadeOutAnimation(mLoadingView.background).setListener(new AnimationListener() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                mIsShow = false;
                                mLoadingView.background.setVisibility(View.GONE);
                            }
                        }).animate();
                    }
                }).animate();
            }else {
                mIsShow = false;
                mLoadingView.background.setVisibility(View.INVISIBLE);
            }
    }

    /**
     * Inner class so its constructor can use the activity's findViewById to reach the overlay
     * views.
     */
    public class LoadingView {
        public FrameLayout background;
        public ProgressBar progress;
        public TextView text;

        public LoadingView() {
            background = (FrameLayout) findViewById(R.id.loading_bg);
            progress = (ProgressBar) findViewById(R.id.progressBar_loading);
            // Returning mIsShow makes the overlay consume touches while loading is shown, blocking
            // the views beneath. Once it is false, touches pass through.
            background.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return mIsShow;
                }
            });
        }
    }

    public void onTouchClick(float x, float y) {

    }

    /**
     * Only RIGHT drags move the view. For example, progress 120 leads to scrollTo(-120, 0), which
     * shifts the content 120 px to the right.
     */
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        if(mMoveRightFinish){
            if(direction == TouchViewProxy.TouchDirection.RIGHT){
                View view = getWindow().getDecorView();
                moveDirection(view, progress);
            }
        }
    }

    /**
     * RIGHT completes the swipe, and any of the four CANCEL directions animate back. Other
     * directions leave the view where it is.
     */
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        if(mMoveRightFinish){
            if (direction == TouchViewProxy.TouchDirection.RIGHT) {
                View view = getWindow().getDecorView();
                finishDirection(view);
            } else if (direction == TouchViewProxy.TouchDirection.CANCEL_RIGHT
                    || direction == TouchViewProxy.TouchDirection.CANCEL_LEFT
                    || direction == TouchViewProxy.TouchDirection.CANCEL_UP
                    || direction == TouchViewProxy.TouchDirection.CANCEL_DOWN) {
                View view = getWindow().getDecorView();
                resetDirection(view);
            }
        }
    }

    private void moveDirection(View view, int progress) {
        // A negative scrollX moves the view's content to the right, so the drag follows the
        // finger.
        view.scrollTo(- progress, 0);
    }

    private void resetDirection(View view) {
        // Animates the "scrollX" property from its current value back to 0 over 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(view,"scrollX",view.getScrollX(),0);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    private void finishDirection(final View view) {
        DisplayMetrics dm = ScreenUtils.getScreenDisplay(TouchLoadingActivity.this);
        // The target -widthPixels slides the content fully past the right edge. For example, on a
        // 1080 px screen at -300 it animates from -300 to -1080 in 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofInt(view,"scrollX",view.getScrollX(),-dm.widthPixels);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(200);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity finishes only once the slide-out has ended, and then
                // ActivityAnimator applies its transition.
                finish(false);
                ActivityAnimator.FadeOutNoChangeOutAnimation(TouchLoadingActivity.this);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        animator.start();
    }
}

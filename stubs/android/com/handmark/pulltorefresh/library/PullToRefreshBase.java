// Stands in for Chris Banes' PullToRefreshBase: holds a refreshable view that the user pulls down, past a header, to refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * The real library's Mode also has PULL_FROM_END, BOTH and manual-refresh values, but only
     * these two exist in this stub.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The header revealed by the pull: a state line and the last-updated label. Its height is the pull. */
    public static class LoadingLayout extends LinearLayout {
        private final TextView stateText;
        private final TextView updatedText;
        private int height;

        LoadingLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            stateText = new TextView(context);
            updatedText = new TextView(context);
            addView(stateText);
            addView(updatedText);
        }

        public void setLastUpdatedLabel(CharSequence label) {
            updatedText.setText(label);
            update();
        }

        void show(int height, String state) {
            this.height = height;
            stateText.setText(state);
            update();
        }

        /** A list measures a header of height 0 by its content, so the lines are gone while nothing is pulled. */
        private void update() {
            stateText.setVisibility(height > 0 ? VISIBLE : GONE);
            updatedText.setVisibility(height > 0 && updatedText.length() > 0 ? VISIBLE : GONE);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }
    }

    /** The subclass places this header in its refreshable view, with a height of 0. */
    protected final LoadingLayout headerLayout;
    private final int refreshHeight;
    private final int touchSlop;
    private T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> refreshListener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new LoadingLayout(context);
        refreshHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected void setRefreshableView(T view) {
        refreshableView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Whether the refreshable view is scrolled to its start, so that a downward drag becomes a pull. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    /** This stand-in draws no indicator arrows; the app only ever turns them off. */
    public void setShowIndicator(boolean showIndicator) {
    }

    public LoadingLayout getLoadingLayoutProxy() {
        return headerLayout;
    }

    public void onRefreshComplete() {
        refreshing = false;
        // The header closes at once here, while the real library scrolls it back smoothly.
        headerLayout.show(0, "");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a refresh, this stub lets touches through to the list, while the real library by
        // default blocks scrolling until the refresh completes.
        if (mode == Mode.DISABLED || refreshing) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Here any downward move past the slop starts a pull, however far the finger also
                // moved sideways; the real library also requires the vertical move to exceed the
                // horizontal one.
                if (!pulling && event.getY() - downY > touchSlop && isReadyForPullStart()) {
                    pulling = true;
                    downY = event.getY();
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int pull = Math.max(0, Math.round((event.getY() - downY) / 2));
                headerLayout.show(pull, pull >= refreshHeight ? "松开刷新" : "下拉刷新");
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && headerLayout.getLayoutParams().height >= refreshHeight) {
                    refreshing = true;
                    headerLayout.show(refreshHeight, "正在刷新…");
                    if (refreshListener != null) {
                        refreshListener.onPullDownToRefresh(this);
                    }
                } else {
                    headerLayout.show(0, "");
                }
                return true;
            default:
                return true;
        }
    }
}

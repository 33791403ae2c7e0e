// Stands in for the app's modified PullToRefreshListView (Chris Banes' library plus a load-more footer): a ListView with the pull header on top and a LoadMoreView below.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    /** The list's footer: a "more" row that loads the next page when tapped, or a loading row; hidden, it takes no room. */
    public static class LoadMoreView extends FrameLayout {
        private final LinearLayout row;
        private final TextView moreText;
        private final ProgressBar progress;
        private final TextView loadingText;

        LoadMoreView(Context context) {
            super(context);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.setMinimumHeight(Math.round(48 * getResources().getDisplayMetrics().density));
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            loadingText = new TextView(context);
            loadingText.setText("正在加载…");
            moreText = new TextView(context);
            moreText.setText("点击加载更多");
            row.addView(progress);
            row.addView(loadingText);
            row.addView(moreText);
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            showLoadMoreView(false);
        }

        /** The click goes to the visible row, so the footer takes none while it is hidden. */
        @Override
        public void setOnClickListener(OnClickListener listener) {
            row.setOnClickListener(listener);
        }

        public void showLoadMoreView(boolean show) {
            row.setVisibility(show ? VISIBLE : GONE);
            moreText.setVisibility(VISIBLE);
            progress.setVisibility(GONE);
            loadingText.setVisibility(GONE);
        }

        public void showLoadingView() {
            row.setVisibility(VISIBLE);
            moreText.setVisibility(GONE);
            progress.setVisibility(VISIBLE);
            loadingText.setVisibility(VISIBLE);
        }

        public void setMoreText(int resId) {
            moreText.setText(resId);
        }
    }

    private final LoadMoreView loadMoreView;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout's list attributes (divider, selector, ...) go to the inner list; it gets an id of its own
        // and stays visible, as the wrapper's visibility is what the app switches.
        ListView listView = new ListView(context, attrs);
        listView.setId(android.R.id.list);
        listView.setVisibility(VISIBLE);
        headerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        headerLayout.show(0, "");
        listView.addHeaderView(headerLayout, null, false);
        loadMoreView = new LoadMoreView(context);
        listView.addFooterView(loadMoreView, null, false);
        setRefreshableView(listView);
    }

    public LoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        return listView.getChildCount() == 0 || (listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }
}

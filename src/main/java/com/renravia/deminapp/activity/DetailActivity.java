/*
 * Abstract base for a two-tab detail screen: a subclass supplies an id, a FragmentPagerAdapter and
 * a title. onCreate asks for the id and the adapter before looking up any views. It then attaches
 * the adapter to a ViewPager driven by an underline indicator and wires two header labels as tabs.
 * A tap on a label moves the indicator, and page changes come back through onPageSelected, which
 * updates the highlight and calls notifyObserver. getId and getPosition report the id and the
 * current page.
 */
package com.renravia.deminapp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.viewpagerindicator.UnderlinePageIndicator;

public abstract class DetailActivity extends BaseActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    protected TextView mIntroTitle;

    protected TextView mCommentTitle;

    protected FragmentPagerAdapter mAdapter;

    protected ViewPager mPager;

    protected UnderlinePageIndicator mIndicator;

    protected LinearLayout mTitleBg;

    protected int mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wine_detail);

        // createId runs before the layout's views are looked up, so an implementation cannot read
        // them.
        mId = createId();

        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(getTitleName());
        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is created before the pager exists, so createAdapter must not depend on it.
        mAdapter = createAdapter();

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setFades(false);
        mIndicator.setSelectedColor(Color.parseColor("#45c01a"));
        // The listener is registered on the indicator, which relays the pager's page events here.
        mIndicator.setOnPageChangeListener(this);

        mTitleBg = (LinearLayout) findViewById(R.id.wine_detail_title_bg);
        mIntroTitle = (TextView) findViewById(R.id.textView_intro);
        mCommentTitle = (TextView) findViewById(R.id.textView_comment);

        mIntroTitle.setOnClickListener(this);
        mCommentTitle.setOnClickListener(this);

        // Highlights the intro label to match the pager's initial page 0.
        setSeclectTile(0);
    }

    /**
     * Only positions 0 and 1 map to a label; any other position leaves the highlight as it is.
     */
    private void setSeclectTile(int num) {
        switch (num) {
        case 0:
            mIntroTitle.setSelected(true);
            mCommentTitle.setSelected(false);
            break;

        case 1:
            mIntroTitle.setSelected(false);
            mCommentTitle.setSelected(true);
            break;
        default:
            break;
        }
    }

    @Override
    public int getId() {
        return mId;
    }

    public abstract int createId();

    public abstract FragmentPagerAdapter createAdapter();

    public abstract String getTitleName();

    /**
     * Reads the live pager page rather than a cached value.
     */
    @Override
    public int getPosition() {
        return mPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The highlight is updated first, then the new position is passed to notifyObserver.
        setSeclectTile(position);
        notifyObserver(position);
    }

    @Override
    public void onClick(View v) {
        // Changing the page through the indicator also moves the pager, which fires onPageSelected
        // and updates the highlight.
        if (v == mIntroTitle) {
            mIndicator.setCurrentItem(0);
        } else if (v == mCommentTitle) {
            mIndicator.setCurrentItem(1);
        }
    }

}

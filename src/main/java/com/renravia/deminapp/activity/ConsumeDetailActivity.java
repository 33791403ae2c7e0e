/*
 * Shows four pages from ConsumeDetailFragmentAdapter in a ViewPager, with an underline indicator
 * and four title labels above it. The labels sit in mTextList in page order, so index i stands for
 * page i. Tapping a label moves the indicator to its page. Each page change marks the matching
 * label as selected and passes the position to notifyObserver. getId and getPosition report the
 * brand id from the intent and the current page.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.ConsumeDetailFragmentAdapter;
import com.renravia.deminapp.bean.TopTitle;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDetailActivity extends TouchLoadingActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    protected FragmentPagerAdapter mAdapter;
    protected ViewPager mPager;
    protected UnderlinePageIndicator mIndicator;
    protected LinearLayout mTitleBg;
    protected TextView mAllTitle;
    protected TextView mBuyTitle;
    protected TextView mObtainTitle;
    protected TextView mChangeTitle;
    /**
     * Order must match the page order: all, buy, obtain, change at indices 0 to 3, as onClick and
     * setSeclectTile assume.
     */
    protected List<TextView> mTextList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_detail);
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.title_consume);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
        mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    protected void initViewPager() {
        mAdapter = new ConsumeDetailFragmentAdapter(getSupportFragmentManager());

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setFades(false);
        mIndicator.setSelectedColor(getResources().getColor(R.color.orange_f36e33));
        // The listener goes on the indicator, since setViewPager makes the indicator the pager's
        // listener and it forwards page events here.
        mIndicator.setOnPageChangeListener(this);

        mAllTitle = (TextView) findViewById(R.id.text_all);
        mBuyTitle = (TextView) findViewById(R.id.text_buy);
        mObtainTitle = (TextView) findViewById(R.id.text_obtain);
        mChangeTitle = (TextView) findViewById(R.id.text_change);
        mTextList = new ArrayList<TextView>();
        mTextList.add(mAllTitle);
        mTextList.add(mBuyTitle);
        mTextList.add(mObtainTitle);
        mTextList.add(mChangeTitle);

        mAllTitle.setOnClickListener(this);
        mBuyTitle.setOnClickListener(this);
        mObtainTitle.setOnClickListener(this);
        mChangeTitle.setOnClickListener(this);
        // The pager opens on page 0, so the first label is marked at start.
        setSeclectTile(0);
    }

    /**
     * Selects only the label at index num and clears the others; an index outside 0 to 3 leaves
     * none selected.
     */
    protected void setSeclectTile(int num) {
        for (int i = 0; i < mTextList.size(); i++) {
            TextView textView = mTextList.get(i);
            if (i == num) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
        }
    }

    @Override
    public int getId() {
        // Returns -1 when the intent carries no "brand_id_key" extra.
        return getIntent().getIntExtra("brand_id_key", -1);
    }

    @Override
    public int getPosition() {
        return mPager.getCurrentItem();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Runs for both swipes and label taps, keeping the selected label and observers in step with
     * the shown page.
     */
    @Override
    public void onPageSelected(int position) {
        setSeclectTile(position);
        notifyObserver(position);
    }

    @Override
    public void onClick(View v) {
        // Moving the indicator changes the pager's page, and onPageSelected then updates the
        // labels.
        if (v == mAllTitle) {
            mIndicator.setCurrentItem(0);
        } else if (v == mBuyTitle) {
            mIndicator.setCurrentItem(1);
        } else if (v == mObtainTitle) {
            mIndicator.setCurrentItem(2);
        } else if (v == mChangeTitle) {
            mIndicator.setCurrentItem(3);
        }
    }
}

/*
 * Shows the user's balance above a two-page ViewPager built from CridetDetailFragmentAdapter, with
 * an underline indicator and two title labels. The labels sit in mTextList in page order: fill at
 * index 0, buy at index 1. Tapping a label moves the indicator. Each page change selects the
 * matching label and calls notifyObserver with the position. A downward touch drag grows a thin
 * bar at the top of the screen. When the drag completes, the bar is removed and the event goes to
 * notifyTouchEnd; this screen does not reload anything itself.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.ParseUtil;
import com.common.util.ScreenUtils;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.CridetDetailFragmentAdapter;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.ManagerFactory;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CreditDetailActivity extends TouchLoadingActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    protected FragmentPagerAdapter mAdapter;
    protected ViewPager mPager;
    protected UnderlinePageIndicator mIndicator;
    protected LinearLayout mTitleBg;
    protected TextView mFillTitle;
    protected TextView mBuyTitle;
    private TextView mCreditText;
    /**
     * Index order must match the pages: fill at 0 and buy at 1, as onClick relies on.
     */
    protected List<TextView> mTextList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_detail);
        initLoadingView();
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.title_credit_detail);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);
        // Needs user info already loaded. The balance string is parsed to an int before
        // RallemexUtils.parseYuan formats it for the label.
        UserInfoRsp info = ManagerFactory.getInstance().getMyGradevinManager().getUserInfo();
        mCreditText = (TextView) findViewById(R.id.textView_credit);
        // The label is set once in onCreate and is not refreshed while this screen stays open.
        mCreditText.setText(getString(R.string.price_format, RallemexUtils.parseYuan(ParseUtil.parseInt(info.balance))));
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
        mAdapter = new CridetDetailFragmentAdapter(getSupportFragmentManager());

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);

        mIndicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setFades(false);
        mIndicator.setSelectedColor(getResources().getColor(R.color.orange_f36e33));
        // The listener goes on the indicator, since setViewPager makes the indicator the pager's
        // listener and it forwards page events here.
        mIndicator.setOnPageChangeListener(this);

        mFillTitle = (TextView) findViewById(R.id.text_fill);
        mBuyTitle = (TextView) findViewById(R.id.text_buy);
        mTextList = new ArrayList<TextView>();
        mTextList.add(mFillTitle);
        mTextList.add(mBuyTitle);

        mFillTitle.setOnClickListener(this);
        mBuyTitle.setOnClickListener(this);
        setSeclectTile(0);
    }

    /**
     * Marks only the label at index num as selected; any index other than 0 or 1 leaves both
     * cleared.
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
     * Fires for both swipes and label taps, so the selected label and the observers always follow
     * the visible page.
     */
    @Override
    public void onPageSelected(int position) {
        setSeclectTile(position);
        notifyObserver(position);
    }

    @Override
    public void onClick(View v) {
        if (v == mFillTitle) {
            mIndicator.setCurrentItem(0);
        } else if (v == mBuyTitle) {
            mIndicator.setCurrentItem(1);
        }
    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        super.onTouchMove(direction, progress);
        // Only while dragging down with no loading view shown: the bar is 2dp high, centred, and
        // 1.2 times the progress wide; for example, progress 50 gives 60 px.
        if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow) {
            mTopLoadingText.setVisibility(View.VISIBLE);
            mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int) (progress * 1.2), (int) ScreenUtils.dpToPx(this, 2), Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        super.onTouchEnd(direction);
        // A cancelled drag just hides the bar. A completed downward drag animates the bar out on
        // API 11 and up, or hides it on older platforms, then passes the direction to
        // notifyTouchEnd.
        if (direction == TouchViewProxy.TouchDirection.CANCEL && mTopLoadingText.getVisibility() == View.VISIBLE) {
            mTopLoadingText.setVisibility(View.INVISIBLE);
        } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
            if (RallemexUtils.hasSDK11()) {
                ScaleXOutAnimation scaleXOutAnimation = new ScaleXOutAnimation(mTopLoadingText);
                scaleXOutAnimation.animate();
            } else {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
            notifyTouchEnd(direction);
        }
    }

}

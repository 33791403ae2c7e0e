/*
 * Hosts the login and registration pages in a swipeable pager under two tab headers. Tapping a
 * header or selecting a page calls setTopSelectView, which sets the title and shows only that
 * tab's selection marker. While the user drags, the two markers cross-fade by scroll offset if
 * hasSDK11 reports true. The screen also closes when the password-reset screen returns RESULT_OK.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.util.Logger;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.LoginFragmentAdapter;
import com.renravia.deminapp.bean.TopTitle;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

// 用户注册、登录
public class UserLoginActivity extends TouchLoadingActivity implements
        ViewPager.OnPageChangeListener, JazzyViewPager.onScrollChangeListener {
    public static final int LOGIN_REQUEST = 111;
    public static final int LOGIN_IF_REQUEST = 112;

    private JazzyViewPager mPager;
    private LoginFragmentAdapter mAdapter;
    private FrameLayout mLoginFrame, mRegisterFrame;
    private TextView mLoginNolText, mRegisterNolText;
    private TextView mLoginSelText, mRegisterSelText;

    /**
     * Indexes match the pager pages, with 0 for login and 1 for register; setTopSelectView and
     * setFadeTitle use a page index directly as the list index.
     */
    private List<TextView> mTitleSelectViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.login);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);

        initLoadingView();

        initViewPager();
        initTopLoginRegister();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The reset screen returns RESULT_OK only after a successful member login that already
        // opened the main screen, so the login screen closes too.
        if (requestCode == UserFindPswActivity.UFP_REQUEST && resultCode == RESULT_OK) {
            finish();
        }
    }

    private void initViewPager() {
        mPager = (JazzyViewPager) findViewById(R.id.pager_login);
        mPager.setFadeEnabled(true);
        mPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);

        mAdapter = new LoginFragmentAdapter(getSupportFragmentManager(), mPager);
        mPager.setAdapter(mAdapter);
        mPager.setPageMargin(0);
        mPager.setOnPageChangeListener(this);

        // Scroll callbacks feed onScrollChange, which drives the marker cross-fade.
        mPager.setOnScrollChangeListener(this);
    }

    private void initTopLoginRegister() {
        mLoginFrame = (FrameLayout) findViewById(R.id.frame_login);
        mRegisterFrame = (FrameLayout) findViewById(R.id.frame_register);

        mLoginSelText = (TextView) findViewById(R.id.textView_login_sel);
        mRegisterSelText = (TextView) findViewById(R.id.textView_register_sel);

        mTitleSelectViews = new ArrayList<TextView>();
        mTitleSelectViews.add(mLoginSelText);
        mTitleSelectViews.add(mRegisterSelText);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == mLoginFrame) {
                    setTopSelectView(0);
                    // Passing false jumps to the page without the scroll animation.
                    mPager.setCurrentItem(0, false);
                } else if (v == mRegisterFrame) {
                    setTopSelectView(1);
                    mPager.setCurrentItem(1, false);
                }
            }
        };
        mLoginFrame.setOnClickListener(listener);
        mRegisterFrame.setOnClickListener(listener);

        // Opens on the login tab.
        setTopSelectView(0);
    }

    /**
     * A num of 0 shows the login title and any other value shows the register title; only the
     * marker at index num stays visible. For example, num 1 hides the login marker and shows the
     * register marker.
     */
    public void setTopSelectView(int num) {
        Logger.getLogger().d("setTopSelectView: num:" + num);

        mTopTitle.centerText.setText(num == 0 ? R.string.login : R.string.register);

        for (int i = 0; i < mTitleSelectViews.size(); i++) {
            if (i == num) {
                mTitleSelectViews.get(i).setVisibility(View.VISIBLE);
            } else {
                mTitleSelectViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    //
    // TOUCH FADE
    //
    @Override
    public void onScrollChange(int curr, float positionOffset) {
        // When hasSDK11 is false there is no fade, and the markers change only through
        // onPageSelected.
        if (RallemexUtils.hasSDK11()) {
            setFadeTitle(curr, positionOffset);
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setTopSelectView(arg0);
    }

    /**
     * curr is the left page of the drag and positionOffset runs from 0 to 1. For example, curr 0
     * with offset 0.25 gives the login marker alpha 0.75 and the register marker 0.25. On the last
     * page there is no next marker, so only the current one is faded.
     */
    private void setFadeTitle(int curr, float positionOffset) {
        Logger.getLogger().d("setFadeTitle:" + curr + " positionOffset:" + positionOffset);

        TextView currView = null, nextView = null;
        if (curr < mTitleSelectViews.size()) {
            currView = mTitleSelectViews.get(curr);
        }
        if ((curr + 1) < mTitleSelectViews.size()) {
            nextView = mTitleSelectViews.get(curr + 1);
        }

        if (currView != null) {
            currView.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(currView, 1.0f - positionOffset);
        }
        if (nextView != null) {
            nextView.setVisibility(View.VISIBLE);
            ViewHelper.setAlpha(nextView, positionOffset);
        }
    }

}

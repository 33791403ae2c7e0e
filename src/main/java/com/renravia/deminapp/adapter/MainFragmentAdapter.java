/*
 * Supplies the main screen's tab pages to a JazzyViewPager. The page count is the number of
 * RallemexConst.TitleIndex values, each page's fragment comes from MainActivity.getFragment, and
 * each object the adapter instantiates is registered with the pager under its position.
 */
package com.renravia.deminapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.activity.MainActivity;

/**
 * 主界面四个标签页，页序与RallemexConst.TitleIndex一致
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private JazzyViewPager mPager;

    public MainFragmentAdapter(FragmentManager fm, JazzyViewPager pager) {
        super(fm);
        mPager = pager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        // super.instantiateItem returns either a new fragment or one the FragmentManager already
        // holds. Both are handed to the pager, so it can always find the page object for a
        // position.
        mPager.setObjectForPosition(obj, position);
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        return MainActivity.getFragment(position);
    }

    @Override
    public int getCount() {
        return RallemexConst.TitleIndex.values().length;
    }
}

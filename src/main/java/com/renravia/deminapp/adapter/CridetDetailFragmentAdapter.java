/*
 * Supplies the two wallet-record tabs to a ViewPager. A new fragment is built only when the pager
 * has none stored for that position.
 */
package com.renravia.deminapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renravia.deminapp.fragment.CreditBuyRecordFragment;
import com.renravia.deminapp.fragment.CreditFillRecordFragment;

/**
 * 钱包记录：0 充值记录，1 购买记录
 */
public class CridetDetailFragmentAdapter extends FragmentPagerAdapter {

    public CridetDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives the purchase history.
        return position == 0 ? new CreditFillRecordFragment() : new CreditBuyRecordFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

/*
 * Supplies the four consumption-record tabs to a ViewPager. A new fragment is built for a position
 * only when FragmentPagerAdapter has none stored for it.
 */
package com.renravia.deminapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renravia.deminapp.fragment.ConsumeAllFragment;
import com.renravia.deminapp.fragment.ConsumeBuyFragment;
import com.renravia.deminapp.fragment.ConsumeChangeFragment;
import com.renravia.deminapp.fragment.ConsumeObtainFragment;

/**
 * 消费记录：0 全部，1 购买，2 提取，3 兑换
 */
public class ConsumeDetailFragmentAdapter extends FragmentPagerAdapter {

    public ConsumeDetailFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new ConsumeBuyFragment();
            case 2:
                return new ConsumeObtainFragment();
            case 3:
                return new ConsumeChangeFragment();
            // Position 0 and any position outside 1-3 give the all-records list.
            default:
                return new ConsumeAllFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases above. Raising it without adding a case shows the all-records
        // fragment again.
        return 4;
    }
}

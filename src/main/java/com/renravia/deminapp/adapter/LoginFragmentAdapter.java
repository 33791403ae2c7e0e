/*
 * Feeds the login and register fragments to a JazzyViewPager and tells the pager which object
 * belongs to each position as it is instantiated.
 */
package com.renravia.deminapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.renravia.deminapp.fragment.LoginFragment;
import com.renravia.deminapp.fragment.RegisterFragment;

/**
 * 登录页：0 登录，1 注册
 */
public class LoginFragmentAdapter extends FragmentPagerAdapter {

    private JazzyViewPager mPager;

    public LoginFragmentAdapter(FragmentManager fm, JazzyViewPager pager) {
        super(fm);
        mPager = pager;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns the stored fragment or a new one from getItem. Registering it lets the
        // pager look up the page object by position.
        Object obj = super.instantiateItem(container, position);
        mPager.setObjectForPosition(obj, position);
        return obj;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 gives the register fragment.
        return position == 0 ? new LoginFragment() : new RegisterFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}

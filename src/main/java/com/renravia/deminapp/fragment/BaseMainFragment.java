package com.renravia.deminapp.fragment;

import android.app.Activity;

import com.renravia.deminapp.Application;
import com.renravia.deminapp.activity.BaseActivity;
import com.renravia.util.network.NetworkConnecter;

/**
 * Base of the tab and record fragments. It keeps the host activity, hears its page changes while
 * attached, and hears network events while resumed.
 */
public abstract class BaseMainFragment extends LoadingFragment implements BaseActivity.IViewPagerObserver,
        NetworkConnecter.OnConnectListener {

    /**
     * Declared here so subclasses do not see support Fragment's package-private mActivity.
     */
    protected BaseActivity mActivity;

    /**
     * Set by subclasses while a load is running, so a second one is not started.
     */
    protected boolean mIsNotify;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (BaseActivity) activity;
        mActivity.attach(this);
    }

    @Override
    public void onDetach() {
        mActivity.dettach(this);
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Application.getInstance().attachConnectListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Application.getInstance().dettachConnectListener(this);
    }
}

/*
 * Shows the signed-in user's account and profile details, using the profile cached in the manager
 * when there is one and otherwise fetching it once from the gateway with the stored account. A
 * fetched profile is shown, then cached, so later starts skip the network.
 */
package com.renravia.deminapp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.Logger;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.UserInfo;
import com.rallemex.gateway.userBean.UserInfoReq;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.renravia.deminapp.R;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

/**
 *  user info
 */
public class UserInfoFragment extends Fragment {
    /**
     * Supplies both the cached profile and the stored account info that showUserInfo and onStart
     * read.
     */
    private IGradevinManager mGradevinManager;

    private TextView mAccountText;
    private TextView mLevelIdText;
    private TextView mUserNameText;
    private TextView mLastLoginTimeText;
    private TextView mLastLoginAddrText;
    private TextView mUserCreditsText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mGradevinManager = ManagerFactory.getInstance().getMyGradevinManager();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), UserInfoFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), UserInfoFragment.class.getSimpleName());
    }

    @Override
    public void onStart() {
        super.onStart();

        // get user info
        UserInfoRsp userInfo = mGradevinManager.getUserInfo();
        if (userInfo != null) {
            showUserInfo(userInfo);
        } else {
            // get account var.
            AccountInfo accountInfo = mGradevinManager.loadAccountInfo();
            // With no stored account, nothing is queried and the views keep their layout defaults.
            if (accountInfo != null) {
                userInfoQuery(accountInfo.getAccount());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        mAccountText = (TextView) rootView.findViewById(R.id.textView_account);
        mLevelIdText = (TextView) rootView.findViewById(R.id.textView_level);
        mUserNameText = (TextView) rootView.findViewById(R.id.textView_name);
        mLastLoginTimeText = (TextView) rootView.findViewById(R.id.textView_time);
        mLastLoginAddrText = (TextView) rootView.findViewById(R.id.textView_addr);
        mUserCreditsText = (TextView) rootView.findViewById(R.id.textView_credit);

        return rootView;
    }

    /**
     *
     * @param userInfo used info var
     */
    private void showUserInfo(UserInfoRsp userInfo) {
        // The account is read again here and used without a null check, so this method relies on
        // stored account info being present, as it is on the fetch path.
        AccountInfo accountInfo = mGradevinManager.loadAccountInfo();
        Logger.getLogger().d("showUserInfo. accountInfo:" + accountInfo);
        mAccountText.setText(accountInfo.getAccount());
        // Each field is passed to setText as it stands, so a null value gives an empty view.
        mLevelIdText.setText(userInfo.levelId);
        mUserNameText.setText(userInfo.userName);
        mLastLoginTimeText.setText(userInfo.lastLoginTime);
        mLastLoginAddrText.setText(userInfo.lastLoginAddr);
        mUserCreditsText.setText(userInfo.userCredits);
    }

    /**
     * search user info
     * @param buyerUserId  default buy account var.
     */
    private void userInfoQuery(String buyerUserId) {
        UserInfoReq request = new UserInfoReq(buyerUserId);
        Logger.getLogger().d("request:" + request);
        UserInfo message = new UserInfo(request, new OnGatewayListener<UserInfoRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("userInfoQuery start");
            }

            @Override
            public void onSuccess(UserInfoRsp result) {
                Logger.getLogger().d("userInfoQuery success. result:" + result.toString());
                showUserInfo(result);
                // Showing comes before caching, so if showing throws, the profile is not cached
                // and the next start fetches it again.
                mGradevinManager.setUserInfo(result);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failure is only logged: no retry or message, and the views keep their current
                // text.
                Logger.getLogger().d("userInfoQuery failure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
            }
        });
        message.commit();
    }
}

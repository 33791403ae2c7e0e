/*
 * Runs a settings page: rows open feedback, app sharing and about screens or run a version check,
 * and one button logs in or out. The button label follows the login flag held by IGradevinManager
 * and is refreshed whenever MainActivity's menu drawer reports state 8 or 4. Logging out goes
 * through a confirmation dialog that resets red-pack data, clears the stored account, reopens
 * MainActivity on the wines tab and closes the drawer. One LoadingDialog, created in onCreate, is
 * shown and dismissed by the network calls.
 */
package com.renravia.deminapp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.dialog.ZDialogUtils;
import com.common.util.HttpUtils_2;
import com.common.util.Logger;
import com.common.util.PackageUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.message.ServerParams;
import com.rallemex.gateway.terminalBean.ServerParamsReq;
import com.rallemex.gateway.terminalBean.ServerParamsRsp;
import com.renravia.deminapp.RallemexConst;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.AboutRallemexActivity;
import com.renravia.deminapp.activity.AppSharedActivity;
import com.renravia.deminapp.activity.BaseActivity;
import com.renravia.deminapp.activity.FeedbackActivity;
import com.renravia.deminapp.activity.InviteFriendActivity;
import com.renravia.deminapp.activity.MainActivity;
import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.manager.AbsRedPackManager;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.deminapp.update.RallemexUpdaterHelper;

import java.util.HashMap;
import java.util.Map;

import net.simonvt.menudrawer.MenuDrawer;

public class SettingFragment extends Fragment {

    /**
     * Any BaseActivity works for the rows, but the drawer hook and the logout dialog need a
     * MainActivity host.
     */
    private BaseActivity mActivity;
    private LinearLayout mOpinionTicklingLayout;
    private LinearLayout mShareAppLayout;
    private LinearLayout mAboutRallemexLayout;
    private LinearLayout mCheckVersionLayout;
    private TextView mVersionText;
    private Button btnExit;
    private IGradevinManager mGManager;
    private AbsRedPackManager mRPManager;
    /**
     * Made once per fragment and reused by every call that shows progress.
     */
    private LoadingDialog mLoadingDialog;
    private String fileServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.getLogger().d("onCreate");
        mActivity = ((BaseActivity) getActivity());
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        mRPManager = ManagerFactory.getInstance().getRedPackManager();
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_setting, container, false);
        initView(view);
        initMenuDrawer();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initMenuDrawer() {
        // Only a MainActivity host has a drawer; with any other host drawer changes never refresh
        // the label.
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).getMenuDrawer().setOnDrawerStateChangeListener(new MenuDrawer.OnDrawerStateChangeListener() {
                @Override
                public void onDrawerStateChange(int oldState, int newState) {
                    Logger.getLogger().d("onDrawerStateChange: oldState" + oldState + "  newState:" + newState);
                    // The label is read again from the login flag only for these two drawer
                    // states; other changes and slides leave it alone.
                    if (newState == 8 || newState == 4) {
                        showLoginView(mGManager.isLogin());
                    }
                }

                @Override
                public void onDrawerSlide(float openRatio, int offsetPixels) {
                }
            });
        }
    }

    private void initView(View v) {
        btnExit = (Button) v.findViewById(R.id.setting_Exit);
        mOpinionTicklingLayout = (LinearLayout) v.findViewById(R.id.linear_opinion_tickling);
        mShareAppLayout = (LinearLayout) v.findViewById(R.id.linear_shared_app);
        mAboutRallemexLayout = (LinearLayout) v.findViewById(R.id.linear_about_rallemex);
        mCheckVersionLayout = (LinearLayout) v.findViewById(R.id.linear_version_check);
        mVersionText = (TextView) v.findViewById(R.id.textView_version);
        // The version name is read once, when the view is built.
        mVersionText.setText(PackageUtils.getAppVersionName(mActivity));

        // One listener serves all five views and picks the action by comparing the clicked view
        // with each field; the exit button's action depends on the login state.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == btnExit) {
                    checkLogin();
                } else if (v == mOpinionTicklingLayout) {
                    mActivity.startActivity(new Intent(getActivity(), FeedbackActivity.class));
                } else if (v == mShareAppLayout) {
                    mActivity.startActivity(new Intent(getActivity(), AppSharedActivity.class));
                } else if (v == mAboutRallemexLayout) {
                    mActivity.startActivity(new Intent(getActivity(), AboutRallemexActivity.class));
                } else if (v == mCheckVersionLayout) {
                    checkVersion();
                }
            }
        };

        btnExit.setOnClickListener(onClickListener);
        mOpinionTicklingLayout.setOnClickListener(onClickListener);
        mShareAppLayout.setOnClickListener(onClickListener);
        mAboutRallemexLayout.setOnClickListener(onClickListener);
        mCheckVersionLayout.setOnClickListener(onClickListener);
    }

    protected void startInviteFrend() {
        final ServerParamsReq request = new ServerParamsReq();
        ServerParams message = new ServerParams(request, new OnGatewayListener<ServerParamsRsp>() {
            @Override
            public void onSuccess(ServerParamsRsp result) {
                Logger.getLogger().d("ServerParams success. result:" + result);
                mLoadingDialog.dismiss();
                gotoInviteFrend(result.yqFrURL, mGManager.loadAccountInfo().getAccount());
            }

            @Override
            public void onStart() {
                Logger.getLogger().d("ServerParams:" + request);
                mLoadingDialog.show();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().e("ServerParams failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                mLoadingDialog.dismiss();
                ToastUtils.show(mActivity, errorMsg);
            }
        });

        message.commit();
    }

    private void gotoInviteFrend(String url, String userId) {
        Map<String, String> parmsMap = new HashMap<String, String>();
        parmsMap.put("userId", userId);
        parmsMap.put("openType", "1");
        String ifUrl = url + "?" + HttpUtils_2.joinParasWithEncodedValue(parmsMap);
        Intent intent = new Intent(mActivity, InviteFriendActivity.class);
        intent.putExtra("url", ifUrl);
        mActivity.startActivity(intent);
    }

    private void gotoWineActivity() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("main_key", RallemexConst.TitleIndex.WINES.value());
        mActivity.startActivity(intent);
    }

    /**
     * true shows the logout text, false the login text.
     */
    private void showLoginView(boolean isShow) {
        if (isShow) {
            btnExit.setText(R.string.click_logout);
        } else {
            btnExit.setText(R.string.click_login);
        }
    }

    private void checkVersion() {
        // The dialog shows a version-checking message until the callback runs.
        mLoadingDialog.show(R.string.checking_version);
        RallemexUpdaterHelper.getInstance(getActivity().getApplicationContext())
                .check(new RallemexUpdaterHelper.OnVersionCheckListener() {
                    @Override
                    public void onCheck(final boolean hasNew, final String message) {
                        // The callback is moved onto the UI thread before touching the dialog or a
                        // toast. When hasNew is true this only dismisses the dialog; the message
                        // is shown only when there is no new version.
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mLoadingDialog.dismiss();
                                if (!hasNew) {
                                    ToastUtils.show(mActivity, message);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Logged in: ask before logging out. Logged out: start UserLoginActivity for result with
     * request code 111 through the host, so the result goes to the activity's onActivityResult,
     * not the fragment's.
     */
    private void checkLogin() {
        if (mGManager.isLogin()) {
            showExitLoginDialog();
        } else {
            Intent intent = new Intent(mActivity, UserLoginActivity.class);
            mActivity.startActivityForResult(intent, 111);
        }
    }

    private void showExitLoginDialog() {
        ZDialogUtils.showNiftyHintDialog(mActivity, "提示", "确定退出登录吗？",
                new ZDialogUtils.ZOnOkListener() {
                    @Override
                    public void onClick() {
                        // Red-pack data and the stored account are cleared before MainActivity is
                        // started on the wines tab; the label is then set to the logged-out text
                        // directly instead of waiting for a drawer change. The casts below require
                        // a MainActivity host.
                        mRPManager.resetData();
                        mGManager.clearAccountInfo();
                        gotoWineActivity();
                        showLoginView(false);
                        ((MainActivity) mActivity).getMenuDrawer().closeMenu(false);
                        ((MainActivity) mActivity).showDotImage(false);
                    }
                },
                new ZDialogUtils.ZOnCancelListener() {
                    // Cancel does nothing here.
                    @Override
                    public void onClick() {
                    }
                });
    }
}

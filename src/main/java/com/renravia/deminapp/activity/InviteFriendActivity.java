/*
 * Shows the current invite activity and the user's invite code, and shares an invite link to
 * WeChat Moments through ShareSDK. On creation it sets the "point_invite_click" preference and
 * starts two chained gateway requests. startQueryInviteFriend loads the description and share
 * text, and on success startQueryInviteCode loads the code and share URL. The loading view appears
 * when the first request starts and is hidden when either request fails or the second succeeds.
 * shared reads the share fields those callbacks fill, and re-runs the chain instead of sharing
 * while the title or URL is still empty.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.PreferencesUtils;
import com.common.util.ToastUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.IcaEntity;
import com.rallemex.gateway.appBean.InviteCodeActive;
import com.rallemex.gateway.appBean.InviteCodeActiveReq;
import com.rallemex.gateway.appBean.InviteCodeActiveRsp;
import com.rallemex.gateway.appBean.InviteCodeCreate;
import com.rallemex.gateway.appBean.InviteCodeCreateReq;
import com.rallemex.gateway.appBean.InviteCodeCreateRsp;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.LoadingDialog;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.HashMap;

public class InviteFriendActivity extends TouchLoadingActivity {

    private Button mShareButton;

    /**
     * These four fields stay null until the queries succeed: title, logo and content come from the
     * first response and the URL from the second.
     */
    private String mShareTitle;
    private String mShareLogo;
    private String mShareContent;
    private String mShareUrl;
    /**
     * This dialog covers only the share action; the two queries use the inherited loading view
     * instead.
     */
    private LoadingDialog mLoadingDialog;
    private TextView mContentText;
    FrameLayout fragment_invite;
    private TextView mYqmText;
    private TextView textView_if_None;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        mLoadingDialog = new LoadingDialog(this);
        // The flag is written as true every time this screen is created.
        PreferencesUtils.putBoolean(this, "point_invite_click", true);
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.invite_frend);
        mTopTitle.rightImage.setVisibility(View.INVISIBLE);

        fragment_invite = (FrameLayout) findViewById(R.id.fragment_invite);
        mContentText = (TextView) findViewById(R.id.textView_if_content);
        mShareButton = (Button) findViewById(R.id.button_share_frend);
        mYqmText = (TextView) findViewById(R.id.textView_yqm);
        textView_if_None = (TextView) findViewById(R.id.textView_if_None);

        initLoadingView();
        startQueryInviteFriend();

        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes whatever the share fields hold now, which may still be null if the
                // queries have not finished; shared handles that case.
                shared(mShareTitle, mShareLogo, mShareContent, mShareUrl);

            }
        });
    }

    private void startQueryInviteFriend() {
        final InviteCodeActiveReq req = new InviteCodeActiveReq();
        InviteCodeActive active = new InviteCodeActive(req, new OnGatewayListener<InviteCodeActiveRsp>() {

            @Override
            public void onSuccess(InviteCodeActiveRsp result) {
                Logger.getLogger().d("InviteCodeActive success. result:" + result);
                // With no activity entries, the invite frame is hidden and a notice is shown, the
                // share fields stay null, and the code query below still runs.
                if (EmptyUtils.isEmpty(result.data)) {
                    fragment_invite.setVisibility(fragment_invite.GONE);
                    textView_if_None.setText("暂无邀请活动");
                    textView_if_None.setVisibility(View.VISIBLE);
                } else {
                    // Only the first entry in the list is used; any further entries are ignored.
                    IcaEntity ica = result.data.get(0);
                    mContentText.setText(ica.activityDes);
                    mShareTitle = ica.shareTitle;
                    mShareContent = ica.shareContent;
                    mShareLogo = ica.shareLogo;
                }
                // The code query starts only from this success callback, so it always follows a
                // successful first query, and the loading view stays up across both requests.
                startQueryInviteCode();
            }

            @Override
            public void onStart() {
                Logger.getLogger().d("InviteCodeActiveReq:" + req);
                showLoadingView(R.string.please_wait);
            }

            @Override
            public void onFailure(int errorCode, String error) {
                Logger.getLogger().e("InviteCodeActive onFailure. errorCode:" + errorCode + "  errorMsg:" + error);
                // After a failure here the code query never starts, so the invite code text and
                // share URL stay unset.
                hideLoadingView();
                ToastUtils.show(InviteFriendActivity.this, error);
            }
        });
        active.commit();
    }

    //获取邀请码
    private void startQueryInviteCode() {

        IGradevinManager manager = ManagerFactory.getInstance().getMyGradevinManager();
        AccountInfo account = manager.loadAccountInfo();

        // The account value from the stored AccountInfo is the only input to the code request.
        final InviteCodeCreateReq req = new InviteCodeCreateReq(account.getAccount());
        InviteCodeCreate create = new InviteCodeCreate(req, new OnGatewayListener<InviteCodeCreateRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("InviteCodeCreateReq :" + req);
            }

            @Override
            public void onSuccess(InviteCodeCreateRsp result) {
                hideLoadingView();
                // result.data is shown as the invite code text, and sharedURL becomes the link
                // used by shared.
                mYqmText.setText(result.data);
                mShareUrl = result.sharedURL;
            }

            @Override
            public void onFailure(int errorCode, String error) {
                hideLoadingView();
                ToastUtils.show(InviteFriendActivity.this, error);
            }
        });
        create.commit();
    }

    private void shared(String shareTitle, String shareLogo, String shareContent, String shareUrl) {

        // With no title or URL, nothing is shared; instead both queries are run again, so pressing
        // share after a failed load retries that load. No dialog is shown in this case.
        if (EmptyUtils.isEmpty(shareTitle) || EmptyUtils.isEmpty(shareUrl)) {
            startQueryInviteFriend();
            return;
        }
        // The dialog is shown before the share call and dismissed by whichever of the three
        // listener callbacks fires.
        mLoadingDialog.show(R.string.shared_commiting);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareContent);
        sp.setText(shareContent);
        sp.setUrl(shareUrl);
        sp.setTitleUrl(shareUrl);
        sp.setImageUrl(shareLogo);
        // SHARE_WEBPAGE sends the URL as a web link, with the logo URL as its image.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weChat = ShareSDK.getPlatform(InviteFriendActivity.this, WechatMoments.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Logger.getLogger().e("onError arg1:" + arg1 + "  Throwable:" + arg2.getMessage());
                // Each callback posts its UI work through runOnUiThread, so the toast and dialog
                // are touched on the main thread whatever thread ShareSDK calls from.
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(InviteFriendActivity.this, "分享失败", Toast.LENGTH_LONG).show();
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Logger.getLogger().d("onComplete arg1:" + arg1 + "  arg2:" + arg2);
                // A completed share only dismisses the dialog and shows no message.
                runOnUiThread(new Runnable() {
                    public void run() {
                        mLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Logger.getLogger().d("onCancel arg1:" + arg1);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(InviteFriendActivity.this, "分享取消", Toast.LENGTH_LONG).show();
                        mLoadingDialog.dismiss();
                    }
                });
            }
        });
        // The share runs asynchronously; its outcome arrives only through the listener set above.
        weChat.share(sp);
    }
}

/*
 * Shows a paged list of comments for the brand passed in the intent under "brand_entity_key", and
 * lets the user post a new comment of up to MAX_TEXT characters. The top-right image is enabled
 * only while the editor holds text. Tapping it sends the comment through commitWineComment, going
 * through the login screen first when needed; onActivityResult then resends the saved mContent.
 * startLoadingData requests page mPageNo and appends each non-empty page. resetData returns to
 * page 1 and bumps mLoadGeneration, so replies to requests made before the reset are dropped.
 * Reloads come from a finished downward touch drag, the load-more footer, and a network reconnect
 * while the list is empty.
 */
package com.renravia.deminapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ScreenUtils;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.commonBean.CommitWineCommentReq;
import com.rallemex.gateway.commonBean.CommitWineCommentRsp;
import com.rallemex.gateway.message.CommitWineComment;
import com.rallemex.gateway.message.QueryWineComment;
import com.rallemex.gateway.queryBean.QueryWineCommentReq;
import com.rallemex.gateway.queryBean.QueryWineCommentRsp;
import com.rallemex.gateway.queryBean.WineCommentEntity;
import com.easyandroidanimations.library.ScaleXOutAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.WineCommentAdapter;
import com.renravia.deminapp.bean.RefreshList;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.helper.TouchViewProxy;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;
import com.renravia.util.network.NetworkChangeReceiver;
import com.renravia.util.network.NetworkConnecter;
import com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingRightInAnimationAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends TouchLoadingActivity implements NetworkConnecter.OnConnectListener {

    /**
     * Used both by the editor's length filter and by the limit label, so the two always agree.
     */
    private static final int MAX_TEXT = 200;
    // Request code used when starting the login screen
    private static final int REQUEST_CODE_LOGIN = 111;
    /**
     * Text read on the last submit tap; kept after a login detour so onActivityResult can send it
     * without the user retyping.
     */
    private String mContent = "";
    private int mCurrentNum = 0;
    private TextView mCurrentText;
    private TextView mLimitText;
    private EditText mEditText;
    private IGradevinManager mGManager;
    private WineCommentAdapter mAdapter;
    private AnimationAdapter mAnimAdapter;
    private List<WineCommentEntity> mList;
    private BrandInfoAppEntity mEntity;
    /**
     * Next page to request, starting at 1; it advances only when a page comes back non-empty, so a
     * failed request retries the same page.
     */
    private int mPageNo = 1;
    /**
     * True from just before a page query is sent until a current-generation reply clears it; the
     * load-more footer ignores taps while it is set.
     */
    private boolean mIsLoading = false;
    /**
     * A page returning fewer rows than this is taken as the last one.
     */
    private int mPageSize = 10;
    private RefreshList mRefreshList;
    /**
     * Set once a short or empty page arrives; a later failure then keeps the load-more footer
     * hidden.
     */
    private boolean mIsLoadFinish = false;
    /**
     * Bumped by resetData, so page responses requested before a reset are ignored.
     */
    private int mLoadGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        mList = new ArrayList<WineCommentEntity>();
        mAdapter = new WineCommentAdapter(this, R.layout.adapter_wine_comment, mList);
        // The animated wrapper exists only on API 11 and up; below that mAnimAdapter stays null,
        // so every use of it checks hasSDK11 first.
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter = new SwingRightInAnimationAdapter(mAdapter);
        }
        mEntity = (BrandInfoAppEntity) getIntent().getSerializableExtra("brand_entity_key");
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.title_comment);
        mTopTitle.rightImage.setBackgroundResource(R.drawable.ic_comment_ok);
        // Starts disabled because the editor is empty; the text watcher in initView turns it on
        // once text is typed.
        mTopTitle.rightImage.setEnabled(false);
        mTopTitle.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContent = mEditText.getText().toString();
                if (EmptyUtils.isEmpty(mContent)) {
                    ToastUtils.show(CommentActivity.this, R.string.error_comment_empty);
                } else {
                    // The text is already stored in mContent here, so it survives the trip to the
                    // login screen.
                    if (!mGManager.isLogin()) {
                        startLogin();
                    } else {
                        showLoadingView(R.string.please_wait);
                        commitWineComment(mContent);
                    }
                }
            }
        });
        initView();
        initCommentList();
        initLoadingView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login, submit the pending comment
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // Checks login again, since returning RESULT_OK alone does not prove an account is
            // loaded, and skips sending when no text was saved.
            if (mGManager.isLogin() && !EmptyUtils.isEmpty(mContent)) {
                showLoadingView(R.string.please_wait);
                commitWineComment(mContent);
            }
        }
    }

    /**
     * Returns the list to its first-page state; callers follow it with startLoadingData to fetch
     * page 1 again.
     */
    private void resetData() {
        mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
        mPageNo = 1;
        mIsLoadFinish = false;
        // Any request already in flight captured the old value, so its reply is ignored and cannot
        // append rows to the cleared list.
        mLoadGeneration++;
        mList.clear();
        mAdapter.clear();
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.reset();
        }
    }

    private void initCommentList() {
        mRefreshList = new RefreshList(this);
        // The library's own pull gestures are turned off, so reloads here come from the touch
        // handlers, the footer and reconnects rather than from this listener.
        mRefreshList.listView.setMode(PullToRefreshBase.Mode.DISABLED);
        mRefreshList.listView.setShowIndicator(false);
        mRefreshList.listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.getLogger().d("onPullDownToRefresh");
                resetData();
                startLoadingData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Logger.getLogger().d("onPullUpToRefresh");
                startLoadingData();
            }
        });
        mRefreshList.listView.getLoadMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the tap while a request is pending avoids a second query for the same
                // mPageNo, which would append that page twice.
                if (mIsLoading) {
                    return;
                }
                mRefreshList.listView.getLoadMoreView().showLoadingView();
                startLoadingData();
            }
        });
        // The animated wrapper is given the list view before becoming its adapter; older platforms
        // use the plain adapter directly.
        if (RallemexUtils.hasSDK11()) {
            mAnimAdapter.setAbsListView(mRefreshList.listView.getRefreshableView());
            mRefreshList.listView.getRefreshableView().setAdapter(mAnimAdapter);
        } else {
            mRefreshList.listView.getRefreshableView().setAdapter(mAdapter);
        }
        showLoadingView(R.string.please_wait);
        startLoadingData();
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

    private void startLogin() {
        Intent intent = new Intent(this, UserLoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }

    private void initView() {
        mCurrentText = (TextView) findViewById(R.id.textView_current);
        mLimitText = (TextView) findViewById(R.id.textView_limit);
        mEditText = (EditText) findViewById(R.id.editText);
        // Shows 0 at start, because mCurrentNum is still 0.
        mCurrentText.setText(mCurrentNum + "");
        mLimitText.setText(getString(R.string.text_limit_format, MAX_TEXT));

        // Caps input at 200 characters, so the counter cannot exceed the limit label.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXT)});
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing "abc" shows 3 and enables the submit image; deleting every
                // character disables it again.
                mCurrentText.setText(s.length() + "");
                ViewUtils.enableButton(mTopTitle.rightImage, s.length() > 0);
            }

        });
    }


    /**
     * Clears the editor after a successful post; setText also fires the text watcher, and the
     * lines after it set the same count and disabled state directly.
     */
    private void resetCommentEdit() {
        mCurrentNum = 0;
        mEditText.setText("");
        mCurrentText.setText("0");
        ViewUtils.enableButton(mTopTitle.rightImage, false);
    }

    /**
     * Both callers check isLogin first, so an account is expected from loadAccountInfo. The
     * request carries the brand id, the account, the text, the current time as a string, the
     * Android app id and an empty string.
     */
    private void commitWineComment(String content) {
        AccountInfo info = mGManager.loadAccountInfo();
        CommitWineCommentReq request = new CommitWineCommentReq(mEntity.brandId, info.getAccount(), content,
                TimeUtils.getCurrentTimeInString(), GatewayEnum.AppID.ANDROID.value(), "");
        CommitWineComment message = new CommitWineComment(request, new OnGatewayListener<CommitWineCommentRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("CommitWineComment start.");
            }

            @Override
            public void onSuccess(CommitWineCommentRsp result) {
                Logger.getLogger().d("CommitWineComment success. result:" + result);
                hideLoadingView();
                DialogUtils.showSuccessDialog(CommentActivity.this, "撰写评论", R.string.success_comment);
                resetCommentEdit();
            }

            // On failure the editor keeps its text, so the user can tap submit again after reading
            // the toast.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("CommitWineComment failure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                hideLoadingView();
                ToastUtils.show(CommentActivity.this, errorMsg);
            }
        });
        message.commit();
    }

    /**
     * Captures mLoadGeneration when the request is built; each callback compares it with the
     * current value and returns early when a reset has happened since.
     */
    private void startLoadingData() {
        QueryWineCommentReq request = new QueryWineCommentReq(mEntity.brandId, "", mPageNo, mPageSize);
        final int generation = mLoadGeneration;
        Logger.getLogger().d("QueryWineCommentReq:" + request);
        QueryWineComment message = new QueryWineComment(request, new OnGatewayListener<QueryWineCommentRsp>() {
            @Override
            public void onStart() {
                Logger.getLogger().d("QueryWineComment start.");
                // Hides the empty-state layout while a request is running.
                mRefreshList.showDatNoLayout(false);
            }

            @Override
            public void onSuccess(QueryWineCommentRsp result) {
                Logger.getLogger().d("QueryWineComment success. result:" + result);
                if (generation != mLoadGeneration) {
                    return;
                }
                mIsLoading = false;
                hideLoadingView();
                if (!EmptyUtils.isEmpty(result.data)) {
                    // The page number advances only here, after rows actually arrive.
                    mPageNo++;
                    mList.addAll(result.data);
                    mAdapter.notifyDataSetChanged();
                    mRefreshList.listView.onRefreshComplete();
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                    // Example with 23 comments and pages of 10: replies of 10, 10 and then 3 rows;
                    // the third is short, so loading stops and the footer is hidden. With exactly
                    // 20 comments, the third request comes back empty and the else branch below
                    // ends loading instead.
                    if (result.data.size() != mPageSize) {
                        mIsLoadFinish = true;
                        mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                    }
                    mRefreshList.showDatNoLayout(false);
                } else {
                    // The empty-state layout appears only when nothing has been loaded at all; an
                    // empty later page just ends paging.
                    if (EmptyUtils.isEmpty(mList)) {
                        mRefreshList.showDatNoLayout(true);
                    }
                    mIsLoadFinish = true;
                    mRefreshList.listView.onRefreshComplete();
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Logger.getLogger().d("QueryWineComment failure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
                if (generation != mLoadGeneration) {
                    return;
                }
                mIsLoading = false;
                hideLoadingView();
                ToastUtils.show(CommentActivity.this, errorMsg);
                mRefreshList.listView.onRefreshComplete();
                // With nothing loaded, the empty-state layout is shown. Otherwise the footer
                // returns, unless paging already ended, so the user can retry the same page.
                if (EmptyUtils.isEmpty(mList)) {
                    mRefreshList.showDatNoLayout(true);
                    mRefreshList.listView.getLoadMoreView().showLoadMoreView(false);
                } else {
                    if (!mIsLoadFinish) {
                        mRefreshList.listView.getLoadMoreView().showLoadMoreView(true);
                    }
                }
            }
        });

        // Set before the request is sent; only replies from the current generation clear it.
        mIsLoading = true;
        message.commit();
    }

    @Override
    public void onConnect(NetworkChangeReceiver.NetworkState state) {
        // Reloads only on regaining a connection while no comments are shown, so a list already on
        // screen is not wiped by a network change.
        if (state == NetworkChangeReceiver.NetworkState.NETWORKING && EmptyUtils.isEmpty(mList)) {
            resetData();
            startLoadingData();
        }
    }

    @Override
    public void onTouchMove(TouchViewProxy.TouchDirection direction, int progress) {
        super.onTouchMove(direction, progress);
        // While dragging down and no loading view is shown, a 2dp-high bar centred at the top
        // grows with the drag; for example, progress 100 gives a width of 120 px.
        if (direction == TouchViewProxy.TouchDirection.DOWN && !mIsShow) {
            mTopLoadingText.setVisibility(View.VISIBLE);
            mTopLoadingText.setLayoutParams(new FrameLayout.LayoutParams((int) (progress * 1.2), (int) ScreenUtils.dpToPx(this, 2), Gravity.CENTER_HORIZONTAL));
        }
    }

    @Override
    public void onTouchEnd(TouchViewProxy.TouchDirection direction) {
        super.onTouchEnd(direction);
        // A cancelled drag just hides the bar. A completed downward drag removes it, shows the
        // loading view and reloads from page 1.
        if (direction == TouchViewProxy.TouchDirection.CANCEL && mTopLoadingText.getVisibility() == View.VISIBLE) {
            mTopLoadingText.setVisibility(View.INVISIBLE);
        } else if (direction == TouchViewProxy.TouchDirection.DOWN) {
            if (RallemexUtils.hasSDK11()) {
                ScaleXOutAnimation scaleXOutAnimation = new ScaleXOutAnimation(mTopLoadingText);
                scaleXOutAnimation.animate();
            } else {
                mTopLoadingText.setVisibility(View.INVISIBLE);
            }
            showLoadingView(R.string.please_wait);
            resetData();
            startLoadingData();
        }
    }
}

/*
 * Collects a feedback message of up to 200 characters plus a name and phone number, and submits
 * them as a Feeback gateway request. onCreate wires all three inputs to checkEditText, which
 * enables the send button only while every field is non-empty. The click handler then re-checks
 * the content and login before calling startFeedback. startFeedback stamps the request with the
 * current time and shows the loading view while it runs. On success a dialog's OK button closes
 * the screen; on failure the loading view is hidden and the server message is toasted.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.dialog.ZDialogUtils;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.commonBean.FeebackReq;
import com.rallemex.gateway.commonBean.FeebackRsp;
import com.rallemex.gateway.message.Feeback;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

public class FeedbackActivity extends TouchLoadingActivity {

    private EditText mEditText;
    private Button mButton;
    private TextView mCurrentText, mLimitText;
    private EditText mUserEdit, mPhoneEdit;
    private IGradevinManager mGManager;

    private int mCurrentNum = 0;
    private static final int MAX_TEXT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        initLoadingView();
        // The same manager serves two points: pre-filling the phone here, and re-checking login on
        // every click.
        mGManager = ManagerFactory.getInstance().getMyGradevinManager();
        mTopTitle = new TopTitle(this);
        mTopTitle.centerText.setText(R.string.opinion_tickling);
        mTopTitle.rightImage.setVisibility(View.GONE);

        mCurrentText = (TextView) findViewById(R.id.textView_current);
        mLimitText = (TextView) findViewById(R.id.textView_limit);
        mEditText = (EditText) findViewById(R.id.editText);
        mButton = (Button) findViewById(R.id.button);
        mUserEdit = (EditText) findViewById(R.id.editText_user);
        mPhoneEdit = (EditText) findViewById(R.id.editText_phone);

        //设置手机号
        if (mGManager.isLogin()) {
            AccountInfo account = mGManager.loadAccountInfo();
            mPhoneEdit.setText(account.getPhone());
            RallemexUtils.moveEditCursor(mPhoneEdit);
        } else {
            ToastUtils.show(this, "请登录后再试");
        }

        // The counter starts at "0"; after that the content watcher writes the live length
        // directly.
        mCurrentText.setText("" + mCurrentNum);
        mLimitText.setText(getString(R.string.text_limit_format, MAX_TEXT));
        // LengthFilter truncates any insertion that would pass MAX_TEXT, e.g. pasting 20
        // characters into 190 keeps only the first 10, so the counter never exceeds 200.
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
                // Shows the length after each edit, so typing 37 characters displays "37" beside
                // the limit text.
                mCurrentText.setText("" + s.length());
                checkEditText();
            }
        });

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String contents = mEditText.getText().toString();
                String name = mUserEdit.getText().toString();
                String phone = mPhoneEdit.getText().toString();

                // This guards the click on its own, separately from the button's enabled state,
                // and shows an error dialog instead of sending empty content.
                if (EmptyUtils.isEmpty(contents)) {
                    DialogUtils.showErrorDialog(FeedbackActivity.this, R.string.error_feed_empty);
                } else if(!mGManager.isLogin()){
                    ToastUtils.show(FeedbackActivity.this, "请登录后再试");
                }else {
                    startFeedback(contents, name, phone);
                }
            }
        });

        // A single watcher is shared by all three fields, so editing any of them re-evaluates the
        // button.
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkEditText();
            }
        };
        mEditText.addTextChangedListener(watcher);
        mUserEdit.addTextChangedListener(watcher);
        mPhoneEdit.addTextChangedListener(watcher);
        // The phone text was set before any watcher was attached, so no watcher has fired yet;
        // this call sets the starting disabled state.
        ViewUtils.enableButton(mButton, false);
    }

    /**
     * Enables the button only when content, name and phone are all non-empty as judged by
     * EmptyUtils; otherwise it disables it.
     */
    private void checkEditText() {
        String contents = mEditText.getText().toString();
        String name = mUserEdit.getText().toString();
        String phone = mPhoneEdit.getText().toString();
        if (EmptyUtils.isEmpty(contents) || EmptyUtils.isEmpty(name) || EmptyUtils.isEmpty(phone)) {
            ViewUtils.enableButton(mButton, false);
        } else {
            ViewUtils.enableButton(mButton, true);
        }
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

    private void startFeedback(String contents, String name, String phone) {
        // The timestamp is taken at submit time from TimeUtils, and name and phone are sent as
        // typed.
        FeebackReq req = new FeebackReq(contents, name, TimeUtils.getCurrentTimeInString(), phone, "");

        Logger.getLogger().d("FeebackReq:" + req);
        Feeback feeback = new Feeback(req, new OnGatewayListener<FeebackRsp>() {

            @Override
            public void onStart() {
                Logger.getLogger().d("Feeback start");
                // Each loading view shown here is hidden again by either onSuccess or onFailure.
                showLoadingView(R.string.please_wait);
            }

            @Override
            public void onSuccess(FeebackRsp result) {
                Logger.getLogger().d("Feeback success, result:" + result);
                hideLoadingView();

                DialogUtils.showSuccessDialog(FeedbackActivity.this, "意见反馈",
                        getString(R.string.feedback_success), new ZDialogUtils.ZOnOkListener() {
                            @Override
                            public void onClick() {
                                // The screen closes only after the user confirms the success
                                // dialog, not as soon as the response arrives.
                                finish();
                            }
                        });
            }

            @Override
            public void onFailure(int errorCode, String message) {
                Logger.getLogger().e("Feeback failed, errorCode:" + errorCode + " errorMsg:" + message);
                hideLoadingView();

                // The failure text comes from the gateway and is shown unchanged; the screen stays
                // open so the user can retry.
                ToastUtils.show(FeedbackActivity.this, message);
            }
        });
        feeback.commit();
    }
}

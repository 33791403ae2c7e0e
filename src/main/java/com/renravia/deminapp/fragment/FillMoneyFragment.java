/*
 * Runs a top-up screen with two tabs: a cash amount sent to a phone number, or a prepaid card
 * identified by number and password. At view creation it checks the login through the manager; the
 * login screen's result either fills in the phone and balance or closes the host activity. Text
 * watchers enable each tab's OK button only when its fields are filled, and onClick then validates
 * and dispatches. The cash path confirms in a dialog and opens a web order page built from a
 * credit request URL. The card path sends a credit request, then a user-info query, and shows a
 * success dialog.
 */
package com.renravia.deminapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.dialog.ZDialogUtils;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.common.util.TimeUtils;
import com.common.util.ToastUtils;
import com.common.util.UintUtils;
import com.common.util.ViewUtils;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.appBean.DoneUserCreditReq;
import com.rallemex.gateway.appBean.DoneUserCreditRsp;
import com.rallemex.gateway.commonBean.UserCreditReq;
import com.rallemex.gateway.message.DoneUserCredit;
import com.rallemex.gateway.message.UserInfo;
import com.rallemex.gateway.userBean.UserInfoReq;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.easyandroidanimations.library.ScaleInAnimation;
import com.easyandroidanimations.library.ScaleXInAnimation;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.activity.FunctionActivity;
import com.renravia.deminapp.activity.TouchLoadingActivity;
import com.renravia.deminapp.activity.UserLoginActivity;
import com.renravia.deminapp.activity.WineOrderActivity;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.CommonDialog;
import com.renravia.deminapp.dialog.DialogUtils;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值Fragment
 */
public class FillMoneyFragment extends Fragment implements View.OnClickListener {

	/**
	 * Tab selectors passed to switchTitle and switchContent; any value other than MONEY is handled
	 * as the card tab.
	 */
	private static final int MONEY = 1;
	private static final int CARD = 2;
	
	/**
	 * The host activity cast once in onCreate; it supplies resources, toasts, dialogs and the
	 * loading view used by both top-up paths.
	 */
	private TouchLoadingActivity mActivity;
	
	private TextView mBalanceText;
	private TextView mMoneyTitleText;
	private TextView mCardTitleText;
	private TextView mMoneyLineText;
	private TextView mCardLineText;
	
	/**
	 * Container of the cash tab; switchContent shows it with VISIBLE and hides the card container
	 * with GONE, so only one tab's fields take space.
	 */
	private LinearLayout mMContentLayout;
	
	private EditText mMMoneyEdit;
	private EditText mMPhoneEdit;
	private Button mMOkButton;
	
	private LinearLayout mCContentLayout;
	private EditText mCPhoneEdit;
	private EditText mCCardIdEdit;
	private EditText mCPswEdit;
	private Button mCOkButton;
	
	private TextView m50Text;
	private TextView m100Text;
	private TextView m200Text;
	private TextView m500Text;
	
	/**
	 * Source of the login state, the stored account phone and the cached balance read by
	 * updateViewText.
	 */
	private IGradevinManager mGManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mGManager = ManagerFactory.getInstance().getMyGradevinManager();
		// The host must be both a TouchLoadingActivity and a FunctionActivity, since the next
		// lines cast it to each; any other host fails here with a ClassCastException.
		mActivity = (TouchLoadingActivity) getActivity();
		//主标题
		TopTitle topTitle = ((FunctionActivity) getActivity()).getTopTitle();
		// Sets the shared title bar of the host activity while this fragment is shown.
		topTitle.centerText.setText(R.string.title_fill_money);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page statistics are paired with onPause, keyed by the class's simple name so start and
		// end events match.
		StatService.onPageStart(getActivity(), FillMoneyFragment.class.getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPageEnd(getActivity(), FillMoneyFragment.class.getSimpleName());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fill_money, container,
				false);
		
		initView(view);
		
		return view;
	}
	
	/**
	 * Highlights the chosen tab title and its underline and dims the other, then switches the
	 * content below. For example, CARD colours the card title orange, hides the cash underline and
	 * shows the card one.
	 */
	private void switchTitle(int num) {
		if (num == MONEY) {
			mMoneyTitleText.setTextColor(mActivity.getResources().getColor(
					R.color.orange_f36e33));
			mMoneyLineText.setVisibility(View.VISIBLE);
			mCardTitleText.setTextColor(mActivity.getResources().getColor(
					R.color.black_404040));
			mCardLineText.setVisibility(View.INVISIBLE);
			
			// The scale animations run only when hasSDK11 reports true; otherwise the visibility
			// change happens without animation.
			if (RallemexUtils.hasSDK11()) {
				new ScaleXInAnimation(mMoneyLineText).animate();
			}
		} else {
			mMoneyTitleText.setTextColor(mActivity.getResources().getColor(
					R.color.black_404040));
			mMoneyLineText.setVisibility(View.INVISIBLE);
			mCardTitleText.setTextColor(mActivity.getResources().getColor(
					R.color.orange_f36e33));
			mCardLineText.setVisibility(View.VISIBLE);
			
			if (RallemexUtils.hasSDK11()) {
				new ScaleXInAnimation(mCardLineText).animate();
			}
		}
		
		switchContent(num);
	}
	
	private void switchContent(int num) {
		if (num == MONEY) {
			mMContentLayout.setVisibility(View.VISIBLE);
			mCContentLayout.setVisibility(View.GONE);
			
			// Focus moves to the first input of the newly shown tab, the amount on the cash tab
			// and the card number on the card tab.
			mMMoneyEdit.requestFocus();
			ViewUtils.moveEditCursor(mMMoneyEdit);
			
			if (RallemexUtils.hasSDK11()) {
				new ScaleInAnimation(mMContentLayout).animate();
			}
		} else {
			mMContentLayout.setVisibility(View.GONE);
			mCContentLayout.setVisibility(View.VISIBLE);
			
			mCCardIdEdit.requestFocus();
			ViewUtils.moveEditCursor(mCCardIdEdit);
			
			if (RallemexUtils.hasSDK11()) {
				new ScaleInAnimation(mCContentLayout).animate();
			}
		}
	}
	
	private void initView(View v) {
		//控件
		mBalanceText = (TextView) v.findViewById(R.id.textView_balance);
		mMoneyTitleText = (TextView) v.findViewById(R.id.textView_money);
		mCardTitleText = (TextView) v.findViewById(R.id.textView_card);
		mMoneyLineText = (TextView) v.findViewById(R.id.textView_money_line);
		mCardLineText = (TextView) v.findViewById(R.id.textView_card_line);
		
		mMContentLayout = (LinearLayout) v.findViewById(R.id.linear_fill_money);
		
		mMMoneyEdit = (EditText) v.findViewById(R.id.money_editText_money);
		mMPhoneEdit = (EditText) v.findViewById(R.id.money_editText_phone);
		mMOkButton = (Button) v.findViewById(R.id.money_button_ok);
		
		mCContentLayout = (LinearLayout) v.findViewById(R.id.linear_fill_card);
		
		mCPhoneEdit = (EditText) v.findViewById(R.id.card_editText_phone);
		mCCardIdEdit = (EditText) v.findViewById(R.id.card_editText_number);
		mCPswEdit = (EditText) v.findViewById(R.id.card_editText_password);
		mCOkButton = (Button) v.findViewById(R.id.card_button_ok);
		
		m50Text = (TextView) v.findViewById(R.id.textView_50);
		m100Text = (TextView) v.findViewById(R.id.textView_100);
		m200Text = (TextView) v.findViewById(R.id.textView_200);
		m500Text = (TextView) v.findViewById(R.id.textView_500);
		
		//事件
		m50Text.setOnClickListener(this);
		m100Text.setOnClickListener(this);
		m200Text.setOnClickListener(this);
		m500Text.setOnClickListener(this);
		
		// The login check runs before the watchers are attached, so the phone text set by
		// updateViewText here does not trigger them; both OK buttons are then disabled below
		// regardless.
		if (!mGManager.isLogin()) {
			showLoginHintDialog();
		} else {
			updateViewText();
		}
		
		// A single watcher is shared by the amount and phone fields, so an edit in either field
		// recomputes the amount length limit and the button state.
		TextWatcher moneyWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// 限制金额最多输入两位小数
				String	inputStr = mMMoneyEdit.getText().toString().trim();
	            // Despite its name, this holds the index of the first point, or -1 when there is
	            // none.
	            int point_count = inputStr.indexOf(".");
	            // A point typed as the first character is rewritten to "0.". That setText fires
	            // this watcher again with index 1; the local value is also set to 1 so the rest of
	            // this pass agrees.
	            if (point_count==0) { point_count=1; inputStr="0."; mMMoneyEdit.setText(inputStr); RallemexUtils.moveEditCursor(mMMoneyEdit);}
	            if (point_count!=-1) {
	            	// The filter set here limits later edits, not the current text. For "12.34"
	            	// the index is 2 and 4 >= 4, so the limit stays at 5 and no third decimal
	            	// fits; for "12.3" the limit becomes 5, allowing one more digit.
	            	if ((inputStr.length()-1) >= (point_count+2)) {//如果小数点后面已经两位数了，不允许输入的最大长度加大
	            		mMMoneyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputStr.length())});
	            	}else {//如果小数点已经后面没有两位就可以一直输入到小数点后两位
	            		mMMoneyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(inputStr.length()+1)});
	            	}
	            }else {//如果一直没有输入小数点就可以一直输入到6位
	            	// Without a point the field accepts up to six characters, for example
	            	// "999999".
	            	mMMoneyEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6)});
	            }
				checkMoneyEditText();
			}
		};
		
		TextWatcher cardWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				checkCardEditText();
			}
		};
		
		mMPhoneEdit.addTextChangedListener(moneyWatcher);
		mMMoneyEdit.addTextChangedListener(moneyWatcher);
		
		mCPhoneEdit.addTextChangedListener(cardWatcher);
		mCCardIdEdit.addTextChangedListener(cardWatcher);
		mCPswEdit.addTextChangedListener(cardWatcher);
		
		// Both buttons start disabled and are enabled only by the check methods once their fields
		// are non-empty.
		ViewUtils.enableButton(mMOkButton, false);
		ViewUtils.enableButton(mCOkButton, false);
		
		mMoneyTitleText.setOnClickListener(this);
		mCardTitleText.setOnClickListener(this);
		mMOkButton.setOnClickListener(this);
		mCOkButton.setOnClickListener(this);
		
		mMMoneyEdit.requestFocus();
		ViewUtils.moveEditCursor(mMMoneyEdit);
	}
	
	/**
	 * Enables the cash OK button only when both the amount and the phone text are non-empty.
	 * Content is validated later in onClick.
	 */
	private void checkMoneyEditText() {
		String phone = mMPhoneEdit.getText().toString();
		String money = mMMoneyEdit.getText().toString();
		
		if (EmptyUtils.isEmpty(money) || EmptyUtils.isEmpty(phone)) {
			ViewUtils.enableButton(mMOkButton, false);
		} else {
			ViewUtils.enableButton(mMOkButton, true);
		}
	}
	
	/**
	 * All three card fields must be non-empty. onClick checks only the phone format, so this is
	 * the only check on the card number and password before sending.
	 */
	private void checkCardEditText() {
		String phone = mCPhoneEdit.getText().toString();
		String cardId = mCCardIdEdit.getText().toString();
		String psw = mCPswEdit.getText().toString();
		
		if (EmptyUtils.isEmpty(cardId) || EmptyUtils.isEmpty(psw) || EmptyUtils.isEmpty(phone)) {
			ViewUtils.enableButton(mCOkButton, false);
			
		} else {			
			ViewUtils.enableButton(mCOkButton, true);
		}
	}
	
	/**
	 * 登陆跳转结果监听
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 111 is the request code used when the login screen is started from showLoginHintDialog.
		// Any other request code, or a login that does not return RESULT_OK, closes the host
		// activity.
		if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
			updateViewText();
		} else {
			getActivity().finish();
		}
	}
	
	/**
	 * 更新手机号和余额
	 */
	private void updateViewText() {
		// The phone comes from the stored account and the balance from the manager's cached user
		// info; both must be available once login has succeeded.
		AccountInfo info = mGManager.loadAccountInfo();
		String balance = mGManager.getUserInfo().balance;
		mMPhoneEdit.setText(info.getPhone());
		mCPhoneEdit.setText(info.getPhone());
		
		// The balance string is converted to yuan by UintUtils.parseYuan before it is formatted
		// into the balance label.
		mBalanceText.setText(mActivity.getString(R.string.yuan_format, UintUtils.parseYuan(balance)));
		new ScaleInAnimation(mBalanceText).animate();
	}

	/**
	 * 显示用户没有登陆dialog
	 */
	private void showLoginHintDialog() {
		// Confirming opens the login screen for a result handled in onActivityResult; cancelling
		// closes the host activity, so the screen is never left usable without a login.
		DialogUtils.showHintDialog(getActivity(), R.string.dialog_login_hint,
				new CommonDialog.OnOkClickListener() {
					@Override
					public void onClick() {
						Intent intent = new Intent(getActivity(),
								UserLoginActivity.class);
						startActivityForResult(intent, 111);
					}
				}, new CommonDialog.OnCancelClickListener() {
					@Override
					public void onClick() {
						getActivity().finish();
					}
				});
	}
	
	@Override
	public void onClick(View v) {
		
		if (v == mMOkButton) {//点击确认按钮
			String phone = mMPhoneEdit.getText().toString();
			// A malformed phone number stops the cash path before the amount is checked; an amount
			// that parses to zero or less, such as "0" or "0.00", is rejected next.
			if(!RallemexUtils.isMobileNumber(phone)){
				ToastUtils.show(mActivity, R.string.user_phone_error);
			}else if(ParseUtil.parseFloat(mMMoneyEdit.getText().toString())<=0){
				ToastUtils.show(mActivity, R.string.error_fill_less);
			}else{
				showFillMoneyDialog();
			}
			
		} else if (v == mCOkButton) {
			String phone = mCPhoneEdit.getText().toString();
			// Only the phone format is checked here; the card number and password are sent as
			// typed.
			if(!RallemexUtils.isMobileNumber(phone)){
				ToastUtils.show(mActivity, R.string.user_phone_error);
			}else{
				startFillCard();
			}
		} else if (v == mMoneyTitleText) {//标题-选择栏
			switchTitle(MONEY);
			
		} else if (v == mCardTitleText) {//标题-选择栏
			switchTitle(CARD);
			
		} else if (v == m50Text) {//50块
			// Each preset writes its amount into the field, which also fires the money watcher,
			// and then re-runs the button check directly.
			mMMoneyEdit.setText("50");
			ViewUtils.moveEditCursor(mMMoneyEdit);
			checkMoneyEditText();
			
		} else if (v == m100Text) {
			mMMoneyEdit.setText("100");
			ViewUtils.moveEditCursor(mMMoneyEdit);
			checkMoneyEditText();
			
		} else if (v == m200Text) {
			mMMoneyEdit.setText("200");
			ViewUtils.moveEditCursor(mMMoneyEdit);
			checkMoneyEditText();
			
		} else if (v == m500Text) {
			mMMoneyEdit.setText("500");
			ViewUtils.moveEditCursor(mMMoneyEdit);
			checkMoneyEditText();
		}
	}
	
	/**
	 * 得民充值卡充值
	 */
	private void startFillCard() {
		final String buyerUserId = mCPhoneEdit.getText().toString();
		String cardNo = mCCardIdEdit.getText().toString();
		String cardPsw = mCPswEdit.getText().toString();
		
		// The phone typed on the card tab is used as the buyer user id of the credit request.
		final DoneUserCreditReq request = new DoneUserCreditReq(buyerUserId, cardNo, cardPsw);
		
		DoneUserCredit message = new DoneUserCredit(request, new OnGatewayListener<DoneUserCreditRsp>() {
			
			@Override
			public void onStart() {
				// 请求中含有充值卡密码，不写入日志
				Logger.getLogger().d("DoneUserCreditReq start");
				// The loading view stays up through the follow-up user-info query and is hidden
				// only in that query's callbacks or on failure here.
				mActivity.showLoadingView(R.string.please_wait);
			}
			
			@Override
			public void onSuccess(DoneUserCreditRsp result) {
				Logger.getLogger().d("DoneUserCredit success. result:"+result);
				// The credited value from the response is passed on for the success dialog shown
				// after the balance query.
				userInfoQuery(buyerUserId,result.value);
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("DoneUserCredit failed. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				mActivity.hideLoadingView();
				DialogUtils.showErrorDialog(mActivity, errorMsg);
			}
		});
		message.commit();
	}
	
	/**
	 * 得民充值卡充值成功对话框
	 */
	protected void showFillCardSuccessDialog(String buyerUserId,String value) {
		// The credited value is converted to yuan and formatted with the buyer id into the success
		// message; the OK listener does nothing.
		DialogUtils.showSuccessDialog(mActivity, "得民充值卡", mActivity.getString(R.string.fill_card_success_format, buyerUserId, UintUtils.parseYuan(value)), new ZDialogUtils.ZOnOkListener() {
			
			@Override
			public void onClick() {
			}
		});
	}

	/**
	 * 充值对话框
	 */
	private void showFillMoneyDialog() {
		String phone = mMPhoneEdit.getText().toString();
	    // The amount is converted to cents, e.g. "50" gives 5000 and "0.5" gives 50. The result
	    // is rounded to the nearest cent. startFillMoney repeats this conversion,
	    // and the two must match so the confirmed amount is the one sent.
	    int amount = (int) Math.round(ParseUtil.parseDouble(mMMoneyEdit.getText().toString().trim()) * 100);
		
		// The confirmation dialog shows the phone and the amount in cents; only its OK listener
		// starts the payment, and cancel does nothing.
		DialogUtils.showFillMoneyHintDialog(mActivity, phone, amount,
				new ZDialogUtils.ZOnOkListener() {
					@Override
					public void onClick() {
						startFillMoney();
					}
				}, new ZDialogUtils.ZOnCancelListener() {
					@Override
					public void onClick() {
					}
				});
	}
	
	
	/**
	 * 检测应用程序是否已安装
	 */
	private boolean isAvilible(Context context, String packageName){
		 // Collects the package names of all installed packages and reports whether the requested
		 // name is among them; a null list yields false.
		 final PackageManager packageManager = context.getPackageManager();//获取packagemanager
		 List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
		 List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
		 if(pinfo != null){
		      for(int i = 0; i < pinfo.size(); i++){
		             String pn = pinfo.get(i).packageName;
		             pName.add(pn);
		      }
		 }
		 return pName.contains(packageName);//判断pName中是否有目标程序的包名，有TRUE，没有FALSE
		}
	
	/**
	 * 充值支付
	 */
	private void startFillMoney() {
		String phone = mMPhoneEdit.getText().toString();
	    int amount = (int) Math.round(ParseUtil.parseDouble(mMMoneyEdit.getText().toString().trim()) * 100);
		UserCreditReq request;
		// The only difference between the two requests is the last argument, "1" when the package
		// named here is installed and "0" otherwise.
		if(isAvilible(mActivity, "com.eg.android.AlipayGphone")){
			Logger.getLogger().d("检测到支付宝客户端");
			// The order is built with the amount in cents, the ANDROID order source, the phone and
			// the current time string; the remaining arguments are fixed literals.
			request = new UserCreditReq(amount, GatewayEnum.OrderFrom.ANDROID,
					phone, "", "0", "", TimeUtils.getCurrentTimeInString(),"1");
		}else{
			Logger.getLogger().d("未检测到支付宝客户端");
			request = new UserCreditReq(amount, GatewayEnum.OrderFrom.ANDROID,
					phone, "", "0", "", TimeUtils.getCurrentTimeInString(),"0");
		}
		
		Logger.getLogger().d("UserCreditReq:" + request);
		Logger.getLogger().d("url:" + request.toUrl());
		// The payment is not sent from this class; the request's URL is passed as the "url" extra
		// to WineOrderActivity.
		Intent intent = new Intent(getActivity(), WineOrderActivity.class);
		intent.putExtra("url", request.toUrl());
		mActivity.startActivity(intent);

	}
	/**
	 * 查询并更新余额
	 */
	private void userInfoQuery(final String buyerUserId, final String value) {
		// 查询账户信息
		final UserInfoReq request = new UserInfoReq(buyerUserId);
		Logger.getLogger().d("request:"+request);
		// Runs after a successful card credit. Both callbacks show the success dialog, because the
		// credit has already gone through and only the balance refresh can fail.
		UserInfo message = new UserInfo(request, new OnGatewayListener<UserInfoRsp>() {
			@Override
			public void onSuccess(UserInfoRsp result) {
				Logger.getLogger().d("userInfoQuery success. result:"+result.toString());
				mActivity.hideLoadingView();
				// updateViewText re-reads the balance from the manager; the query result itself is
				// only logged here.
				updateViewText();
				showFillCardSuccessDialog(buyerUserId,value);
			}

			@Override
			public void onStart() {
				Logger.getLogger().d("userInfoQuery start");
			}
			
			@Override
			public void onFailure(int errorCode, String errorMsg) {
				Logger.getLogger().e("userInfoQuery failure. errorCode:" + errorCode + "  errorMsg:" + errorMsg);
				mActivity.hideLoadingView();
				// On failure the balance label keeps its old value, but the success dialog still
				// reports the credited amount.
				showFillCardSuccessDialog(buyerUserId,value);
			}
		});
		message.commit();
	}
}

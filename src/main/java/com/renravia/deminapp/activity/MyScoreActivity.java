/*
 * Shows the logged-in account's phone number and credit score, with a back button in the title bar
 * that closes the screen. Resume and pause are reported to Baidu StatService for usage statistics.
 */
package com.renravia.deminapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.rallemex.gateway.userBean.UserInfoRsp;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

public class MyScoreActivity extends BaseActivity {

	private Button 				mExchangeButton;
	private TextView  			mAccountText,mScoreText;
	private IGradevinManager	mGManager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_score);
		
		// Manager that provides both the stored account info and the user info read by
		// initUserInfo.
		mGManager=ManagerFactory.getInstance().getMyGradevinManager();
		mTopTitle=new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.my_score);
		mTopTitle.leftImage.setBackgroundResource(R.drawable.ic_menu_back1);
		mTopTitle.leftImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		initUserInfo();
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
	
	private void initUserInfo() {
		// Neither value is checked for null, so both must be available before this screen opens.
		AccountInfo accountInfo=mGManager.loadAccountInfo();
		UserInfoRsp userInfo=mGManager.getUserInfo();
		
		mAccountText=(TextView) findViewById(R.id.textView_account);
		mScoreText=(TextView) findViewById(R.id.textView_score);
		
		mAccountText.setText(getString(R.string.account_text_title, accountInfo.getPhone()));
		mScoreText.setText(userInfo.userCredits);
	}
}

/*
 * Shows the about screen: fills in the installed app's version, underlines the web address and
 * phone number, and sends taps on them to a browser view or a direct phone call, while page visits
 * are reported to StatService from onResume and onPause.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.common.util.PackageUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;

/**
 * 关于德敏的界面
 */
public class AboutRallemexActivity extends TouchLoadingActivity {

	/** 版本号 **/
	private TextView mVersionText;
	/** 网址 **/
	private TextView mWebText;
	/** 电话 **/
	private TextView mPhoneText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_rallemex);

		mTopTitle = new TopTitle(this);
		mTopTitle.centerText.setText(R.string.about_rallemex);
		mTopTitle.rightImage.setVisibility(View.GONE);

		mVersionText = (TextView) findViewById(R.id.textView_version);
		mWebText = (TextView) findViewById(R.id.textView_web);
		mPhoneText = (TextView) findViewById(R.id.textView_phone);
		// The version string resource is formatted with the installed package's version name as
		// its argument.
		mVersionText.setText(getString(R.string.rallemex_version, PackageUtils.getAppVersionName(this)));

		// Underlining makes the two texts read as tappable links.
		mWebText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		mPhoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// One listener serves both views and tells them apart by identity; the text shown
				// on screen is used unchanged as the URL or the number.
				if (v == mWebText) {
					String web = mWebText.getText().toString();
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(web)));
				} else if (v == mPhoneText) {
					String phone = mPhoneText.getText().toString();
					// ACTION_CALL places the call directly instead of opening the dialer, with
					// "tel:" put in front of the displayed number.
					startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
				}
			}
		};
		mWebText.setOnClickListener(listener);
		mPhoneText.setOnClickListener(listener);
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
}

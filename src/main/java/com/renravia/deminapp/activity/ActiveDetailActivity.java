/*
 * Shows one activity, passed in as an ActiveEntity under "active_entity_key", as a web page inside
 * a WebView, with a share action and a bottom button whose behaviour depends on the activity type.
 * onCreate reads the entity first and parses its activityTypeId into mActiveTypeId.
 * checkGoButtonShow uses that value for the button's label and visibility, and the click handler
 * uses it for the target: types 1 and 5 open the brand's wine detail, 4 opens registration, and
 * any other type hides the button. The progress bar is driven by the page-start, progress and
 * page-finished callbacks, and the WebView is destroyed in onDestroy.
 */
package com.renravia.deminapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.rallemex.gateway.queryBean.ActiveEntity;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.manager.IGradevinManager;
import com.renravia.deminapp.manager.ManagerFactory;

public class ActiveDetailActivity extends TouchLoadingActivity {

	/** ActiveEntity **/
	private ActiveEntity mEntity;
	IGradevinManager mGManager;
	/** 购买 按钮 **/
	private Button mGoButton;
	/** 活动类型 程序内ID **/
	private int mActiveTypeId = -1;
	private ProgressBar mProgressBar;
	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wine_order);
		mGManager = ManagerFactory.getInstance().getMyGradevinManager();
		// Must run before the title, button and WebView setup below, since all of them read
		// mEntity or mActiveTypeId.
		mEntity = (ActiveEntity) getIntent().getSerializableExtra("active_entity_key");
		if (mEntity != null) {
			// ParseUtil.parseInt turns the string type id into the int the switches use; for
			// example "4" gives 4, which selects the register label and the registration target.
			mActiveTypeId = ParseUtil.parseInt(mEntity.activityTypeId);
		}

		mTopTitle = new TopTitle(this);
		mTopTitle.centerText.setText(R.string.title_active_detail);
		mTopTitle.rightImage.setBackgroundResource(R.drawable.ic_share_white);
		// Sharing only starts when an entity exists; the extras pass "intent_key" 13 together with
		// the entity itself.
		mTopTitle.rightImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mEntity != null) {
					Intent intent = new Intent(ActiveDetailActivity.this, SharedActivity.class);
					intent.putExtra("intent_key", 13);
					intent.putExtra("active_id_key", mId);
					intent.putExtra("active_entity_key", mEntity);
					startActivity(intent);
				}
			}
		});

		mGoButton = (Button) findViewById(R.id.button_go);
		initGoButton();
		initWebView();
	};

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

	private void initGoButton() {
		mGoButton = (Button) findViewById(R.id.button_go);
		mGoButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Must stay in step with the type ids in checkGoButtonShow, or a visible button
				// could do nothing. Types 1 and 5 both open the wine detail for the entity's
				// brandId.
				if (mActiveTypeId == 1 || mActiveTypeId == 5) {

					Intent intent = new Intent(ActiveDetailActivity.this, WineDetailActivity.class);
					intent.putExtra("brand_id_key", ParseUtil.parseInt(mEntity.brandId));
					startActivity(intent);

				} else if (mActiveTypeId == 4) {
					Intent intent = new Intent(ActiveDetailActivity.this, UserRegisterActivity.class);
					startActivity(intent);
				}
			}
		});
		// Runs after the listener is set so the button's first visibility and label match
		// mActiveTypeId.
		checkGoButtonShow();
	}

	/**
	 * 检测 底部按钮, 活动分类 1-购买，4-参与，5-返利
	 */
	private void checkGoButtonShow() {
		switch (mActiveTypeId) {
		case 1:
			mGoButton.setVisibility(View.VISIBLE);
			mGoButton.setText(R.string.active_go_buy);
			break;
		case 4:
			mGoButton.setVisibility(View.VISIBLE);
			mGoButton.setText(R.string.active_go_register);
			break;
		case 5:
			mGoButton.setVisibility(View.VISIBLE);
			mGoButton.setText(R.string.active_go_buy);
			break;
		default:
			mGoButton.setVisibility(View.GONE);
			break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		// Max 100 matches the 0 to 100 range that WebChromeClient reports to onProgressChanged, so
		// newProgress can be set directly.
		mProgressBar.setMax(100);
		mWebView = (WebView) findViewById(R.id.webView_roder);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Logger.getLogger().d("onPageFinished url:" + url);
				mProgressBar.setVisibility(View.INVISIBLE);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Logger.getLogger().d("onPageStarted url:" + url);
				// Each new page shows the bar again and restarts it at 0; onPageFinished hides it.
				mProgressBar.setVisibility(View.VISIBLE);
				mProgressBar.setProgress(0);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logger.getLogger().d("shouldOverrideUrlLoading url:" + url);
				// Loading every followed link in this same WebView and returning true keeps
				// navigation inside the activity instead of passing the URL to another app.
				view.loadUrl(url);
				return true;
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onCloseWindow(WebView window) {
				super.onCloseWindow(window);
				Logger.getLogger().d("onCloseWindow");
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				Logger.getLogger().d("onCreateWindow isDialog:" + isDialog + " isUserGesture:" + isUserGesture + "  resultMsg:" + resultMsg.toString());

				return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				Logger.getLogger().d("onProgressChanged newProgress:" + newProgress);
				showProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}

		});

		// Without an entity no page is loaded and the WebView stays blank.
		if (mEntity != null) {
			mWebView.loadUrl(mEntity.activityURL);
		}
	}

	/**
	 * 展示进度
	 * 
	 * @param newProgress
	 */
	private void showProgress(int newProgress) {
		mProgressBar.setProgress(newProgress);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers onDestroy running before initWebView assigned the view.
		if (mWebView != null) {
			mWebView.destroyDrawingCache();
			mWebView.destroy();
		}
	}
}

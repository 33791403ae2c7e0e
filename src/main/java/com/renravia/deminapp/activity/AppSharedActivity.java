/*
 * Shows a share screen whose button opens a bottom pop menu of six share targets laid out in a
 * grid. Picking a cell calls shared() with the cell position and then closes the menu. Positions 0
 * to 4 build share parameters and hand them to a ShareSDK platform, whose listener toasts the
 * result and hides the loading view on the UI thread. Position 5 opens the system contact picker
 * with request code 12, and onActivityResult sends the share text to the picked contact's first
 * phone number through ShortMessage.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.common.popmenu.ZPopMenu;
import com.common.util.EmptyUtils;
import com.common.util.ImageUtils;
import com.common.util.Logger;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.SharedPlatformAdapter;
import com.renravia.deminapp.bean.BaseMenuItem;
import com.renravia.deminapp.bean.TopTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * app shared activity.
 */
public class AppSharedActivity extends TouchLoadingActivity implements View.OnClickListener {
	/**
	 * Single pop menu built in initSharedMenu; onClick, the grid listener and onKeyDown all show
	 * or hide this instance.
	 */
	private ZPopMenu mPopMenu;
	private Button mSharedButton;
	private Button mSharedCancelButton;
	private GridView mSharedGridView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_shared);
		initLoadingView();

		mTopTitle = new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		mTopTitle.centerText.setText(R.string.title_app_shared);
		
		mSharedButton = (Button)findViewById(R.id.button_shared);
		mSharedButton.setOnClickListener(this);
		
		// Must run in onCreate because onClick and onKeyDown use mPopMenu without a null check.
		initSharedMenu();
	}
	
	/**
	 * init shared menu.
	 */
	private void initSharedMenu() {
		mPopMenu = new ZPopMenu(this);
		View sharedView = LayoutInflater.from(this).inflate(R.layout.menu_red_pack_shared, null);
		mSharedGridView = (GridView)sharedView.findViewById(R.id.gridView_shared);
		mSharedCancelButton = (Button)sharedView.findViewById(R.id.button_shared_cancel);
		mSharedCancelButton.setOnClickListener(this);
		
		mPopMenu.setContentView(sharedView);
		// The order of these entries is the contract with shared(), which treats the grid position
		// as the platform index: 0 to 4 map to Wechat, WechatMoments, SinaWeibo, TencentWeibo and
		// QZone, and the sixth entry (position 5) is the contact-picker path. Reordering here
		// requires the same change in shared().
		List<BaseMenuItem> sharedList = new ArrayList<BaseMenuItem>();
		sharedList.add(new BaseMenuItem("微信好友", R.drawable.logo_wechat));
		sharedList.add(new BaseMenuItem("微信朋友圈", R.drawable.logo_wechatmoments));
		sharedList.add(new BaseMenuItem("新浪微博", R.drawable.logo_sinaweibo));
		sharedList.add(new BaseMenuItem("腾讯微博", R.drawable.logo_tencentweibo));
		sharedList.add(new BaseMenuItem("QQ空间", R.drawable.logo_qzone));
		sharedList.add(new BaseMenuItem("通信录", R.drawable.logo_shortmessage));
		
		SharedPlatformAdapter adapter = new SharedPlatformAdapter(this, R.layout.adapter_shared_platform, sharedList);
		mSharedGridView.setAdapter(adapter);
		mSharedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				shared(position);
				mPopMenu.popBottomOut();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// No super call, so BaseActivity's onActivityResult and any listener set through
		// setOnActivityResultListener are skipped here.
		Logger.getLogger().d("intent:"+data);
		// 12 is the request code that shared() passes to startActivityForResult for the contact
		// picker; other codes and cancelled picks are ignored.
		if (requestCode == 12 && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			Cursor c = getContentResolver().query(uri, null, null, null, null);
			Logger.getLogger().d("c:"+c);
			if (c.moveToFirst()) {
				String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
				String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
				Logger.getLogger().d("id:"+id + "  name:"+name);
				// Phones are selected by CONTACT_ID equal to the picked contact's _ID. With
				// several numbers only the first row is used, and a contact with no number sends
				// nothing.
				Cursor phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, 
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + id, null, null);
                //取得电话号码(可能存在多个号码)
                if(phoneCursor.moveToFirst()) {
                    String phone = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                	Logger.getLogger().d("phone:"+phone);
                	if (!EmptyUtils.isEmpty(phone)) {
                		// The message is the share content string followed directly by the share
                		// URL string, with no separator.
                		sharedMessage(phone, 
                				getString(R.string.app_shared_content) + getString(R.string.shared_url));
                	}
                }
                phoneCursor.close();
			}
			c.close();
		}
	}
	
	/**
	 * Sends through ShortMessage with the phone number as address; no action listener is set, so
	 * this path neither shows nor hides the loading view.
	 */
	private void sharedMessage(String phone, String content) {
		cn.sharesdk.framework.Platform.ShareParams sp = new cn.sharesdk.framework.Platform.ShareParams();
		sp.setAddress(phone);
		sp.setText(content);
		
		Platform platform = ShareSDK.getPlatform(this, ShortMessage.NAME);
		platform.share(sp);
	}
	
	/**
	 * shared.
	 */
	private void shared(int which) {
		if (which == 5) {
	        Uri uri = ContactsContract.Contacts.CONTENT_URI;  
	        Intent i = new Intent(Intent.ACTION_PICK, uri);  
	        startActivityForResult(i, 12);
		} else {		
			// Defaults shared by the five platforms; the two WeChat cases then replace the URLs,
			// and the moments case also uses the content text as the title.
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(getString(R.string.as_shared_title));
			sp.setText(getString(R.string.app_shared_content));
			sp.setUrl(getString(R.string.shared_url));
			sp.setTitleUrl(getString(R.string.shared_url));
			sp.setImageData(ImageUtils.getBitmapFromRes(this, R.drawable.ic_launcher));
			sp.setShareType(4);
			Logger.getLogger().d("ShareParams:"+sp);
			
			Platform platform = null;
			// A position outside 0 to 4 leaves platform null, which is only logged. Case 4 starts
			// sharing without showing the loading view first.
			switch (which) {
			case 0:
				showLoadingView(R.string.shared_commiting);
				sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
				sp.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
				platform = ShareSDK.getPlatform(this, Wechat.NAME);
				break;
			case 1:
				showLoadingView(R.string.shared_commiting);
				sp.setTitle(sp.getText());
				sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
				sp.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
				platform = ShareSDK.getPlatform(this, WechatMoments.NAME);
				break;
			case 2:
				showLoadingView(R.string.shared_commiting);
				platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
				break;
			case 3:
				showLoadingView(R.string.shared_commiting);
				platform = ShareSDK.getPlatform(this, TencentWeibo.NAME);
				break;
			case 4:
				platform = ShareSDK.getPlatform(this, QZone.NAME);
				break;
			}
			if (platform == null) {
				Logger.getLogger().e("platform is null, can not shared.");
			} else {
				// A fresh listener is attached on every share. Each callback posts to the UI
				// thread so that the Toast and the loading view are touched there, and each one
				// hides the loading view.
				platform.setPlatformActionListener(new PlatformActionListener() {
					@Override
					public void onError(Platform arg0, int arg1, Throwable arg2) {
						Logger.getLogger().e("onError arg1:"+arg1+"  Throwable:"+arg2.getMessage());
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(AppSharedActivity.this, "分享失败", Toast.LENGTH_LONG).show();
						        hideLoadingView();
							}
						});
						
					}
					
					@Override
					public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
						Logger.getLogger().d("onComplete arg1:"+arg1+"  arg2:"+arg2);
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(AppSharedActivity.this, "分享成功", Toast.LENGTH_LONG).show();
						        hideLoadingView();
							}
						});
						
					}
					
					@Override
					public void onCancel(Platform arg0, int arg1) {
						Logger.getLogger().d("onCancel arg1:"+arg1);
						runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(AppSharedActivity.this, "分享取消", Toast.LENGTH_LONG).show();
						        hideLoadingView();
							}
						});
						
					}
				});
				
				platform.share(sp);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons are compared by identity: the share button slides the menu in, and the menu's
		// cancel button slides it out.
		if (v == mSharedButton) {
			mPopMenu.popBottomIn();
		} else if (v == mSharedCancelButton) {
			mPopMenu.popBottomOut();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the menu is showing, BACK or MENU closes it and returns true, so the activity
		// stays open. Other keys, and both of these while the menu is hidden, get the default
		// handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (mPopMenu.isShow()) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_MENU:
					mPopMenu.popBottomOut();
					return true;
				}
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
}

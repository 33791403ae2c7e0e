/*
 * Builds a share screen for one of four kinds of item (brand, store, code or active entity),
 * chosen by an int intent extra, and offers a grid of share platforms. onCreate reads the type and
 * its serialized entity and builds mSharedContent, then initView shows that text in an edit box
 * and lists platforms in an order that must match the position switches in shared and sharedCode.
 * Taps go to sharedCode for the code type and to shared for the rest; both hand ShareParams to a
 * ShareSDK Platform and use one LoadingDialog that the listener callbacks dismiss. For the code
 * type the first item opens a contact picker, and onActivityResult sends the text by short message
 * to that contact's first phone number.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.baidu.mobstat.StatService;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.ParseUtil;
import com.rallemex.gateway.appBean.BrandInfoAppEntity;
import com.rallemex.gateway.appBean.StoreEntity;
import com.rallemex.gateway.gradevinBean.GradevinInfoEntity;
import com.rallemex.gateway.queryBean.ActiveEntity;
import com.renravia.deminapp.RallemexUtils;
import com.renravia.deminapp.R;
import com.renravia.deminapp.adapter.SharedPlatformAdapter;
import com.renravia.deminapp.bean.BaseMenuItem;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SharedActivity extends TouchLoadingActivity{

	/**
	 * Values of the intent_key extra that select what is shared; SHARED_CODE is also the request
	 * code for the contact picker started in sharedCode and checked in onActivityResult.
	 */
	public static final int SHARED_BRAND = 10;
	public static final int SHARED_STORE = 11;
	public static final int SHARED_CODE = 12;
	public static final int SHARED_Active = 13;
	
	private int mSharedType = SHARED_BRAND;//默认是品牌
	
	/**
	 * Text prepared in onCreate; it stays empty for the store type and for any unknown type, since
	 * no branch there sets it.
	 */
	private String mSharedContent = "";
	
	private GridView mSharedGridView;
	private EditText mSharedEditText;
	
	private BrandInfoAppEntity mBrandEntity;
	private StoreEntity mStoreEntity;
	private GradevinInfoEntity mGiEntity;
	private ActiveEntity mAEntity;
	
	private LoadingDialog mLoadingDialog;
	
	private static final String DOWNLOAD_URL = "http://www.shop.example/download.jsp?w=99";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shared);
		
		// A missing extra yields -1, which matches none of the branches below, so no entity is
		// loaded; that type then gets the six-platform grid and the non-active path in shared.
		mSharedType = getIntent().getIntExtra("intent_key", -1);
		
		if(mSharedType==SHARED_BRAND)
		{
			// Each type reads only its own entity key, so the other entity fields stay null; the
			// title and content branches below read only the entity of the same type.
			mBrandEntity = (BrandInfoAppEntity)getIntent().getSerializableExtra("brand_entity_key");
		}
		else if(mSharedType==SHARED_STORE)
		{
			mStoreEntity = (StoreEntity)getIntent().getSerializableExtra("store_entity_key");
		}
		else if(mSharedType==SHARED_CODE){
			mGiEntity = (GradevinInfoEntity)getIntent().getSerializableExtra("gradevin_entity_key");
		}
		else if(mSharedType==SHARED_Active){
			mAEntity = (ActiveEntity)getIntent().getSerializableExtra("active_entity_key");
		}
		
		mTopTitle = new TopTitle(this);
		mTopTitle.rightImage.setVisibility(View.INVISIBLE);
		
		if(mSharedType==SHARED_BRAND)
		{
			mTopTitle.centerText.setText(getString(R.string.title_shared_format,mBrandEntity.brandName));
			
			// The retail price string is parsed and divided by ten before formatting, e.g. "1280"
			// becomes 128.0f, which RallemexUtils.parseYuan turns into the price text placed in
			// the wine price format.
			float fMembersPrice = ParseUtil.parseFloat(mBrandEntity.retailPrice) / 10.0f;
			
			String memberPrice = RallemexUtils.parseYuan(fMembersPrice);
			
			
			String sharedHtml = getString(R.string.wine_price_format,memberPrice);
			
			// Brand text is the brand name, that price text and DOWNLOAD_URL filled into
			// shared_wine_content.
			mSharedContent = getString(R.string.shared_wine_content,mBrandEntity.brandName,sharedHtml,DOWNLOAD_URL);	
			
		}
		else if(mSharedType==SHARED_STORE)
		{
			mTopTitle.centerText.setText(getString(R.string.title_shared_format,mStoreEntity.storeName));
			
		}
		else if(mSharedType == SHARED_CODE){
			mTopTitle.centerText.setText(R.string.title_shared_code);
			mSharedContent = getString(R.string.shared_code_content,mGiEntity.brandName,mGiEntity.codeNo) ;
		}
		else if(mSharedType == SHARED_Active){
			mTopTitle.centerText.setText(R.string.title_shared_active);
			mSharedContent = getString(R.string.shared_active_content,mAEntity.activityName,mAEntity.remark);
		}
		
		// Created after the type branches and before initView; every share path that shows it
		// relies on a listener callback or onRestart to dismiss it.
		mLoadingDialog = new LoadingDialog(this);
		
		initView();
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
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen after it was stopped, for example from another app's share
		// screen, closes a loading dialog that no callback has dismissed.
		if(mLoadingDialog != null)
		{
			mLoadingDialog.dismiss();
		}
	}

	/**
	 * 初始化显示项
	 */
	private void initView(){
		
		mSharedEditText = (EditText) this.findViewById(R.id.editText_shared_content);
		mSharedGridView = (GridView) this.findViewById(R.id.gridView_shared);
		
		// The edit box starts with mSharedContent; shared later sends whatever the user has left
		// in it, while sharedCode and the short message send mSharedContent itself.
		mSharedEditText.setText(mSharedContent);
		
		RallemexUtils.moveEditCursor(mSharedEditText);
		
		List<BaseMenuItem> sharedList = new ArrayList<BaseMenuItem>();
	
		// Item order is the contract with the position switches: the six entries map to cases 0 to
		// 5 in shared, the three entries to cases 0 to 2 in sharedCode.
		if(mSharedType != SHARED_CODE){
			sharedList.add(new BaseMenuItem("新浪微博",R.drawable.logo_sinaweibo));
			sharedList.add(new BaseMenuItem("腾讯微博",R.drawable.logo_tencentweibo));
			sharedList.add(new BaseMenuItem("QQ空间",R.drawable.logo_qzone));
			sharedList.add(new BaseMenuItem("QQ好友",R.drawable.logo_qq));
			sharedList.add(new BaseMenuItem("微信好友",R.drawable.logo_wechat));
			sharedList.add(new BaseMenuItem("微信朋友圈",R.drawable.logo_wechatmoments));
		}else{
			sharedList.add(new BaseMenuItem("通信录",R.drawable.logo_shortmessage));
			sharedList.add(new BaseMenuItem("QQ好友",R.drawable.logo_qq));
			sharedList.add(new BaseMenuItem("微信好友",R.drawable.logo_wechat));
		}
		
		SharedPlatformAdapter adapter = new SharedPlatformAdapter(this,R.layout.adapter_shared_platform,sharedList);
		
		mSharedGridView.setAdapter(adapter);
		
		mSharedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Logger.getLogger().d("mSharedType:"+mSharedType);
				if(mSharedType == SHARED_CODE ){
					sharedCode(position);
				}else{
					shared(position);
				}
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.getLogger().d("intent:"+data);
		// Only handles the contact picker launched from sharedCode; a cancelled pick returns
		// another result code and is ignored.
		if(requestCode == SHARED_CODE && resultCode == RESULT_OK){
			
			Uri contactData = data.getData();
			
			Cursor c = getContentResolver().query(contactData, null, null, null, null);  
			
			Logger.getLogger().d("c:"+c);

			// The picked contact row gives the _ID, used to look up phone rows by CONTACT_ID; only
			// the first phone row is read, and an empty number sends nothing.
			if (c.moveToFirst()) {  
				String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));  
				String name = c.getString(c .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));  
				Logger.getLogger().d("id:"+id+"  name:"+name);
				Cursor phone = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);  
				if (phone.moveToFirst()) { 
					String phoneNo = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));  
					Logger.getLogger().d("phone:"+phoneNo);
					if(!EmptyUtils.isEmpty(phoneNo))
					{
						sharedMessage(phoneNo,mSharedContent);
					}
				}  
				phone.close();  
			}  
			c.close();  
			
		}
	}

	/**
	 * Sends through ShareSDK's ShortMessage platform with no action listener, so no toast follows
	 * and no loading dialog is involved.
	 */
	private void sharedMessage(String phoneNo,String content){
		Platform.ShareParams sp = new Platform.ShareParams();
		
		sp.setAddress(phoneNo);
		sp.setText(content);
		
		Platform shortMessage = ShareSDK.getPlatform(SharedActivity.this, ShortMessage.NAME);
		
		shortMessage.share(sp);
	}
	
	/**
	 * Handles the three-item code grid; the share text is mSharedContent, not the edited box text.
	 */
	private void sharedCode(int position){
		Platform.ShareParams sp = new Platform.ShareParams();

		sp.setTitle("民酒惠取酒码分享");

		sp.setText(mSharedContent);
		
		Platform platform = null;

		switch (position) {
		// Leaves platform null, so nothing is shared here; the flow continues in onActivityResult
		// after a contact is picked.
		case 0:
			Uri uri = Uri.parse("content://contacts/people");
			Intent intent = new Intent(Intent.ACTION_PICK,uri);
			startActivityForResult(intent,SHARED_CODE);
			break;
		case 1:
			platform = ShareSDK.getPlatform(SharedActivity.this, QQ.NAME);
			break;
		case 2:
			// Only this branch shows the loading dialog; position 1 shares to QQ without it.
			mLoadingDialog.show(R.string.shared_commiting);
			
			sp.setImageUrl(mGiEntity.logoPath);//图片
			sp.setUrl("http://weixin.shop.example/menu/getoutcode.jsp");
			sp.setShareType(Platform.SHARE_WEBPAGE);
			
			platform = ShareSDK.getPlatform(SharedActivity.this, Wechat.NAME);
			break;
		}
		if(platform!=null)
		{
			// Callbacks switch to the UI thread before showing a toast or dismissing the dialog,
			// since both touch views; error and complete toast, cancel only dismisses.
			platform.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform arg0, int arg1, Throwable throwable) {
					Logger.getLogger().e("onError arg1:"+arg1+"  Throwable:"+throwable.getMessage());

					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(SharedActivity.this, "你好，分享失败！", Toast.LENGTH_LONG).show();
							mLoadingDialog.dismiss();
						}
					});
				}
				
				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					Logger.getLogger().d("onComplete arg1:"+arg1+"  arg2:"+arg2);
					
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(SharedActivity.this, "你好，分享成功！", Toast.LENGTH_LONG).show();
							mLoadingDialog.dismiss();
						}
					});
				}
				
				@Override
				public void onCancel(Platform arg0, int arg1) {
					Logger.getLogger().d("onCancel arg1:"+arg1);
					
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							mLoadingDialog.dismiss();
						}
					});
				}
			});
			platform.share(sp);
		}
	}
	
	/**
	 * Handles the six-platform grid for every type except the code type; common parameters are set
	 * first, then positions 4 and 5 override URLs for Wechat and WechatMoments.
	 */
	private void shared(int position)
	{
		Platform.ShareParams sp = new Platform.ShareParams();
		
		if (mSharedType==SHARED_Active) {

				sp.setTitle("民酒惠活动分享");
			
			
			// Text comes from the edit box so user edits are shared; the active type uses the
			// entity's share URL, title URL and logo.
			sp.setText(mSharedEditText.getText().toString());
			sp.setUrl(mAEntity.activitySharedURL);
			sp.setTitleUrl(mAEntity.shareTitle);
			sp.setImageUrl(mAEntity.shareLogoURL);
			
		}else {
			
		
			sp.setTitle("民酒惠酒品分享");
			
			sp.setText(mSharedEditText.getText().toString());
			sp.setUrl(DOWNLOAD_URL);
			sp.setTitleUrl(DOWNLOAD_URL);
			
			// Only the brand type has an entity with a logo here; other types share without an
			// image.
			if(mBrandEntity != null)
			{
				sp.setImageUrl(mBrandEntity.logoPath);//图片
			}
		}
		// All platforms are asked for a webpage share, set once before the switch.
		sp.setShareType(Platform.SHARE_WEBPAGE);

		Platform platform = null;

		switch (position) {
		case 0:
			// Positions 0, 1, 4 and 5 show the loading dialog; QZone and QQ at 2 and 3 do not.
			mLoadingDialog.show(R.string.shared_commiting);
			platform = ShareSDK.getPlatform(SharedActivity.this, SinaWeibo.NAME);
			break;
		case 1:
			mLoadingDialog.show(R.string.shared_commiting);
			platform = ShareSDK.getPlatform(SharedActivity.this, TencentWeibo.NAME);
			break;
		case 2:
			platform = ShareSDK.getPlatform(SharedActivity.this, QZone.NAME);
			break;
		case 3:
			platform = ShareSDK.getPlatform(SharedActivity.this, QQ.NAME);
			break;
		case 4:
			mLoadingDialog.show(R.string.shared_commiting);
			 // For Wechat, non-active shares point at a fixed URL carrying the app's package name
			 // instead of DOWNLOAD_URL.
			 if (mSharedType==SHARED_Active) {
				 sp.setUrl(mAEntity.activitySharedURL);
				sp.setTitleUrl(mAEntity.shareTitle);
			} else {
				sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
				sp.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
			}
			 
			platform = ShareSDK.getPlatform(SharedActivity.this, Wechat.NAME);
			break;
		case 5:
			
			mLoadingDialog.show(R.string.shared_commiting);
			if (mSharedType==SHARED_Active) {
				sp.setUrl(mAEntity.activitySharedURL);
				sp.setTitleUrl(mAEntity.shareTitle);
			}else {
				sp.setUrl(DOWNLOAD_URL);
				sp.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
				sp.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.renravia.deminapp");
			}
			// WechatMoments gets the share text as its title too, replacing the title set above.
			sp.setTitle(sp.getText());
			platform = ShareSDK.getPlatform(SharedActivity.this, WechatMoments.NAME);
			break;
		// Any other position falls back to SinaWeibo, so platform is never null below.
		default:
			platform = ShareSDK.getPlatform(SharedActivity.this, SinaWeibo.NAME);
			break;
		}
		platform.setPlatformActionListener(new PlatformActionListener() {
			
			@Override
			public void onError(Platform arg0, int arg1, Throwable throwable) {
				Logger.getLogger().e("onError arg1:"+arg1+"  Throwable:"+throwable.getMessage());

				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(SharedActivity.this, "你好，分享失败！", Toast.LENGTH_LONG).show();
						mLoadingDialog.dismiss();
					}
				});
			}
			
			@Override
			public void onComplete(Platform arg0, int arg1,
					HashMap<String, Object> arg2) {
				Logger.getLogger().d("onComplete arg1:"+arg1+"  arg2:"+arg2);
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(SharedActivity.this, "你好，分享成功！", Toast.LENGTH_LONG).show();
						mLoadingDialog.dismiss();
					}
				});
			}
			
			@Override
			public void onCancel(Platform arg0, int arg1) {
				Logger.getLogger().d("onCancel arg1:"+arg1);
				
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						mLoadingDialog.dismiss();
					}
				});
			}
		});
		platform.share(sp);
	}
}

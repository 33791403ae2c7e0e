/*
 * Shows the user's avatar, with the profile details in a fragment, and offers two buttons for
 * picking a new avatar from the gallery or the camera. The picked image comes back in
 * onActivityResult. From there it goes to CutImg, with the request code as the intent's flags and
 * either a file path or the camera extras attached.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.renravia.deminapp.R;
import com.renravia.deminapp.bean.TopTitle;
import com.renravia.deminapp.fragment.UserInfoFragment;

/**
 * 个人信息：头像和用户资料（UserInfoFragment），可从相册或拍照更换头像
 */
public class UserInfoActivity extends TouchLoadingActivity implements View.OnClickListener {

	/** CutImg裁剪完成后把头像设到这里 **/
	public static ImageView user_img;

	/** 请求码即CutImg读的flag：1 相册图片路径（"path"），2 拍照的Bitmap（"data"） **/
	private static final int PICK_ALBUM = 1;
	private static final int PICK_CAMERA = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);

		mTopTitle = new TopTitle(this);
		mTopTitle.centerText.setText(R.string.title_user_info);
		mTopTitle.rightImage.setVisibility(View.GONE);

		// Reassigned on every create, so the static field points at the current activity's view.
		user_img = (ImageView) findViewById(R.id.imageView_icon);
		findViewById(R.id.button_album).setOnClickListener(this);
		findViewById(R.id.button_camera).setOnClickListener(this);

		// Adding the fragment only on a fresh start avoids a duplicate after recreation, when the
		// fragment manager restores the old one.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, new UserInfoFragment()).commit();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page statistics start on resume and stop on pause.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_album) {
			startActivityForResult(new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_ALBUM);
		} else if (v.getId() == R.id.button_camera) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without an Intent, stops here.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		Intent intent = new Intent(this, CutImg.class);
		// setFlags replaces every flag with the request code, 1 or 2, which is how it reaches
		// CutImg.
		intent.setFlags(requestCode);
		if (requestCode == PICK_ALBUM) {
			// 相册返回的是content uri，CutImg要文件路径
			Cursor cursor = getContentResolver().query(data.getData(),
					new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			String path = null;
			// A null cursor or an empty result leaves path null, and then nothing is started.
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					path = cursor.getString(0);
				}
				cursor.close();
			}
			if (path == null) {
				return;
			}
			intent.putExtra("path", path);
		} else if (requestCode == PICK_CAMERA) {
			// Without an output URI, the camera returns its thumbnail in the result extras, and
			// all of them are copied across.
			intent.putExtras(data.getExtras());
		} else {
			// Unknown request codes are ignored.
			return;
		}
		startActivity(intent);
	}
}

/*
 * Guide shown on first run. As soon as it is created, it clears the first-run preference, then
 * shows three full-screen images in a ViewPager. One button opens MainActivity and closes this
 * screen. The pager builds each ImageView on demand and removes it when the pager discards that
 * page.
 */
package com.renravia.deminapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mobstat.StatService;
import com.common.util.PreferencesUtils;
import com.renravia.deminapp.R;

/**
 * 首次启动的引导页，看过后以后启动都进入启动画面
 */
public class WelcomeActivity extends BaseActivity {

	/**
	 * Page order is array order, and getCount reads the length, so adding a drawable here adds a
	 * page.
	 */
	private static final int[] PAGES = { R.drawable.welcome_guide_1, R.drawable.welcome_guide_2,
			R.drawable.welcome_guide_3 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mIsCheckRightHintPopup = false;
		setContentView(R.layout.activity_welcome);
		// BootActivity读这个值，为false时不再进入引导页
		PreferencesUtils.putBoolean(this, "first_key", false);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new GuideAdapter());
		// 任一页都可直接进入主界面
		findViewById(R.id.button_go).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				finish();
			}
		});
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

	private class GuideAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return PAGES.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView image = new ImageView(WelcomeActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setImageResource(PAGES[position]);
			// The adapter must add the view to the container itself and return a key that
			// isViewFromObject later compares.
			container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem added for this page.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// The key is the view itself, so an identity comparison is enough.
			return view == object;
		}
	}
}

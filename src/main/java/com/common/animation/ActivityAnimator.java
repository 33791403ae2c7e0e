/*
 * Four static helpers that each call overridePendingTransition on the given activity with a fixed
 * pair of enter and exit animations. Call one right after startActivity or finish so it applies to
 * that transition.
 */
package com.common.animation;

import android.app.Activity;

import com.common.view.R;

/**
 * Activity切换动画，在startActivity或finish之后调用
 */
public class ActivityAnimator {

	public static void centerScaleInFadeOutAnimation(Activity a) {
		a.overridePendingTransition(R.anim.center_scale_in, R.anim.fade_out);
	}

	public static void centerFadeInScaleOutAnimation(Activity a) {
		a.overridePendingTransition(R.anim.fade_in, R.anim.center_scale_out);
	}

	public static void FadeInNoChangeOutAnimation(Activity a) {
		a.overridePendingTransition(R.anim.fade_in, R.anim.no_change);
	}

	public static void FadeOutNoChangeOutAnimation(Activity a) {
		a.overridePendingTransition(R.anim.no_change, R.anim.fade_out);
	}
}

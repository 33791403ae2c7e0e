// Stands in for the app's ScaleXInAnimation (EasyAndroidAnimations style): shows the view and widens it from nothing.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleXInAnimation extends Animation {

    public ScaleXInAnimation(View view) {
        super(view);
    }

    @Override
    protected Animator createAnimator() {
        view.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f);
    }
}

// Stands in for EasyAndroidAnimations' SlideInAnimation: shows the view and slides it in from the left (1) or right (2) edge.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideInAnimation extends Animation {
    private int direction = 1;

    public SlideInAnimation(View view) {
        super(view);
    }

    public SlideInAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    @Override
    protected Animator createAnimator() {
        view.setVisibility(View.VISIBLE);
        float distance = view.getResources().getDisplayMetrics().widthPixels;
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, direction == 1 ? -distance : distance, 0f);
    }
}

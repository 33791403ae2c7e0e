// Stands in for EasyAndroidAnimations' SlideOutAnimation: slides the view out past the left (1) or right (2) edge, then hides it.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideOutAnimation extends Animation {
    private int direction = 1;

    public SlideOutAnimation(View view) {
        super(view);
    }

    public SlideOutAnimation setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    @Override
    protected Animator createAnimator() {
        float distance = view.getResources().getDisplayMetrics().widthPixels;
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f, direction == 1 ? -distance : distance);
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setTranslationX(0f);
    }
}

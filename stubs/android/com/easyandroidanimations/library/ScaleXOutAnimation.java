// Stands in for the app's ScaleXOutAnimation (EasyAndroidAnimations style): narrows the view to nothing, then hides it.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleXOutAnimation extends Animation {

    public ScaleXOutAnimation(View view) {
        super(view);
    }

    @Override
    protected Animator createAnimator() {
        return ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0f);
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setScaleX(1f);
    }
}

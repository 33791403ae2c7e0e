// Stands in for EasyAndroidAnimations' RotationAnimation: turns the view by the given degrees from where it stands.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class RotationAnimation extends Animation {
    private float degrees = 360f;

    public RotationAnimation(View view) {
        super(view);
    }

    public RotationAnimation setDegrees(float degrees) {
        this.degrees = degrees;
        return this;
    }

    @Override
    protected Animator createAnimator() {
        float from = view.getRotation();
        return ObjectAnimator.ofFloat(view, View.ROTATION, from, from + degrees);
    }
}

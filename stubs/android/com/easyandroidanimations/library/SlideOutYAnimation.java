// Stands in for the app's SlideOutYAnimation (EasyAndroidAnimations style): shows the view and moves its Y from one value to another.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideOutYAnimation extends Animation {
    private final float fromY;
    private final float toY;

    public SlideOutYAnimation(View view, float fromY, float toY) {
        super(view);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected Animator createAnimator() {
        view.setVisibility(View.VISIBLE);
        return ObjectAnimator.ofFloat(view, View.Y, fromY, toY);
    }
}

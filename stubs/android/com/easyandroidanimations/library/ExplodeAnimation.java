// Stands in for EasyAndroidAnimations' ExplodeAnimation: blows the view up while fading it out, then hides it.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ExplodeAnimation extends Animation {

    public ExplodeAnimation(View view) {
        super(view);
    }

    @Override
    protected Animator createAnimator() {
        // Unlike EasyAndroidAnimations, which breaks the view into flying pieces, this stub only
        // enlarges and fades it.
        return ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 3f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 3f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
    }

    @Override
    protected void onEnd() {
        view.setVisibility(View.INVISIBLE);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
    }
}

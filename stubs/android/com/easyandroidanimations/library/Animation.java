// Stands in for EasyAndroidAnimations' Animation base: runs an Android animator on a view and calls the listener at the end.
package com.easyandroidanimations.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public abstract class Animation {
    protected final View view;
    private AnimationListener listener;
    private long startDelay;

    protected Animation(View view) {
        this.view = view;
    }

    public Animation setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    public Animation setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public void animate() {
        Animator animator = createAnimator();
        animator.setStartDelay(startDelay);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onEnd();
                if (listener != null) {
                    listener.onAnimationEnd(Animation.this);
                }
            }
        });
        animator.start();
    }

    /** Prepares the view (made visible for the "in" kinds) and returns the animator to run. */
    protected abstract Animator createAnimator();

    /** Runs when the animator ends, before the listener: the "out" kinds hide the view and restore it. */
    protected void onEnd() {
    }
}

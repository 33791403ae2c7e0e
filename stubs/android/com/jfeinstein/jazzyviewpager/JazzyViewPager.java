// Stands in for JazzyViewPager (the app's modified copy with a scroll listener): a support-v4 ViewPager with the standard transition and an optional fade.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class JazzyViewPager extends ViewPager {

    /** Transition effects; Standard moves the pages side by side like a plain ViewPager. */
    public enum TransitionEffect {
        Standard
    }

    public interface onScrollChangeListener {
        void onScrollChange(int position, float positionOffset);
    }

    private final SparseArray<Object> objects = new SparseArray<Object>();
    private boolean fadeEnabled;
    private onScrollChangeListener scrollChangeListener;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fades the two pages in view against each other while they scroll. */
    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    /** This stand-in draws no page outlines; the app only ever turns them off. */
    public void setOutlineEnabled(boolean enabled) {
    }

    /** Standard is the only effect there is, and it needs no work beyond ViewPager's own. */
    public void setTransitionEffect(TransitionEffect effect) {
    }

    public void setOnScrollChangeListener(onScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    /** Adapters record here the object they made for each position, so the pager can find its page view. */
    public void setObjectForPosition(Object object, int position) {
        objects.put(position, object);
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (fadeEnabled) {
            View left = findViewFromObject(position);
            View right = findViewFromObject(position + 1);
            if (left != null) {
                left.setAlpha(1f - offset);
            }
            if (right != null) {
                right.setAlpha(offset == 0f ? 1f : offset);
            }
        }
        super.onPageScrolled(position, offset, offsetPixels);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChange(position, offset);
        }
    }

    private View findViewFromObject(int position) {
        Object object = objects.get(position);
        if (object == null || getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, object)) {
                return child;
            }
        }
        return null;
    }
}

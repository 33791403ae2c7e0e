// Stands in for MPAndroidChart 1.x's Chart base: the settings both charts share, the legend, the description and the draw-in animation.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.utils.Legend;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart extends View {
    protected final float density = getResources().getDisplayMetrics().density;
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected String unit = "";
    protected boolean drawUnitsInChart;
    protected boolean drawYValues = true;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    private final Legend legend = new Legend();
    private String description = "Description.";

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(10 * density);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDrawUnitsInChart(boolean drawUnitsInChart) {
        this.drawUnitsInChart = drawUnitsInChart;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawYValues(boolean drawYValues) {
        this.drawYValues = drawYValues;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The value as drawn in the chart, with the unit when units are drawn in the chart. */
    protected String valueText(float value) {
        String text = new DecimalFormat("#,##0.#").format(value);
        return drawUnitsInChart ? text + unit : text;
    }

    /** Grows the drawing from nothing: phase X over one duration, phase Y over the other. */
    protected void animatePhases(int durationX, int durationY) {
        ValueAnimator animatorX = ValueAnimator.ofFloat(0f, 1f).setDuration(durationX);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        ValueAnimator animatorY = ValueAnimator.ofFloat(0f, 1f).setDuration(durationY);
        animatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animatorX.start();
        animatorY.start();
    }

    /** Draws the description in the bottom right corner and the legend, and returns the area left for the chart. */
    protected RectF drawFrame(Canvas canvas, List<String> labels, List<Integer> colors) {
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (description != null && description.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, area.right - 4 * density, area.bottom - 4 * density, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
        return getLegend().draw(canvas, area, labels, colors, density);
    }
}

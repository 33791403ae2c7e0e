// Stands in for MPAndroidChart 1.x's PieChart: keeps its PieData and draws the slices, their values and labels, the hole and the center text; it takes no touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PieChart extends Chart {
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean drawCenterText = true;
    private boolean drawHoleEnabled = true;
    private float rotationAngle = 270f;
    private boolean drawXValues = true;
    private boolean usePercentValues;
    private String centerText;
    private PieData data;
    private List<Entry> highlighted = new ArrayList<Entry>();

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerTextPaint.setTextSize(12 * density);
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    /** In percent of the pie's radius: a half-transparent ring just outside the hole. */
    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setDrawXValues(boolean drawXValues) {
        this.drawXValues = drawXValues;
    }

    /** Ignored: this chart takes no touch. */
    public void setRotationEnabled(boolean enabled) {
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextPaint.setTypeface(typeface);
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(size * density);
    }

    public void setCenterText(String centerText) {
        this.centerText = centerText;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Pulls the slices of these entries out of the pie; null pulls none. */
    public void highlightValues(Entry[] entries) {
        highlighted = entries == null ? new ArrayList<Entry>() : Arrays.asList(entries);
        invalidate();
    }

    /** Sweeps the slices round over the first time and grows them out over the second. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhases(durationMillisX, durationMillisY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> xVals = data == null ? new ArrayList<String>() : data.getXVals();
        PieDataSet set = data == null ? null : data.getDataSet();
        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < xVals.size(); i++) {
            colors.add(set.getColor(i));
        }
        RectF area = drawFrame(canvas, xVals, colors);
        float radius = Math.min(area.width(), area.height()) / 2 - 10 * density;
        if (radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        float total = 0;
        List<Entry> entries = set == null ? new ArrayList<Entry>() : set.getYVals();
        for (Entry entry : entries) {
            total += Math.abs(entry.getVal());
        }
        if (total > 0) {
            float angle = rotationAngle;
            float r = radius * phaseY;
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float sweep = Math.abs(entry.getVal()) / total * 360f * phaseX;
                double middle = Math.toRadians(angle + sweep / 2);
                float shift = highlighted.contains(entry) ? 8 * density : 0;
                float sx = cx + (float) Math.cos(middle) * shift;
                float sy = cy + (float) Math.sin(middle) * shift;
                float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0;
                paint.setColor(set.getColor(i));
                canvas.drawArc(new RectF(sx - r, sy - r, sx + r, sy + r), angle + space / 2, sweep - space, true, paint);

                if (phaseX == 1f && (drawYValues || drawXValues)) {
                    float tx = sx + (float) Math.cos(middle) * r * 0.75f;
                    float ty = sy + (float) Math.sin(middle) * r * 0.75f;
                    // Values and labels are always drawn in white here, whatever text color the
                    // chart was given; the real PieChart draws them in the chart's value text
                    // color.
                    textPaint.setColor(Color.WHITE);
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    if (drawYValues) {
                        String value = usePercentValues
                                ? new DecimalFormat("0.#").format(Math.abs(entry.getVal()) / total * 100) + " %"
                                : valueText(entry.getVal());
                        canvas.drawText(value, tx, ty, textPaint);
                        ty += textPaint.getFontSpacing();
                    }
                    if (drawXValues && entry.getXIndex() < xVals.size()) {
                        canvas.drawText(xVals.get(entry.getXIndex()), tx, ty, textPaint);
                    }
                    textPaint.setTextAlign(Paint.Align.LEFT);
                }
                angle += sweep;
            }
        }

        if (drawHoleEnabled) {
            paint.setColor(holeColor);
            paint.setAlpha(100);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
            paint.setAlpha(255);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            String[] lines = centerText.split("\n");
            float lineHeight = centerTextPaint.getFontSpacing();
            float y = cy - lineHeight * (lines.length - 1) / 2 - (centerTextPaint.ascent() + centerTextPaint.descent()) / 2;
            for (String line : lines) {
                canvas.drawText(line, cx, y, centerTextPaint);
                y += lineHeight;
            }
        }
    }
}

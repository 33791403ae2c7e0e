// Stands in for MPAndroidChart 1.x's Legend: a colored form and a label per entry, below or right of the chart.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.List;

public class Legend {

    /**
     * The real Legend also has a CIRCLE form, which this stub lacks.
     */
    public enum LegendForm {
        SQUARE, LINE
    }

    /**
     * The real Legend offers more positions, such as below the chart on the right or centered, but
     * this stub has only these two.
     */
    public enum LegendPosition {
        BELOW_CHART_LEFT, RIGHT_OF_CHART
    }

    private LegendForm form = LegendForm.SQUARE;
    private LegendPosition position = LegendPosition.BELOW_CHART_LEFT;
    private Typeface typeface;
    private float formSize = 8f;
    private int textColor = Color.BLACK;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 5f;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** In dp. */
    public void setFormSize(float formSize) {
        this.formSize = formSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    /** In dp. */
    public void setXEntrySpace(float xEntrySpace) {
        this.xEntrySpace = xEntrySpace;
    }

    /** In dp. */
    public void setYEntrySpace(float yEntrySpace) {
        this.yEntrySpace = yEntrySpace;
    }

    /** Draws the entries along the bottom or down the right side of the area, and returns the part left for the chart. */
    public RectF draw(Canvas canvas, RectF area, List<String> labels, List<Integer> colors, float density) {
        if (labels.isEmpty()) {
            return area;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(typeface);
        // The text size here is fixed at 10 dp, while the real Legend lets it be set.
        paint.setTextSize(10 * density);
        float formPx = formSize * density;
        float gap = 4 * density;
        float lineHeight = Math.max(formPx, paint.getFontSpacing());
        float widest = 0;
        for (String label : labels) {
            widest = Math.max(widest, paint.measureText(label));
        }
        RectF rest = new RectF(area);
        float x;
        float y;
        if (position == LegendPosition.RIGHT_OF_CHART) {
            x = area.right - formPx - gap - widest - gap;
            y = area.top + gap;
            rest.right = x - gap;
        } else {
            x = area.left + gap;
            y = area.bottom - lineHeight - gap;
            rest.bottom = y - gap;
        }
        for (int i = 0; i < labels.size(); i++) {
            String label = labels.get(i);
            float middle = y + lineHeight / 2;
            paint.setColor(colors.get(i));
            if (form == LegendForm.LINE) {
                paint.setStrokeWidth(2 * density);
                canvas.drawLine(x, middle, x + formPx, middle, paint);
            } else {
                canvas.drawRect(x, middle - formPx / 2, x + formPx, middle + formPx / 2, paint);
            }
            paint.setColor(textColor);
            canvas.drawText(label, x + formPx + gap, middle - (paint.ascent() + paint.descent()) / 2, paint);
            if (position == LegendPosition.RIGHT_OF_CHART) {
                y += lineHeight + yEntrySpace * density;
            } else {
                x += formPx + gap + paint.measureText(label) + xEntrySpace * density;
            }
        }
        return rest;
    }
}

// Stands in for MPAndroidChart 1.x's LineChart: keeps its LineData and draws the lines, points, values, grid and labels; it takes no touch.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.YLabels;

import java.util.ArrayList;
import java.util.List;

/**
 * Each draw rebuilds the value range, layout, grid, labels and lines from the LineData last set,
 * with phaseX limiting how many points show and phaseY scaling their height. The touch setters
 * have empty bodies in this stub, unlike the library's LineChart, which supports highlighting,
 * dragging and pinch zoom.
 */
public class LineChart extends Chart {
    private final YLabels yLabels = new YLabels();
    private final XLabels xLabels = new XLabels();
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint();
    private boolean startAtZero = true;
    private boolean drawBorder = true;
    private boolean drawVerticalGrid = true;
    private boolean drawHorizontalGrid = true;
    private boolean drawGridBackground = true;
    private String noDataTextDescription;
    private ValueFormatter valueFormatter;
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        valuePaint.setTextSize(9 * density);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(density);
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
    }

    public void setNoDataTextDescription(String noDataTextDescription) {
        this.noDataTextDescription = noDataTextDescription;
    }

    public void setDrawVerticalGrid(boolean drawVerticalGrid) {
        this.drawVerticalGrid = drawVerticalGrid;
    }

    public void setDrawHorizontalGrid(boolean drawHorizontalGrid) {
        this.drawHorizontalGrid = drawHorizontalGrid;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setGridColor(int gridColor) {
        gridPaint.setColor(gridColor);
    }

    /** In dp. */
    public void setGridWidth(float gridWidth) {
        gridPaint.setStrokeWidth(gridWidth * density);
    }

    /** Ignored: this chart takes no touch. */
    public void setHighlightEnabled(boolean enabled) {
    }

    /** Ignored: this chart takes no touch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Ignored: this chart takes no touch. */
    public void setDragScaleEnabled(boolean enabled) {
    }

    /** Ignored: this chart takes no touch. */
    public void setPinchZoom(boolean enabled) {
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setValueTypeface(Typeface typeface) {
        valuePaint.setTypeface(typeface);
    }

    /** In dp. */
    public void setValueTextSize(float size) {
        valuePaint.setTextSize(size * density);
    }

    public YLabels getYLabels() {
        return yLabels;
    }

    public XLabels getXLabels() {
        return xLabels;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Draws the lines in from the left over the given time. */
    public void animateX(int durationMillis) {
        animatePhases(durationMillis, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> labels = new ArrayList<String>();
        List<Integer> colors = new ArrayList<Integer>();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (data != null) {
            for (LineDataSet set : data.getDataSets()) {
                labels.add(set.getLabel());
                colors.add(set.getColor(0));
                for (Entry entry : set.getYVals()) {
                    min = Math.min(min, entry.getVal());
                    max = Math.max(max, entry.getVal());
                }
            }
        }
        RectF area = drawFrame(canvas, labels, colors);
        if (min > max) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", area.centerX(), area.centerY(), textPaint);
            if (noDataTextDescription != null) {
                canvas.drawText(noDataTextDescription, area.centerX(), area.centerY() + textPaint.getFontSpacing(), textPaint);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        if (startAtZero) {
            min = Math.min(0, min);
            max = Math.max(0, max);
        }
        if (max == min) {
            max = min + 1;
        }

        int count = Math.max(2, yLabels.getLabelCount());
        float labelWidth = 0;
        for (int i = 0; i < count; i++) {
            labelWidth = Math.max(labelWidth, textPaint.measureText(yLabels.getFormattedLabel(min + (max - min) * i / (count - 1), unit)));
        }
        float pad = 6 * density;
        RectF content = new RectF(area.left + labelWidth + 2 * pad, area.top + valuePaint.getFontSpacing() + pad,
                area.right - pad, area.bottom - textPaint.getFontSpacing() - pad);
        if (drawGridBackground) {
            Paint background = new Paint();
            background.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, background);
        }

        // y labels and the horizontal grid
        textPaint.setColor(yLabels.getTextColor());
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < count; i++) {
            float value = min + (max - min) * i / (count - 1);
            float y = content.bottom - content.height() * i / (count - 1);
            canvas.drawText(yLabels.getFormattedLabel(value, unit), content.left - pad, y + textPaint.getTextSize() / 3, textPaint);
            if (drawHorizontalGrid) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
        }

        // x labels and the vertical grid, every label that has room
        List<String> xVals = data.getXVals();
        float widest = 0;
        for (String x : xVals) {
            widest = Math.max(widest, textPaint.measureText(x) + pad);
        }
        int step = Math.max(1, (int) Math.ceil(widest * xVals.size() / content.width()));
        textPaint.setColor(xLabels.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i += step) {
            float x = xPosition(content, i, xVals.size());
            canvas.drawText(xVals.get(i), x, area.bottom - pad / 2, textPaint);
            if (drawVerticalGrid) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (drawBorder) {
            Paint border = new Paint(gridPaint);
            border.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, border);
        }

        // the lines, as far as the animation has come
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (LineDataSet set : data.getDataSets()) {
            List<Entry> entries = set.getYVals();
            int shown = (int) Math.ceil(entries.size() * phaseX);
            Path path = new Path();
            for (int i = 0; i < shown; i++) {
                Entry entry = entries.get(i);
                float x = xPosition(content, entry.getXIndex(), xVals.size());
                float y = content.bottom - (entry.getVal() - min) / (max - min) * content.height() * phaseY;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(set.getColor(0));
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
            linePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < shown; i++) {
                Entry entry = entries.get(i);
                float x = xPosition(content, entry.getXIndex(), xVals.size());
                float y = content.bottom - (entry.getVal() - min) / (max - min) * content.height() * phaseY;
                linePaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize() * density, linePaint);
                if (drawYValues) {
                    String text = valueFormatter != null ? valueFormatter.getFormattedValue(entry.getVal()) : valueText(entry.getVal());
                    valuePaint.setColor(set.getColor(0));
                    canvas.drawText(text, x, y - set.getCircleSize() * density - pad / 2, valuePaint);
                }
            }
        }
    }

    private static float xPosition(RectF content, int xIndex, int xCount) {
        return xCount <= 1 ? content.centerX() : content.left + content.width() * xIndex / (xCount - 1);
    }
}

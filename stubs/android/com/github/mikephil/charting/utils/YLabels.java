// Stands in for MPAndroidChart 1.x's YLabels: how a LineChart draws its y labels.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

import java.text.DecimalFormat;

public class YLabels {
    private boolean separateThousands = true;
    private boolean drawUnitsInYLabel;
    private int textColor = Color.BLACK;
    private int labelCount = 6;

    public void setSeparateThousands(boolean separateThousands) {
        this.separateThousands = separateThousands;
    }

    public void setDrawUnitsInYLabel(boolean drawUnitsInYLabel) {
        this.drawUnitsInYLabel = drawUnitsInYLabel;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public String getFormattedLabel(float value, String unit) {
        // This stub always shows at most two decimals, while the real YLabels derives the decimal
        // count from the label spacing.
        String text = new DecimalFormat(separateThousands ? "#,##0.##" : "0.##").format(value);
        return drawUnitsInYLabel ? text + unit : text;
    }
}

// Stands in for MPAndroidChart 1.x's XLabels: how a LineChart draws its x labels.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class XLabels {
    private int textColor = Color.BLACK;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }
}

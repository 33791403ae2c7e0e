// Stands in for the app's ColorTemplate (MPAndroidChart 1.x style): a palette for chart slices.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static final int[] TOTAL_COLORS = {
            Color.rgb(243, 111, 49), Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
            Color.rgb(191, 134, 134), Color.rgb(179, 48, 80), Color.rgb(193, 37, 82), Color.rgb(255, 102, 0),
            Color.rgb(245, 199, 0), Color.rgb(106, 150, 31), Color.rgb(53, 194, 209), Color.rgb(140, 234, 255)
    };
}

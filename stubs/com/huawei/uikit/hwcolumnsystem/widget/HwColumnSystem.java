// Stand-in for the unserved UI-kit widget library (Hw* widgets): a layout grid over the screen width — 4, 8 or 12
// columns (by width in dp) with 24dp margins and gutters; the column type is kept but does not change the grid.
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private static final float MARGIN_DP = 24f;

    private final DisplayMetrics metrics;
    private int columnType;

    public HwColumnSystem(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    public int getTotalColumnCount() {
        float widthDp = metrics.widthPixels / metrics.density;
        if (widthDp >= 840f) {
            return 12;
        }
        return widthDp >= 600f ? 8 : 4;
    }

    public float getMargin() {
        return MARGIN_DP * metrics.density;
    }

    /** Width of one column: the screen less the outer margins and the gutters, shared by the columns. */
    public float getSingleColumnWidth() {
        int count = getTotalColumnCount();
        float usable = metrics.widthPixels - (count + 1) * getMargin();
        return Math.max(0f, usable / count);
    }
}

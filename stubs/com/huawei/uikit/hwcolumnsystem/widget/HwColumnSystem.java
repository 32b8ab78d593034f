// Stand-in for the unserved UI-kit widget library (Hw* widgets): a layout grid over the screen width — 4, 8 or 12
// columns (by width in dp) with 24dp margins and gutters, or the margins and gutters that a spec such as
// "c4m12g12-c8m16g16" gives per column count; the column type is kept but does not change the grid.
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HwColumnSystem {
    private static final float MARGIN_DP = 24f;

    private final DisplayMetrics metrics;
    private final Map<Integer, float[]> spec = new HashMap<>();
    private int columnType;

    public HwColumnSystem(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    public HwColumnSystem(Context context, String layoutSpec) {
        this(context);
        Matcher matcher = Pattern.compile("c(\\d+)m(\\d+)g(\\d+)").matcher(layoutSpec);
        while (matcher.find()) {
            spec.put(Integer.parseInt(matcher.group(1)),
                    new float[] {Float.parseFloat(matcher.group(2)), Float.parseFloat(matcher.group(3))});
        }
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
        float[] given = spec.get(getTotalColumnCount());
        return (given == null ? MARGIN_DP : given[0]) * metrics.density;
    }

    private float getGutter() {
        float[] given = spec.get(getTotalColumnCount());
        return (given == null ? MARGIN_DP : given[1]) * metrics.density;
    }

    /** Width of one column: the screen less the outer margins and the gutters, shared by the columns. */
    public float getSingleColumnWidth() {
        int count = getTotalColumnCount();
        float usable = metrics.widthPixels - 2 * getMargin() - (count - 1) * getGutter();
        return Math.max(0f, usable / count);
    }
}

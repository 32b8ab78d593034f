/*
 * A GridView that measures every row at full height and switches between 4 and 8 columns by device
 * type, orientation and multi-window mode.
 */
package com.huawei.feedskit.feedlist.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.GridView;

import com.huawei.feedskit.common.base.utils.OrientationUtil;

/**
 * OtherGridView.
 *
 */
public class OtherGridView extends GridView {
    private static final int DEFAULT_COLUMN = 4;

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Landscape or pad devices start with 8 columns, all others with 4.
        if (OrientationUtil.isLandscapeOrPadDevice()) {
            setNumColumns(8);
        } else {
            setNumColumns(4);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec holds, since its top two bits
        // store the mode. With AT_MOST, the grid measures to the height of all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Landscape outside multi-window gives 8 columns; landscape in multi-window and every other
     * orientation give DEFAULT_COLUMN, which is 4.
     */
    public void resetColumnNum(int orientation, boolean isInMultiWindowMode) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (isInMultiWindowMode) {
                setNumColumns(DEFAULT_COLUMN);
            } else {
                setNumColumns(8);
            }
        } else {
            setNumColumns(DEFAULT_COLUMN);
        }
    }
}

package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of recently chosen cities inside a scrolling header: it does not scroll itself but is as
 * tall as all its rows.
 */
public class HistoryCityGridView extends GridView {
    public HistoryCityGridView(Context context) {
        super(context);
    }

    public HistoryCityGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryCityGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}

/*
 * A ListView that measures itself tall enough for every row, so it shows them all rather than
 * scrolling in a fixed height.
 */
package com.huawei.hicloud.widget.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollDisabledListView extends ListView {

    public ScrollDisabledListView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大可用高度测量，使列表展开全部内容而不自行滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // MAX_VALUE >> 2 fits the 30 size bits of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


}

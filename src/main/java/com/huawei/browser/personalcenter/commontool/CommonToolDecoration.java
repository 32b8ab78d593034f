/*
 * Adds a top gap to every grid item outside the first row, so rows are separated and the first row
 * sits flush. The row test uses the grid's span count, or one column for any other layout manager.
 */
package com.huawei.browser.personalcenter.commontool;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the common tools grid of the personal center: the rows after the first get a top gap.
 */
public class CommonToolDecoration extends RecyclerView.ItemDecoration {
    /**
     * In dp; it is converted to pixels for each device in getItemOffsets.
     */
    private static final int ROW_GAP_DP = 12;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // An unbound view reports position -1, which never passes this test, so it gets no gap.
        if (position >= spanCount) {
            // 12 dp times the screen density, truncated to an int: at density 2.625 this is 31.5,
            // stored as 31 px. In a 4-span grid, positions 0 to 3 get no gap.
            outRect.top = (int) (ROW_GAP_DP * view.getResources().getDisplayMetrics().density);
        }
    }
}

package com.huawei.browser.personalcenter.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap between the items of a horizontal personal center list.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {
    private final int marginPx;

    private MarginItemDecoration(int marginPx) {
        this.marginPx = marginPx;
    }

    /**
     * @param marginPx the gap in pixels
     */
    public static MarginItemDecoration create(int marginPx) {
        return new MarginItemDecoration(marginPx);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = marginPx;
        }
    }
}

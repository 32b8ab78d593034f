package com.huawei.browser.personalcenter.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same gap before each item of a personal center list; the list's negative start margin takes back the
 * first one's.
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
        outRect.left = marginPx;
    }
}

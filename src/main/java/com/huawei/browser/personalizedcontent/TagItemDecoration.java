package com.huawei.browser.personalizedcontent;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the same gap around every tag of the personalized content tag list.
 */
public class TagItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacePx;

    public TagItemDecoration(int spacePx) {
        this.spacePx = spacePx;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        outRect.set(0, 0, spacePx, spacePx);
    }
}

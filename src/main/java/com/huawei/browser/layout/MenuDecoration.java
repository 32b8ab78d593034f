package com.huawei.browser.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces the items of a menu row: every item but the first gets the given gap before it.
 */
public class MenuDecoration extends RecyclerView.ItemDecoration {
    private final int itemDecorationWidth;

    public MenuDecoration(int itemDecorationWidth) {
        this.itemDecorationWidth = itemDecorationWidth;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(itemDecorationWidth, 0, 0, 0);
        }
    }
}

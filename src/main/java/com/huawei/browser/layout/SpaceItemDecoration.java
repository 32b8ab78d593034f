/*
 * Gives every RecyclerView item a fixed gap above it and to its left, using the two sizes passed
 * at construction.
 */
package com.huawei.browser.layout;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * SpaceItemDecoration class.
 *
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceWidth;
    private int spaceHeight;

    /**
     * SpaceItemDecoration construction.
     *
     * @param spaceWidth width
     * @param spaceHeight height
     */
    public SpaceItemDecoration(int spaceWidth, int spaceHeight) {
        this.spaceWidth = spaceWidth;
        this.spaceHeight = spaceHeight;
    }

    /**
     * Only the top and left offsets are written, so right and bottom keep whatever the rect
     * already held when it was passed in.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view,
        RecyclerView parent, RecyclerView.State state) {
        outRect.top = spaceHeight;
        outRect.left = spaceWidth;
    }
}

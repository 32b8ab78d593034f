/*
 * Item decoration that gives every item the same top and left gap.
 */
package com.huawei.hicloud.databinding.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView内Item间间距设置
 *
 * 横向与竖向时均可调用此类,横向或竖向间距为设置的字段
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spaceWidth;
    private int spaceHeight;

    public SpaceItemDecoration(int spaceWidth, int spaceHeight) {
        this.spaceWidth = spaceWidth;
        this.spaceHeight = spaceHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 每个格子都设一个顶部和左边的间距
        outRect.top = spaceHeight;
        outRect.left = spaceWidth;
    }
}

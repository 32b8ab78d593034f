package com.huawei.feedskit.feedlist.view.carousel.tile;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.feedskit.feedlist.view.carousel.CanScrollDeterminer;

/**
 * Layout manager put into a ViewPager2 in place of its own (same orientation; one page is laid
 * out beyond each edge so neighbour tiles show while scrolling): page changes scroll for at least a
 * minimum time, and horizontal scrolling can be switched off by a determiner.
 */
public class TileCarouselLayoutManger extends LinearLayoutManager {
    @NonNull
    private final LinearLayoutManager oldLayoutManager;

    private final int minScrollDuration;

    @Nullable
    private final CanScrollDeterminer canScrollDeterminer;

    public TileCarouselLayoutManger(@NonNull ViewPager2 viewPager2, int minScrollDuration,
        @NonNull LinearLayoutManager oldLayoutManager, @Nullable CanScrollDeterminer canScrollDeterminer) {
        super(viewPager2.getContext(), oldLayoutManager.getOrientation(), false);
        this.oldLayoutManager = oldLayoutManager;
        this.minScrollDuration = minScrollDuration;
        this.canScrollDeterminer = canScrollDeterminer;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        int pageLimit = oldLayoutManager.getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        extraLayoutSpace[0] = pageLimit;
        extraLayoutSpace[1] = pageLimit;
    }

    @Override
    public boolean canScrollHorizontally() {
        return (canScrollDeterminer == null || canScrollDeterminer.canScrollHorizontally())
            && super.canScrollHorizontally();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView.getContext();
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected int calculateTimeForDeceleration(int dx) {
                return Math.max(minScrollDuration, super.calculateTimeForDeceleration(dx));
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}

/*
 * On a page scroll state change of the news list, walks the child views currently laid out in the
 * recycler view. Carousel cards get their auto turning and GIF playback updated. Flipper block
 * cards get their flip reset. Both receive the current-channel flag and channel id. Views the
 * layout manager has not attached are not visited.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.log.Logger;

public class NewsRecycleViewPageChangeDelegate {

    private static final String TAG = "NewsRecycleViewPageChangeDelegate";

    @NonNull
    private final NewsRecyclerView newsRecyclerView;

    public NewsRecycleViewPageChangeDelegate(@NonNull NewsRecyclerView newsRecyclerView) {
        this.newsRecyclerView = newsRecyclerView;
    }

    private void handleCarouselCard(boolean isCurrentChannel, String channelId, @Nullable NewsCarouselView itemView) {
        if (itemView == null) {
            return;
        }
        itemView.handleAutoTurning(isCurrentChannel, channelId);
        itemView.handleCarouselItemViewsGif(isCurrentChannel);
    }

    /**
     * Returns true for a carousel so the caller skips the flipper check for that child.
     */
    private boolean handleCarouselView(boolean isCurrentChannel, String channelId, View view) {
        if (view instanceof NewsCarouselView) {
            handleCarouselCard(isCurrentChannel, channelId, (NewsCarouselView) view);
            return true;
        }
        return false;
    }

    private void iterateChildNewsCard(boolean isCurrentChannel, String channelId) {
        RecyclerView.LayoutManager layoutManager = newsRecyclerView.getLayoutManager();
        // Without a layout manager there are no children to visit, so nothing is updated.
        if (layoutManager == null) {
            Logger.e(TAG, "layoutManager is null");
            return;
        }
        // Only children attached to the layout manager are visited, not every adapter item.
        for (int i = 0; i < layoutManager.getChildCount(); ++i) {
            View child = layoutManager.getChildAt(i);
            if (!handleCarouselView(isCurrentChannel, channelId, child)
                    && child instanceof FlipperBlockBaseView) {
                ((FlipperBlockBaseView) child).resetFlip(isCurrentChannel, channelId);
            }
        }
    }

    public void onPageScrollStateChanged(boolean isCurrentChannel, String channelId) {
        iterateChildNewsCard(isCurrentChannel, channelId);
    }
}

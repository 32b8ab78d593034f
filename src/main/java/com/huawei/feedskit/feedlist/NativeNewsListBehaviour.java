/*
 * Scrolls a NewsRecyclerView so that sticky cards at the top of the feed move out of view, either
 * when returning to a carousel or after a pull-down refresh with mode "003". Each entry point is
 * gated by a switch in InfoFlowSelfCfgCache and does nothing until setRecyclerView has supplied a
 * view. saveTranslationY records a max and current translation, which the carousel path uses to
 * shorten its scroll. The refresh path derives a milliseconds-per-inch speed from the sticky
 * cards' height and applies it through SpeedyLayoutManager before smooth scrolling.
 */
package com.huawei.feedskit.feedlist;

import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.feedlist.widget.SpeedyLayoutManager;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * A business logic class, to implement some operations of original behaviour.
 */
public class NativeNewsListBehaviour {
    /**
     * Error result of calculateMillisecondsPerInch, and also the value passed to setScrollType.
     */
    private static final int INVALID_SPEED_TIME = -1;

    private static final String TAG = "NativeNewsListBehaviour";

    private static final int PULL_DOWN_REFRESH_HIDE_STICKY_DURATION = 500;

    @Nullable
    private NewsRecyclerView mRecyclerView;

    /**
     * Written only by saveTranslationY; together with curTransY it shortens the carousel scroll
     * while a translation is partly applied.
     */
    private int maxTransY;

    private int curTransY;

    protected void checkCarouselBackHideSticky(int firstVisibleItemPosition, float stickyCarouselY,
                                               boolean isHomepageFeedsMode) {
        if (!InfoFlowSelfCfgCache.instance().getLpReturnChannelHideSticky()) {
            Logger.i(TAG, "LpReturnChannelHideSticky policy is not open");
            return;
        }

        if (mRecyclerView == null) {
            Logger.e(TAG, "checkCarouselBackHideSticky mRecyclerView is null");
            return;
        }

        if (!isHomepageFeedsMode) {
            Logger.i(TAG, "no need check in homepageMode");
            return;
        }
        // Carousel position relative to the list top; scrolling by this amount moves the carousel
        // to the top edge.
        float selectedOffset = stickyCarouselY - mRecyclerView.getY();
        Logger.i(TAG, "stickCardY " + stickyCarouselY + ", position is " + firstVisibleItemPosition
                + ", curTransY is " + curTransY + ", maxTransY is " + maxTransY);

        // if carousel is not exist, return, do not scroll
        if (stickyCarouselY <= 0.0f) {
            Logger.w(TAG, "no sticky card show");
            return;
        }

        int stickHeight = -1;
        // Subtracted only while partly translated (0 < cur < max). For example, max 200, cur 50
        // and offset 600 give a scroll of 600 - 150 = 450.
        if (curTransY < maxTransY && curTransY > 0) {
            stickHeight = maxTransY - curTransY;

            selectedOffset = selectedOffset - stickHeight;
        }
        mRecyclerView.scrollBy(0, (int) selectedOffset);
    }

    protected void checkPullDownRefreshHideSticky(String refreshMode, boolean isCity) {
        if (!InfoFlowSelfCfgCache.instance().getPullDownRefreshHideSticky()) {
            Logger.i(TAG, "PullDownRefreshHideSticky policy is not open");
            return;
        }

        if (mRecyclerView == null) {
            Logger.e(TAG, "mRecyclerView is null");
            return;
        }

        Logger.i(TAG, "refreshMode is" + refreshMode);
        if (!StringUtils.equals(refreshMode, "003")) {
            return;
        }

        int firstNotStickPosition = mRecyclerView.getFirstNonStickCardPosition();

        Logger.i(TAG, "firstNonStickCardPosition is " + firstNotStickPosition);
        // Zero or less means no sticky card comes before the first normal card, so there is
        // nothing to hide.
        if (firstNotStickPosition <= 0) {
            Logger.i(TAG, "sticky Card is not exist");
            return;
        }

        // In the city channel the target position moves up by one.
        if (isCity) {
            --firstNotStickPosition;
        }

        float time = calculateMillisecondsPerInch(mRecyclerView.getTopCardsHeight());
        Logger.i(TAG, "time = " + time);

        if (time == INVALID_SPEED_TIME) {
            Logger.e(TAG, "speed time is invalid");
            return;
        }

        smoothScrollToPosition(firstNotStickPosition, time);
    }

    private float calculateMillisecondsPerInch(float height) {
        if (mRecyclerView == null) {
            return INVALID_SPEED_TIME;
        }
        DisplayMetrics displayMetrics = mRecyclerView.getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        if (densityDpi == 0) {
            Logger.e(TAG, "densityDpi is zero");
            return INVALID_SPEED_TIME;
        }
        // Pixels divided by dpi gives inches, which is then multiplied by density. For example,
        // 480 px at 480 dpi with density 3 gives 3, so the speed is 500 / 3, about 166.7.
        float dyTrans = height / densityDpi * displayMetrics.density;

        // A zero height is rejected before it can become a divisor and produce an infinite speed.
        if (Float.compare(dyTrans, 0.0f) == 0) {
            Logger.e(TAG, "dyTrans is zero");
            return INVALID_SPEED_TIME;
        }

        return (PULL_DOWN_REFRESH_HIDE_STICKY_DURATION / dyTrans);
    }

    public void saveTranslationY(int maxY, int curY) {
        maxTransY = maxY;
        curTransY = curY;
    }

    /**
     * Set the recyclerView.
     *
     * @param recyclerView {@link NewsRecyclerView}
     */
    public void setRecyclerView(@Nullable NewsRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    protected void smoothScrollToPosition(int position, float time) {
        if (mRecyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();

        if (!(layoutManager instanceof SpeedyLayoutManager)) {
            Logger.w(TAG, "layoutManager is not instanceof SpeedyLayoutManager");
            return;
        }
        SpeedyLayoutManager speedyLayoutManager = (SpeedyLayoutManager) layoutManager;
        // Both settings are applied before smoothScrollToPosition, so the scroll that follows uses
        // them.
        speedyLayoutManager.setScrollType(INVALID_SPEED_TIME);
        speedyLayoutManager.setMillisecondsPerInch(time);
        mRecyclerView.smoothScrollToPosition(position);
    }
}

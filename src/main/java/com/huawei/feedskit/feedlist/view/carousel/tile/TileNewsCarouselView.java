/*
 * A horizontally paged carousel card inside the feed list. It reports horizontal but not vertical
 * scrolling, and empty overrides replace the base class's exposure, skip-click and item-click
 * handlers. After inflation it looks up its pager and sets margins by card type. It then builds a
 * pager adapter whose click listener registers a refresh callback on the news adapter; unless the
 * click went to a video, that callback reapplies the commercial data offset and restarts the
 * helper at the returned offset. Removing a card maps the pager position to a record index and
 * never drops the last record.
 */
package com.huawei.feedskit.feedlist.view.carousel.tile;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPager;
import com.huawei.feedskit.feedlist.view.carousel.CarouselViewPagerHelper;
import com.huawei.feedskit.feedlist.view.carousel.util.CarouselViewUtils;
import com.huawei.feedskit.feedlist.view.infoflow.NewsCarouselView;
import com.huawei.feedskit.widget.ScrollableView;

public class TileNewsCarouselView extends NewsCarouselView implements ScrollableView {
    private static final String TAG = "TileNewsCarouselView";
    public TileNewsCarouselView(Context context) {
        super(context);
    }

    public TileNewsCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileNewsCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canScrollHorizontal() {
        return true;
    }

    @Override
    public boolean canScrollVertical() {
        return false;
    }

    @Override
    protected void exposeInfoFlow(long keepTime) {
    }

    @Override
    public void clickToSkipEvent() {
    }


    /**
     * Action by the click of item.
     *
     * @param recordItem recordItem
     */
    @Override
    public void invokeItemOnclick(@NonNull final InfoFlowRecord recordItem) { }

    /**
     * 支持滚动
     *
     * @param direction 方向
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        // Only the tile pager offers a direction-aware scroll check. Any other pager type reports
        // no scrolling, and so does a null pager, since instanceof is false for null.
        if (!(viewPager instanceof TileCarouselViewPager)) {
            return false;
        }
        TileCarouselViewPager tileViewPager = (TileCarouselViewPager) viewPager;
        return tileViewPager.canScrollHorizontally(direction);
    }

    @Override
    protected void initViewPager() {
        // Runs from onFinishInflate, once the layout's children exist and the pager can be found
        // by id.
        viewPager = findViewById(R.id.carousel_viewpager_view);
    }

    @Override
    protected void modifyMarginLayoutParam(int marginTopId, int marginBottomId) {
        // Start and end are passed as 0, and the utility only writes positive values, so the
        // existing horizontal margins stay and only top and bottom change.
        CarouselViewUtils.modifyMarginLayoutParam(this, marginTopId, marginBottomId, 0, 0);
    }

    @Override
    protected void initCardParams() {
        // Big-picture cards get 12dp above and below; every other card type gets 12dp above and
        // 8dp below.
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            modifyMarginLayoutParam(R.dimen.feedskit_cs_12_dp, R.dimen.feedskit_cs_12_dp);
        } else {
            modifyMarginLayoutParam(R.dimen.feedskit_cs_12_dp, R.dimen.feedskit_cs_8_dp);
        }
    }

    @Override
    protected void resetPlayProgressFlag(boolean isFoldedScreenExpand) {
        Logger.i(TAG, "resetPlayProgressFlag isAppFoldScreenExpand = " + isFoldedScreenExpand);
        // Progress is reset only while the folded screen is not expanded: false gives true, true
        // gives false.
        resetPlayProgress = !isFoldedScreenExpand;
    }

    @Override
    protected void initPagerAdapter() {
        TileCarouselPagerAdapter pagerAdapter = new TileCarouselPagerAdapter(mNewsAdapter,
            recordList, cardType, this, mPosition);

        // The listener does no repositioning itself; it hands the news adapter a callback and
        // leaves the adapter to decide when to run it. Without an adapter the click is dropped.
        pagerAdapter.setOnClickListener((view, isNavigationToVideo) -> {
            if (mNewsAdapter == null) {
                return;
            }
            mNewsAdapter.setCarouselRefreshCallback(() -> {
                // The value is captured at click time, so a click that navigated to a video makes
                // the later callback do nothing.
                if (isNavigationToVideo) {
                    // 如果是跳走了，就不用再更新原来的位置了
                    Logger.i(TAG, "navigationToVideo");
                    return;
                }
                // The page list is rebuilt only when the offset call reports a change, but the
                // helper's start position is reset in both cases.
                if (setCommercialDataOffset(recordList, returnOffset)) {
                    pagerAdapter.update(recordList);
                }
                if (helper != null) {
                    helper.setStartPosition(recordList, returnOffset);
                }
            });
        });
        // Without a helper the adapter is created but never attached to the pager.
        if (helper != null) {
            helper.setAdapter(pagerAdapter);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViewPager();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void removeCarouselCard(int removePosition) {
        Logger.i(TAG, "removeCarouselCard");
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        // removePosition is a pager position; it is mapped to a record index, and an index outside
        // the record list is ignored without a log.
        int realRemovePosition = viewPager.getRealPosition(removePosition, viewPager.getPageSize());
        if (realRemovePosition >= 0 && realRemovePosition < recordList.size()) {
            // Keeps at least one record so the carousel is never emptied by removal.
            if (recordList.size() <= 1) {
                Logger.e(TAG, "recordList size is 1");
                return;
            }
            // The record is removed before the pager drops the page, so the pager works against
            // the already shortened list.
            recordList.remove(realRemovePosition);
            viewPager.removeCarouselCardByPosition(removePosition);
        }
    }
}

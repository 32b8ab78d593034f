/*
 * Carousel news card for the expanded fold-screen layout, built on NewsCarouselView with
 * horizontal-only scrolling. Its pager is found by id after inflation. initPagerAdapter installs
 * an ExpandCarouselPagerAdapter whose click handler registers a refresh callback on the news
 * adapter, so the list is updated only when that callback fires later. Cards can be removed one at
 * a time, but the last remaining card is always kept.
 */
package com.huawei.feedskit.feedlist.view.carousel.fold;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecordUtils;
import com.huawei.feedskit.feedlist.utils.CarouselUtils;
import com.huawei.feedskit.feedlist.view.carousel.util.CarouselViewUtils;
import com.huawei.feedskit.feedlist.view.infoflow.NewsCarouselView;
import com.huawei.feedskit.widget.ScrollableView;

/**
 * Carousel News card.
 *
 */
public class ExpandNewsCarouselView extends NewsCarouselView implements ScrollableView {
    private static final String TAG = "ExpandNewsCarouselView";

    public ExpandNewsCarouselView(Context context) {
        super(context);
    }

    public ExpandNewsCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandNewsCarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initCardParams() {
        if (InfoFlowRecordUtils.isBigPic(cardType)) {
            modifyMarginLayoutParam(R.dimen.feedskit_cs_12_dp, R.dimen.feedskit_cs_12_dp);
        } else {
            modifyMarginLayoutParam(R.dimen.feedskit_cs_12_dp, R.dimen.feedskit_cs_8_dp);
        }
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void removeCarouselCard(int position) {
        Logger.i(TAG,"removeCarouselCard");
        if (viewPager == null) {
            Logger.e(TAG, "viewPager is null");
            return;
        }
        // The pager position is first mapped to an index in recordList using the pager's page
        // size; an index outside the list stops here before anything changes.
        int targetPosition = CarouselUtils.getRealPosition(position, viewPager.getPageSize());
        if (targetPosition < 0 || targetPosition >= recordList.size()) {
            return;
        }
        // With one record left nothing is removed, so the carousel never becomes empty; otherwise
        // the record is dropped from the list before the pager removes the page at the raw
        // position.
        if (recordList.size() <= 1) {
            Logger.e(TAG, "recordList size is 1");
            return;
        }
        recordList.remove(targetPosition);
        viewPager.removeCarouselCardByPosition(position);
    }

    @Override
    public void invokeItemOnclick(@NonNull InfoFlowRecord record) {

    }

    @Override
    public boolean canScrollVertical() {
        return false;
    }

    @Override
    public boolean canScrollHorizontal() {
        return true;
    }

    @Override
    public void clickToSkipEvent() {

    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Only an ExpandCarouselViewPager can answer this; any other pager, or null, reports that
        // it cannot scroll.
        if (!(viewPager instanceof ExpandCarouselViewPager)) {
            return false;
        }
        return ((ExpandCarouselViewPager)viewPager).canScrollHorizontally(direction);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    @Override
    protected void resetPlayProgressFlag(boolean isAppFoldScreenExpand) {
        Logger.i(TAG, "resetPlayProgressFlag isAppFoldScreenExpand = " + isAppFoldScreenExpand);
        // Progress is reset only when the app is not in expanded fold mode; for example, false
        // gives resetPlayProgress = true.
        this.resetPlayProgress = !isAppFoldScreenExpand;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViewPager();
    }

    @Override
    protected void initViewPager() {
        viewPager = findViewById(R.id.carousel_viewpager_view);
    }

    @Override
    protected void initPagerAdapter() {
        // The adapter gets the current recordList, card type, this view and mPosition at the
        // moment the pager adapter is created.
        final ExpandCarouselPagerAdapter adapter =
            new ExpandCarouselPagerAdapter(mNewsAdapter, recordList, cardType, this, mPosition);
        adapter.setOnClickListener((v, isVideoCnt) -> {
            if (mNewsAdapter == null) {
                return;
            }
            // The work is deferred: it runs only when the news adapter calls this callback. Video
            // content just logs; other content recomputes the commercial offset from returnOffset.
            mNewsAdapter.setCarouselRefreshCallback(() -> {
                if (isVideoCnt) {
                    Logger.i(TAG, "navigationToVideo");
                } else {
                    boolean isUpdate = setCommercialDataOffset(recordList,
                            this.returnOffset);
                    // The adapter is refreshed only when the offset actually changed the list, but
                    // the helper's start position is set either way.
                    if (isUpdate) {
                        adapter.update(recordList);
                    }
                    if (helper != null) {
                        helper.setStartPosition(recordList, this.returnOffset);
                    }
                }
            });
        });
        // When helper is null the adapter is built but never attached.
        if (this.helper != null) {
            this.helper.setAdapter(adapter);
        }
    }

    @Override
    protected void modifyMarginLayoutParam(int topMarginRes, int bottomMarginRes) {
        CarouselViewUtils.modifyMarginLayoutParam(this, topMarginRes, bottomMarginRes);
    }

    @Override
    protected void exposeInfoFlow(long exposureTime) {

    }

}

package com.huawei.feedskit.feedlist.view.carousel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.feedstyleconfig.CarouselCardConfigManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.view.carousel.adapter.CarouselPagerAdapter;
import com.huawei.feedskit.feedlist.view.carousel.tile.TileCarouselPagerAdapter;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.List;

/**
 * The fluent setters only store values. build() reads them, so they must be called before it.
 */
public class CarouselViewPagerHelper {
    public static final String TAG = "CarouselViewPagerHelper";
    @NonNull
    private CarouselViewPager viewPager;
    private long autoTurningTime;
    private boolean showProgress;
    private int startItem;
    @Nullable
    private PageChangeListener pageChangeListener;
    private String channelId = "";

    /**
     * Constructor
     *
     * @param viewPager CarouselViewPager
     */
    public CarouselViewPagerHelper(@NonNull CarouselViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Set the current footer alpha to 0
     */
    public void setFootAlpha() {
        viewPager.setCurrentFootAlpha(0.0F);
    }

    /**
     * Init viewpager and start auto turning
     */
    public void build() {
        // The listener is handed over before init so that it is in place when init runs.
        viewPager.setCombineCarouselPageChangeListener(pageChangeListener);
        viewPager.init(showProgress, startItem);
        viewPager.setChannelId(channelId);
        // Auto turning starts only for a positive time. Without setStartItemAndAutoTurningTime it
        // stays 0 and the carousel does not turn on its own.
        if (autoTurningTime > 0) {
            viewPager.setAutoTurning(this.autoTurningTime);
        }
    }

    /**
     * Get the position of the first commercial record relative to the offset
     *
     * @param recordList records
     * @param offset     position offset
     * @return position, or -1 if none
     */
    public int getOffsetRecordList(@NonNull List<InfoFlowCarouselRecord> recordList, int offset) {
        // Returns how many pages forward from offset the first commercial record lies, wrapping
        // past the end. With size 5, commercial at 1 and offset 3, the result is 5 + (1 - 3) = 3.
        // An empty list or an out-of-range offset gives -1 even if a commercial record exists.
        Logger.i(TAG, "getOffsetRecordList offset = " + offset);
        int recordSize = recordList.size();

        if (offset < 0 || offset >= recordSize) {
            Logger.i(TAG, "offset out of range");
            return -1;
        }

        int commercialIndex = -1;
        // Only the first commercial record counts, and null entries are skipped.
        for (int i = 0; i < recordSize; i++) {
            InfoFlowRecord record = recordList.get(i);
            if (record != null && record.isCommercial()) {
                commercialIndex = i;
                break;
            }
        }

        Logger.i(TAG, "index is " + commercialIndex + " recordSize is " + recordSize);
        if (commercialIndex == -1) {
            return -1;
        }
        if (commercialIndex >= offset) {
            return commercialIndex - offset;
        } else {
            return recordSize + (commercialIndex - offset);
        }
    }

    /**
     * notify data changed to refresh
     */
    public void notifyDataSetChanged() {
        this.viewPager.notifyDataSetChanged();
    }

    /**
     * Set adapter
     *
     * @param adapter CarouselPagerAdapter
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setAdapter(@Nullable CarouselPagerAdapter adapter) {
        // A null adapter is ignored and the pager keeps its current one.
        if (adapter != null) {
            viewPager.setAdapter(adapter);
        }
        return this;
    }

    /**
     * Set adapter
     *
     * @param adapter TileCarouselPagerAdapter
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setAdapter(@Nullable TileCarouselPagerAdapter adapter) {
        if (adapter != null) {
            viewPager.setAdapter(adapter);
        }
        return this;
    }

    /**
     * Set adapter
     *
     * @param adapter ExpandCarouselPagerAdapter
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setAdapter(
            @Nullable com.huawei.feedskit.feedlist.view.carousel.fold.ExpandCarouselPagerAdapter adapter) {
        if (adapter != null) {
            viewPager.setAdapter(adapter);
        }
        return this;
    }

    /**
     * Set page change listener
     *
     * @param pageChangeListener PageChangeListener
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setPageChangeListener(@Nullable PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
        return this;
    }

    /**
     * Set progress bar show or not
     *
     * @param showProgress true show
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * Set a start item and an auto turning time
     *
     * @param startItem Start item
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setStartItemAndAutoTurningTime(int startItem) {
        this.startItem = startItem;
        // The turning time is taken from the record at the start item, so changing the start item
        // later does not update it.
        this.autoTurningTime = CarouselCardConfigManager.instance()
            .getCardShowSecond(viewPager.getInfoFlowRecord(startItem));
        return this;
    }

    /**
     * Set channel id params
     *
     * @param channelId channelId
     * @return CarouselViewPagerHelper
     */
    public CarouselViewPagerHelper setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Start auto turning
     */
    public void startPlay() {
        viewPager.startAutoTurning();
    }

    /**
     * 停止轮播
     */
    public void stopPlay() {
        // Auto turning stops before the scale reset and animation pause, so no turn runs after the
        // reset.
        viewPager.stopAutoTurning();
        viewPager.resetScale(true);
        viewPager.pauseAnimation();
    }

    // 将轮播位置移到第一条商业记录处，position从0开始计数
    public void setStartPosition(@NonNull List<InfoFlowCarouselRecord> recordList, final int offset) {
        // recordPosition is final so that the lambda below can capture it.
        final int recordPosition = getOffsetRecordList(recordList, offset);
        Logger.i(TAG, "setStartPosition " + recordPosition);
        if (recordPosition < 0) {
            return;
        }
        // The page change is run through ThreadUtils.runOnUiThread so that the pager is updated on
        // the UI thread.
        ThreadUtils.runOnUiThread(() -> viewPager.setCurrentItem(recordPosition));
    }

    /**
     * 页面切换监听
     */
    public interface PageChangeListener {
        /**
         * onPageChange
         *
         * @param record InfoFlowRecord
         */
        void onPageChange(InfoFlowRecord record);
    }
}

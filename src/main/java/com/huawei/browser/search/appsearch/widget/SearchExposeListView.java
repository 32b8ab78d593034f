/*
 * Base for direct-search views that report exposure for two lists. Normal items are all reported
 * together when item exposure fires, while each PPS ad item has its own timed exposure. Scroll and
 * visibility changes compare the view's visible percent with each ad's display and effective-show
 * ratios, then schedule or reset that ad's exposure; once an ad is exposed, the same query does
 * not expose it again. A click on an ad reports the click and, if the ad was not yet exposed, its
 * exposure at once. Subclasses fill the lists, and clear ends every exposure before emptying them.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SearchCenterCardItem;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchExposeListView extends DirectSearchBaseView {
    private static final String TAG = "SearchExposeListView";

    protected final List<SearchItemHolder> normalItemList = new ArrayList<>();

    protected final List<PpsAdSearchItem> ppsAdItemList = new ArrayList<>();

    public SearchExposeListView(Context context) {
        super(context);
    }

    public SearchExposeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchExposeListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void clear() {
        // Exposure is ended before the lists are emptied, so the stop and reset calls still reach
        // the current items.
        onEndItemExpose(false);
        onEndServiceExpose();
        stopExposePpsAd();
        normalItemList.clear();
        ppsAdItemList.clear();
    }

    @NonNull
    protected ReportData getReportData(int pos, @Nullable String itemSessionId,
        @Nullable String itemKey) {
        // The absolute position comes from the view and the relative position from pos.
        return new ReportData.ReportDataBuilder().withSessionId(itemSessionId)
            .withAbsolutePos(getAbsolutePos()).withRelativePos(pos).withKey(itemKey)
            .withSearchReqId(searchReqId).build();
    }

    @Override
    protected void onBeginItemExpose() {
        // Exposure starts only when at least one list has items and the view is visible.
        if (ListUtil.isEmpty(normalItemList) && ListUtil.isEmpty(ppsAdItemList)) {
            Logger.debugLog(TAG, "normalItemList and ppsAdList is empty");
            return;
        }

        if (!ViewUtils.isViewVisible(this)) {
            Logger.infoLog(TAG, "view is not visible");
            return;
        }

        super.onBeginItemExpose();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopExposePpsAd();
    }

    public void onItemClick(@NonNull SearchCenterCardItem searchCenterCardItem) {
        if (ListUtil.isEmpty(this.ppsAdItemList)) {
            Logger.infoLog(TAG, "onItemClick: ppsAdItemList is null.");
            return;
        }
        // A temporary item is built only to find the stored item that equals it; the stored item
        // holds the exposure flag and timer.
        PpsAdSearchItem ppsAdItem = new PpsAdSearchItem(searchCenterCardItem);
        if (this.ppsAdItemList.contains(ppsAdItem)) {
            reportExposeByClick(this.ppsAdItemList.get(this.ppsAdItemList.indexOf(ppsAdItem)));
        }
    }

    @Override
    public void onItemExposeReport(long curTime) {
        Logger.debugLog(TAG, "onItemExposeReport");
        if (ListUtil.isEmpty(normalItemList)) {
            return;
        }
        // Every normal item is reported with its own index and card info.
        normalItemList.forEach(
            item -> item.getReportTrigger().doNormalItemExpose(item.index, item.cardInfo));
    }

    @Override
    public void onScrollChanged() {
        super.onScrollChanged();
        // Locks on this view, the same lock as the synchronized methods below, so scroll handling
        // never runs at the same time as a start, stop or click report.
        synchronized (this) {
            if (ListUtil.isEmpty(ppsAdItemList)) {
                return;
            }

            boolean isShown = isShown();

            boolean isSameQuery = checkReqIdEquals();

            int visiblePercent = calculatePercent();
            Logger.debugLog(TAG, "onScrollChanged: showPercent is " + visiblePercent);

            ppsAdItemList.forEach(item -> {
                // Example: with display and effective ratios of 10 and 50, a visible percent of 5
                // resets the ad and 60 schedules it; 30 leaves it as it is.
                if (visiblePercent <= item.collectParam.getMinDisplayRatio()) {
                    // 该item可见比例小于最小展示比例，那也要认为是不可见
                    item.resetExpose();
                } else if (visiblePercent > item.collectParam.getMinEffectiveShowRatio()) {
                    if (!isShown) {
                        return;
                    }

                    if (isSameQuery && item.exposed) {
                        // 同一个搜索下，一旦曝光，无论滚动屏幕，都不重复曝光
                        return;
                    }

                    item.scheduleExpose();
                }
            });
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        Logger.debugLog(TAG, "changedView: " + changedView + ", visibility: " + visibility);
        super.onVisibilityChanged(changedView, visibility);

        // Posted so the check runs after the current visibility change has been applied.
        post(() -> {
            if (isShown() && isViewVisible()) {
                startExposePpsAd();
            } else {
                stopExposePpsAd();
            }
        });
    }

    private synchronized void reportExposeByClick(PpsAdSearchItem item) {
        if (item == null) {
            Logger.infoLog(TAG, "click item is null. can not report");
            return;
        }

        // The click is always reported, while exposure is reported at most once per item until its
        // flag is cleared elsewhere.
        item.getReportTrigger()
            .doPpsItemClick(item.index, item.cardInfo, item.uniqueId);

        if (item.exposed) {
            return;
        }

        item.exposed = true;

        item.getReportTrigger()
            .doPpsItemExpose(item.index, item.cardInfo, item.uniqueId);

        // Cancels any pending timed exposure, so the ad is not reported twice.
        item.cancelExpose();
    }

    private synchronized void startExposePpsAd() {
        Logger.debugLog(TAG, "startExposePpsAd");
        if (ListUtil.isEmpty(ppsAdItemList)) {
            return;
        }

        boolean isShown = isShown();

        boolean isSameQuery = checkReqIdEquals();

        int visiblePercent = calculatePercent();

        ppsAdItemList.forEach(item -> {
            if (!isShown) {
                return;
            }

            if (isSameQuery && item.exposed) {
                // 同一个搜索下，一旦曝光，无论滚动屏幕，都不重复曝光
                return;
            }

            // A percent exactly equal to the effective ratio schedules here, although
            // onScrollChanged needs it to be above that ratio.
            if (visiblePercent < item.collectParam.getMinEffectiveShowRatio()) {
                return;
            }

            item.scheduleExpose();
        });
    }

    private synchronized void stopExposePpsAd() {
        Logger.debugLog(TAG, "stopExposePpsAd");
        if (ListUtil.isEmpty(ppsAdItemList)) {
            return;
        }

        // Every ad is reset, including those already exposed.
        ppsAdItemList.forEach(PpsAdSearchItem::resetExpose);
    }
}

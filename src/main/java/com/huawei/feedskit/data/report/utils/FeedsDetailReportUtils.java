/*
 * Forwards a news item's web page lifecycle and paint-metric callbacks to two trackers: the
 * FeedsDetailData attached to the NewsFeedInfo, and one PushColdStartupFeedDetailData kept in
 * EventReportDataPool under the PUSH_FEED_DETAIL domain, subdomain and key. Metric callbacks only
 * record values. Page-start, error and unbind callbacks can end a tracker by reporting it and then
 * detaching it or removing it from the pool. The pooled tracker records an event only when the
 * callback's NewsFeedInfo is the very instance it holds. Every public entry point ignores a null
 * item, and onVideoCached takes no item at all.
 */
package com.huawei.feedskit.data.report.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.datapool.EventReportDataPool;
import com.huawei.feedskit.data.report.datapool.dataenum.ColdStartMetricsDataItem;
import com.huawei.feedskit.data.report.model.FeedsDetailData;
import com.huawei.feedskit.data.report.model.PushColdStartupFeedDetailData;
import com.huawei.feedskit.preload.DocumentCacheManager;
import com.huawei.feedskit.report.NewsCylaVel;

import java.util.Optional;

public class FeedsDetailReportUtils {
    private static final String TAG = "FeedsDetailReportUtils";

    /**
     * Removes the pooled push cold-start tracker, so later lookups return null and every push
     * callback returns early until a new tracker is stored.
     */
    private static void clearCachePushColdStartupFeedDetailData() {
        EventReportDataPool.instance().remove(
                ColdStartMetricsDataItem.PUSH_FEED_DETAIL.domain(),
                ColdStartMetricsDataItem.PUSH_FEED_DETAIL.subDomain(),
                ColdStartMetricsDataItem.PUSH_FEED_DETAIL.key());
    }

    private static void clickFeedDetailOnPageFinished(@NonNull NewsFeedInfo newsFeedInfo) {
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }
        feedsDetailData.onPageFinished();
    }

    private static void clickFeedDetailOnPageStarted(@NonNull NewsFeedInfo newsFeedInfo) {
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }
        feedsDetailData.onPageStarted();
        // The tracker is detached before it is reported under event 20003, so later callbacks for
        // this item find null and cannot report the same data a second time.
        if (feedsDetailData.hasJumpAnotherDetailPageFirstTime()) {
            newsFeedInfo.setFeedsDetailData(null);
            Logger.d(TAG, "checkIfNeedReport, will report data");
            NewsCylaVel.instance().doReport(20003, feedsDetailData);
        }
    }

    private static void clickFeedDetailOnReceivedError(@NonNull NewsFeedInfo newsFeedInfo,
        int errorCode, @Nullable String errorDescription) {
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }
        // Detaching first makes this error report final: a later onUnbind for the same item finds
        // no data and sends nothing more.
        newsFeedInfo.setFeedsDetailData(null);

        // The int code is passed on as its decimal text, for example -2 becomes "-2".
        feedsDetailData.onReceivedError(String.valueOf(errorCode), errorDescription);
        Logger.d(TAG, "onReceivedError, will report data");
        NewsCylaVel.instance().doReport(20003, feedsDetailData);
    }

    private static void clickFeedDetailUnbind(@NonNull NewsFeedInfo newsFeedInfo) {
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }

        // The unbind is recorded before detaching and reporting, so the reported data already
        // includes it.
        feedsDetailData.onUnbind();
        newsFeedInfo.setFeedsDetailData(null);

        Logger.d(TAG, "onUnbind, will report data");
        NewsCylaVel.instance().doReport(20003, feedsDetailData);
    }

    @Nullable
    private static PushColdStartupFeedDetailData getCachePushColdStartupFeedDetailData() {
        // Typed lookup by the PUSH_FEED_DETAIL domain, subdomain and key; it yields null when no
        // push cold-start tracker is stored, and every caller then returns early.
        return EventReportDataPool.instance().get(ColdStartMetricsDataItem.PUSH_FEED_DETAIL.domain(),
                ColdStartMetricsDataItem.PUSH_FEED_DETAIL.subDomain(),
                ColdStartMetricsDataItem.PUSH_FEED_DETAIL.key(), PushColdStartupFeedDetailData.class);
    }

    /**
     * First contentful paint of page.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     */
    public static void onFirstContentfulPaint(@Nullable NewsFeedInfo newsFeedInfo) {
        Logger.d(TAG, "enter onFirstContentfulPaint");
        if (newsFeedInfo == null) {
            return;
        }
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }
        feedsDetailData.onFirstContentfulPaint();
    }

    /**
     * First input delay.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     * @param delay        delay
     */
    public static void onFirstInputDelay(@Nullable NewsFeedInfo newsFeedInfo, long delay) {
        // Optional chain: nothing is recorded when either the item or its attached data is null.
        Optional.ofNullable(newsFeedInfo)
            .map(NewsFeedInfo::getFeedsDetailData)
            .ifPresent(feedsDetailData -> feedsDetailData.onFirstInputDelay(delay));
    }

    /**
     * First screen text paint.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     * @param time         time
     */
    public static void onFirstScreenTextPaint(@Nullable NewsFeedInfo newsFeedInfo, long time) {
        Optional.ofNullable(newsFeedInfo)
            .map(NewsFeedInfo::getFeedsDetailData)
            .ifPresent(feedsDetailData -> feedsDetailData.onFirstScreenTextPaint(time));
        // The push tracker is notified even when the item had no attached data, because that
        // method does its own null and identity checks; the time value is not passed to it.
        pushColdStartupFeedDetailOnFirstScreenTextPaint(newsFeedInfo);
    }

    /**
     * On first visually non empty paint.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     */
    public static void onFirstVisuallyNonEmptyPaint(@Nullable NewsFeedInfo newsFeedInfo) {
        Logger.d(TAG, "enter onFirstVisuallyNonEmptyPaint");
        if (newsFeedInfo == null) {
            return;
        }
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }
        feedsDetailData.onFirstVisuallyNonEmptyPaint();
    }

    /**
     * Large image paint.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     * @param time         time
     */
    public static void onLargestImagePaint(@Nullable NewsFeedInfo newsFeedInfo, long time) {
        Optional.ofNullable(newsFeedInfo)
            .map(NewsFeedInfo::getFeedsDetailData)
            .ifPresent(feedsDetailData -> feedsDetailData.onLargeImagePaint(time));
        // As with the first text paint, the push tracker is notified separately and without the
        // time value.
        pushColdFeedDetailOnLargeImagePaint(newsFeedInfo);
    }

    /**
     * On layout shift score.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     * @param score        score
     */
    public static void onLayoutShiftScore(@Nullable NewsFeedInfo newsFeedInfo, float score) {
        Optional.ofNullable(newsFeedInfo)
            .map(NewsFeedInfo::getFeedsDetailData)
            .ifPresent(feedsDetailData -> feedsDetailData.onLayoutShiftScore(score));
    }

    /**
     * On load url.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     * @param url          url
     * @param pageType     pageType
     */
    public static void onLoadUrl(@Nullable NewsFeedInfo newsFeedInfo, @Nullable String url,
        @Nullable String pageType) {
        Logger.d(TAG, "enter onLoadUrl");
        if (newsFeedInfo == null) {
            return;
        }
        FeedsDetailData feedsDetailData = newsFeedInfo.getFeedsDetailData();
        if (feedsDetailData == null) {
            return;
        }
        DocumentCacheManager documentCacheManager = DocumentCacheManager.getInstance();
        // Tells the tracker whether the URL has a valid entry in the document preload cache,
        // together with the page type, so a cached load can be told apart from a network load.
        feedsDetailData.onLoadUrl(documentCacheManager.containsValid(url), pageType);
    }

    /**
     * On MediaPlayer start play.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     */
    public static void onMediaPlayerStartPlay(@Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            return;
        }
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            return;
        }
        // Reference comparison rather than equals: only the exact item instance tied to the push
        // cold-start tracker records playback.
        if (newsFeedInfo != cacheData.getNewsFeedInfo()) {
            return;
        }
        cacheData.onMediaPlayerStartPlay();
    }

    /**
     * On page finished.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     */
    public static void onPageFinished(@Nullable NewsFeedInfo newsFeedInfo) {
        Logger.d(TAG, "enter onPageFinished");
        if (newsFeedInfo == null) {
            return;
        }
        // Page finish ends neither tracker; the attached tracker is updated first, then the pooled
        // one.
        clickFeedDetailOnPageFinished(newsFeedInfo);
        pushFeedDetailOnPageFinished(newsFeedInfo);
    }

    /**
     * On page started.
     *
     * @param news {@link NewsFeedInfo}
     */
    public static void onPageStarted(@Nullable NewsFeedInfo news) {
        Logger.d(TAG, "enter onPageStarted");
        if (news == null) {
            return;
        }
        // The attached tracker is handled first, so it may be reported and detached before the
        // pooled tracker is examined.
        clickFeedDetailOnPageStarted(news);
        pushColdStartupFeedDetailOnPageStarted(news);
    }

    /**
     * On received error.
     *
     * @param newsFeedInfo     {@link NewsFeedInfo}
     * @param errorCode        errorCode
     * @param errorDescription errorDescription
     */
    public static void onReceivedError(@Nullable NewsFeedInfo newsFeedInfo, int errorCode,
        @Nullable String errorDescription) {
        Logger.d(TAG, "enter onReceivedError");
        if (newsFeedInfo == null) {
            return;
        }
        // An error ends both trackers, so this item stops reporting after it.
        clickFeedDetailOnReceivedError(newsFeedInfo, errorCode, errorDescription);
        pushColdStartupFeedDetailOnReceivedError(newsFeedInfo);
    }

    /**
     * On time to first byte.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     * @param delay        delay
     */
    public static void onTimeToFirstByte(@Nullable NewsFeedInfo newsFeedInfo, long delay) {
        Optional.ofNullable(newsFeedInfo)
            .map(NewsFeedInfo::getFeedsDetailData)
            .ifPresent(feedsDetailData -> feedsDetailData.onTimeToFirstByte(delay));
    }

    /**
     * On unbind.
     *
     * @param newsFeedInfo {@link NewsFeedInfo}
     */
    public static void onUnbind(@Nullable NewsFeedInfo newsFeedInfo) {
        Logger.d(TAG, "enter onUnbind");
        if (newsFeedInfo == null) {
            Logger.d(TAG, "newsFeedInfo is null");
            return;
        }
        // Unbind reports the attached data and clears the pooled tracker even when that tracker
        // belongs to another item.
        clickFeedDetailUnbind(newsFeedInfo);
        pushColdStartFeedDetailUnbind(newsFeedInfo);
    }

    /**
     * Set video cached.
     */
    public static void onVideoCached() {
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            return;
        }
        // The flag is set on whichever push tracker is pooled, without checking which item it
        // belongs to.
        cacheData.setVideoCacheMatched(true);
    }

    private static void pushColdFeedDetailOnLargeImagePaint(@Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            return;
        }
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            return;
        }
        if (newsFeedInfo != cacheData.getNewsFeedInfo()) {
            return;
        }
        cacheData.onLargeImagePaint();
    }

    private static void pushColdStartFeedDetailUnbind(@NonNull NewsFeedInfo newsFeedInfo) {
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            Logger.i(TAG, "pushColdStartup cacheData is null");
            return;
        }
        // The tracker is reported only when it belongs to this item, but it is removed from the
        // pool in both branches, so unbinding any item ends push cold-start tracking.
        if (newsFeedInfo == cacheData.getNewsFeedInfo()) {
            Logger.i(TAG, "unbind and doReport");
            cacheData.onUnbind();
            cacheData.doReport();
        } else {
            Logger.i(TAG, "newsFeedInfo is not equals");
        }
        clearCachePushColdStartupFeedDetailData();
    }

    private static void pushColdStartupFeedDetailOnFirstScreenTextPaint(
        @Nullable NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            Logger.i(TAG, "news is null");
            return;
        }
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            Logger.i(TAG, "data null");
            return;
        }
        if (newsFeedInfo != cacheData.getNewsFeedInfo()) {
            return;
        }
        cacheData.onFirstScreenTextPaint();
    }

    private static void pushColdStartupFeedDetailOnPageStarted(@NonNull NewsFeedInfo newsFeedInfo) {
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            return;
        }
        // Only the tracked instance records its page start.
        if (newsFeedInfo == cacheData.getNewsFeedInfo()) {
            cacheData.onPageStarted();
        }
        // This check runs whether or not the item matched, so a page start for another item can
        // still trigger the report and removal, depending on the tracker's own state.
        if (cacheData.hasJumpNextDetailPageFirstTime()) {
            cacheData.doReport();
            clearCachePushColdStartupFeedDetailData();
        }
    }

    private static void pushColdStartupFeedDetailOnReceivedError(@NonNull NewsFeedInfo newsFeedInfo) {
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            return;
        }
        // The report is sent only for the tracked item, but the pool entry is cleared on every
        // error, including one from another item.
        if (newsFeedInfo == cacheData.getNewsFeedInfo()) {
            cacheData.onReceivedError();
            cacheData.doReport();
        }
        clearCachePushColdStartupFeedDetailData();
    }

    private static void pushFeedDetailOnPageFinished(@NonNull NewsFeedInfo newsFeedInfo) {
        if (newsFeedInfo == null) {
            return;
        }
        PushColdStartupFeedDetailData cacheData = getCachePushColdStartupFeedDetailData();
        if (cacheData == null) {
            return;
        }
        // Page finish is recorded only for the exact tracked instance; the pooled entry is kept
        // either way.
        if (newsFeedInfo != cacheData.getNewsFeedInfo()) {
            return;
        }
        cacheData.onPageFinished();
    }
}

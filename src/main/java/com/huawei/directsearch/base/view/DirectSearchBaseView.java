/*
 * A ConstraintLayout base for search result cards that tracks two kinds of exposure for its
 * AdItem. It also reports clicks, exposures and page jumps through a replaceable AppServiceApi,
 * whose default mostly just logs. Card exposure starts from scroll changes, draws and visibility
 * changes. A timer on a shared single-thread executor posts back to the UI thread and, if the view
 * is still shown, marks the current searchReqID as card-exposed and calls onCardExposeReported.
 * Service exposure uses the same delay but goes to reportExposeService once per searchReqID,
 * guarded by a lock. Detaching cancels both timers, clicking forces any outstanding reports before
 * pageJump, and until setDirectSearchBaseData supplies an AdItem, onClick and reportExposeDetail
 * do nothing.
 */
package com.huawei.directsearch.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.search.AdItem;
import search.ExposeMetrics;
import app.search.SearchMetrics;

import com.huawei.directsearch.base.api.AppServiceApi;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.data.model.novel.EbookInfo;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.ScheduledThreadExecutor;
import com.huawei.hicloud.imageloader.ImageLoader;
import com.huawei.hicloud.imageloader.cachestrategy.CacheStrategy;
import com.huawei.hicloud.imageloader.schema.ImageLoadRequest;
import com.huawei.hicloud.log.Logger;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as a scroll listener in onAttachedToWindow, so every scroll of the window
 * re-evaluates card exposure through onScrollChanged.
 */
public class DirectSearchBaseView extends ConstraintLayout implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * TAG
     */
    private static final String TAG = "DirectSearchBaseView2";

    /**
     * DEFAULT_INT
     */
    public static final int DEFAULT_INT = 0;

    /**
     * INVALID_TIME
     */
    private static final long INVALID_TIME = -1;

    /**
     * volatile标志位不能防止并发，所以需要自己加锁
     */
    private final Object lock = new Object();
    /**
     * base data
     */
    @Nullable
    protected AdItem baseData;

    /**
     * service expose task is scheduled
     */
    private volatile boolean serviceExposePending = false;

    /**
     * 标记开始曝光的时间戳
     */
    private volatile long serviceExposeStartTime = INVALID_TIME;

    /**
     * Request ID for which service exposure was last reported; while it equals searchReqID,
     * onBeginServiceExpose and onServiceExposeReport return early, so a new searchReqID makes the
     * card eligible again.
     */
    @Nullable
    private volatile String exposedReqID;

    /**
     * True while a card expose timer is scheduled, so startCardExpose keeps at most one timer;
     * cleared by cancelCardExpose and reportCardExpose.
     */
    private boolean cardExposePending = false;
    /**
     * Request ID at the last card exposure, compared with searchReqID by isCardExposed.
     */
    @Nullable
    private volatile String cardExposedReqID;

    @Nullable
    private ExposeDataCollectParam exposeParams;

    /**
     * Set true by cancelCardExpose(true) when the card scrolls out, hides or detaches;
     * needsCardExpose then asks for a new exposure even for the same request ID, so a card that
     * leaves and comes back is exposed again.
     */
    protected boolean exposeCancelled = false;

    @Nullable
    private Runnable serviceExposeTask = null;

    @Nullable
    private ScheduledFuture serviceExposeFuture = null;
    /**
     * Identity token for the card timer: the posted check runs only while this field still holds
     * the same runnable, so a timer that already fired is ignored once cancelCardExpose clears it
     * or a newer start replaces it.
     */
    @Nullable
    private Runnable cardExposeTask = null;
    @Nullable
    private ScheduledFuture cardExposeFuture = null;

    /**
     * Key for both exposure dedups; it comes from the AdItem subtitle or setSearchReqID.
     */
    @Nullable
    public volatile String searchReqID;

    /**
     * Single thread shared by all cards. Service expose tasks run on it; the card expose timer
     * posts its check back to the UI thread.
     */
    @NonNull
    private static final ScheduledThreadExecutor executor =
            new ScheduledThreadExecutor(1, "directsearch-base");

    /**
     * appServiceApi
     */
    @NonNull
    private AppServiceApi appServiceApi = new AppServiceApi() {
        // Default used until setAppServiceApi replaces it: each method only logs, and
        // doReportWithMonitor does nothing.
        @Override
        public void doReport(int type, @Nullable Object arg) {
            Logger.i(TAG, "enter default doReport");
        }

        @Override
        public void doReportWithMonitor(int type,
                @Nullable Object arg, @Nullable String oaid, @Nullable List<Monitor> monitor) {
        }

        @Override
        public void recordExposeNoBrowserReport(@NonNull String ppsUniqueId) {
            Logger.i(TAG, "enter default recordExposeNoBrowserReport");
        }

        @Override
        public void recordShowStartEvent(@NonNull String ppsUniqueId) {
            Logger.i(TAG, "enter default recordShowStartEvent");
        }

        @Override
        public void reportClickService(@NonNull String mSearchReqID) {
            Logger.i(TAG, "enter default reportClickService");
        }

        @Override
        public void pageJump(@NonNull ProductCreative mProductCreative,
                @NonNull Consumer<String> onJumpResult, @Nullable JSONObject adsInfo) {
            Logger.i(TAG, "enter default commonPageJump");
        }

        @Override
        public void reportExposeService(@NonNull String mSearchReqID) {
            Logger.i(TAG, "enter default reportExposeService");
        }

        @Override
        public void reportMonitor(@Nullable List<Monitor> mMonitors,
                @NonNull String behaviorType, int index) {
            Logger.i(TAG, "enter default reportMonitor");
        }
    };

    /**
     * DirectSearchBaseView
     *
     * @param context Context
     */
    public DirectSearchBaseView(Context context) {
        super(context);
    }

    /**
     * DirectSearchBaseView
     *
     * @param context Context
     * @param attrs   attributes
     */
    public DirectSearchBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * DirectSearchBaseView
     *
     * @param context      Context
     * @param attrs        Attribute
     * @param defStyleAttr DefStyleAttr
     */
    public DirectSearchBaseView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * setDirectSearchBaseData
     *
     * @param inAdItem inAdItem
     */
    public void setDirectSearchBaseData(@NonNull AdItem inAdItem) {
        this.baseData = inAdItem;
        this.exposeParams = inAdItem.getExposeParam();
        // The subtitle becomes searchReqID; because both exposure checks compare against it, new
        // data with a new subtitle can be exposed again.
        this.searchReqID = inAdItem.getSubtitle();
    }

    /**
     * dsOnClickListener
     */
    public void onClick() {
        if (baseData == null) {
            return;
        }

        // click report before jump
        onServiceClickReport();

        // If this request is not yet card-exposed, or a cancel with reset is outstanding, report
        // it now instead of waiting for the timer. Then drop the timer with reset false, so
        // needsCardExpose stays false after the jump.
        if (needsCardExpose()) {
            reportCardExpose();
            cancelCardExpose(false);
        }

        // service expose report before jump
        onServiceExposeReport();

        // Only the AdItem action URL goes into the object; if put throws, pageJump still receives
        // an empty object.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ppsUniqueId", baseData.getActionUrl());
        } catch (JSONException e) {
            Logger.e(TAG, "add adsInfo failed");
        }

        // onJumpResult is passed as the callback, so subclasses receive the jump outcome by
        // overriding it.
        getAppServiceApi().pageJump(baseData.getCreative(), this::onJumpResult, jsonObject);
    }

    /**
     * onJumpResult
     *
     * @param result result
     */
    public void onJumpResult(@Nullable String result) {
    }

    private void reportCardExpose() {
        // Rechecks needsCardExpose under the lock, so a click and a firing timer for the same
        // request give one report; the callback runs outside the lock.
        synchronized (lock) {
            if (!needsCardExpose()) {
                return;
            }
            this.cardExposedReqID = searchReqID;
            this.cardExposePending = false;
            this.exposeCancelled = false;
        }
        onCardExposeReported(System.currentTimeMillis());
    }

    /**
     * onCardExposeReported
     *
     * @param exposeTimeMills exposeTimeMills
     */
    public void onCardExposeReported(long exposeTimeMills) {
    }

    /**
     * Example: cardExposedReqID "a", searchReqID "a", exposeCancelled false gives false; after
     * scrolling out, exposeCancelled is true and it gives true.
     */
    private boolean needsCardExpose() {
        return !isCardExposed() || exposeCancelled;
    }

    private void tryReportCardExpose() {
        // Last check when the timer fires: a card hidden during the wait is not reported.
        if (isShown()) {
            reportCardExpose();
        }
    }

    /**
     * setSearchReqID
     *
     * @param inSearchReqID inSearchReqID
     */
    public void setSearchReqID(String inSearchReqID) {
        this.searchReqID = inSearchReqID;
    }

    private int getMinDisplayRatio() {
        // Defaults when no expose params were given: 50 percent here and for the effective ratio,
        // 1000 ms for the show time.
        return Optional.ofNullable(exposeParams).map(ExposeDataCollectParam::getMinDisplayRatio).orElse(50);
    }

    private int getMinEffectiveShowRatio() {
        return Optional.ofNullable(exposeParams).map(ExposeDataCollectParam::getMinEffectiveShowRatio).orElse(50);
    }

    private long getMinEffectiveShowTime() {
        return Optional.ofNullable(exposeParams).map(ExposeDataCollectParam::getMinEffectiveShowTime).orElse(1000L);
    }

    /**
     * load image
     *
     * @param imageView    imageView
     * @param imageSource  imageSource
     * @param defaultResId defaultResId
     */
    protected static void loadImage(@Nullable ImageView imageView,
            @Nullable String imageSource, int defaultResId) {
        // Nothing is loaded for a null view or empty source; the same resource serves as
        // placeholder and fallback.
        if (imageView == null || StringUtils.isEmpty(imageSource)) {
            Logger.e(TAG, "loadImage error!");
            return;
        }

        Context context = imageView.getContext();
        ImageLoadRequest request = new ImageLoadRequest.Builder<>(context, Drawable.class)
                .load(imageSource).enableWebp(true)
                .holder(ContextCompat.getDrawable(imageView.getContext(), defaultResId))
                .fallback(ContextCompat.getDrawable(imageView.getContext(), defaultResId))
                .cacheStrategy(CacheStrategy.AUTO).into(imageView).build();
        ImageLoader.instance().load(request);
    }

    /**
     * calculate the visible percent of the view
     *
     * @return visible percent
     */
    protected int calculatePercent() {
        return UiUtils.calculatePercent(this);
    }

    protected boolean isCardExposed() {
        // TextUtils.equals treats two nulls as equal, so before any request ID is set the card
        // counts as exposed and needsCardExpose depends only on exposeCancelled.
        return TextUtils.equals(cardExposedReqID, searchReqID);
    }

    /**
     * getAbsolutePos
     *
     * @return pos
     */
    public int getAbsolutePos() {
        // -1 when no AdItem is set; getRelativePos uses the same rule.
        return Optional.ofNullable(baseData)
                .map(AdItem::getIndex).orElse(-1);
    }

    /**
     * getAppServiceApi
     *
     * @return API
     */
    @NonNull
    public AppServiceApi getAppServiceApi() {
        return appServiceApi;
    }

    /**
     * getMonitors
     *
     * @return Monitors
     */
    @Nullable
    protected List<Monitor> getMonitorList() {
        // Null if the AdItem, creative, monitor object or its list is missing.
        return Optional.ofNullable(baseData)
                .map(AdItem::getCreative)
                .map(ProductCreative::getMonitorObj)
                .map(MonitorObj::getMonitors).orElse(null);
    }

    /**
     * getRelativePos
     *
     * @return pos
     */
    public int getRelativePos() {
        return Optional.ofNullable(baseData)
                .map(AdItem::getPosition).orElse(-1);
    }

    /**
     * getSearchReqID
     *
     * @return ID
     */
    @Nullable
    public String getSearchReqID() {
        return searchReqID;
    }

    /**
     * startCardExpose
     */
    protected void startCardExpose() {
        if (!isShown()) {
            return;
        }

        if (cardExposePending) {
            return;
        }

        if (!needsCardExpose()) {
            return;
        }
        // Each new timer first records a show-start event, so an exposure that is cancelled and
        // restarted records it again.
        onLocalAppExpand();

        cardExposePending = true;

        final Runnable task = this::tryReportCardExpose;
        cardExposeTask = task;

        // The delay runs on the shared executor thread, but the check is posted to the view's UI
        // thread, where the pending token and isShown are read. With the default 1000 ms, a card
        // shown at t=0 is reported near t=1000 if still shown.
        cardExposeFuture =
                executor.schedule(() -> post(() -> {
                    if (cardExposeTask == task) {
                        task.run();
                    }
                }), getMinEffectiveShowTime(), TimeUnit.MILLISECONDS);

        Logger.i(TAG, "Add card expose");
    }

    /**
     * whether any part of the view is visible
     *
     * @return true or false
     */
    protected boolean isViewVisible() {
        // getLocalVisibleRect returns false when the view is fully clipped, so any visible pixel
        // counts.
        return getLocalVisibleRect(new Rect());
    }

    /**
     * cancel exposure report task
     *
     * @param reset value for the cancelled flag
     */
    protected void cancelCardExpose(boolean reset) {
        // Pass true when the card left the screen so a later show exposes it again; onClick passes
        // false because it has just reported.
        this.exposeCancelled = reset;
        cardExposePending = false;

        if (cardExposeFuture != null) {
            // cancel(false) does not interrupt a timer already running; clearing cardExposeTask
            // below stops its posted check instead.
            cardExposeFuture.cancel(false);
            cardExposeFuture = null;
            Logger.i(TAG, "cancel card expose");
        }

        cardExposeTask = null;
    }

    /**
     * onLocalAppExpand
     */
    protected void onLocalAppExpand() {
        if (baseData == null) {
            return;
        }
        String ppsUniqueId = baseData.getActionUrl();
        // The show-start event needs the action URL as its key; without one it is only logged.
        if (StringUtils.isEmpty(ppsUniqueId)) {
            Logger.e(TAG, "ppsUniqueId is null");
        } else {
            appServiceApi.recordShowStartEvent(ppsUniqueId);
        }
    }

    /**
     * reportExpose
     *
     * @param oaid                 oaid
     * @param adClickCoords        adClickCoords
     * @param index                index
     * @param isUseFeedsCardInfo   isUseFeedsCardInfo
     */
    protected void reportExpose(
            @Nullable String oaid, String adClickCoords, int index, boolean isUseFeedsCardInfo) {
        // Shorthand that sends null extInfo and abTestId.
        reportExposeDetail(oaid, adClickCoords, null, null, index, isUseFeedsCardInfo);
    }

    /**
     * reportExposeDetail
     *
     * @param oaid                oaid
     * @param adClickCoords       adClickCoords
     * @param extInfo             extInfo
     * @param abTestId            abTestId
     * @param index               index
     * @param isUseFeedsCardInfo  isUseFeedsCardInfo
     */
    protected void reportExposeDetail(@Nullable String oaid, String adClickCoords,
            @Nullable String extInfo, @Nullable String abTestId, int index, boolean isUseFeedsCardInfo) {
        if (baseData == null) {
            return;
        }
        // The absolute index comes from the AdItem, but the relative index is whatever the caller
        // passes, not getRelativePos.
        String absIndex = String.valueOf(getAbsolutePos());
        String relIndex = String.valueOf(index);
        String oriDocId = null;
        String hwDocId = null;
        String hwBookId = null;
        String hwCpId = null;
        String uid = null;
        String mediaType = null;
        FeedsCardInfo feedsCardInfo = baseData.getCreative().getFeedsCardInfo();
        // Feed card fields stay null unless the caller asks for them and the creative carries
        // FeedsCardInfo; the book ID is parsed from that info's ebook JSON string.
        if (feedsCardInfo != null && isUseFeedsCardInfo) {
            EbookInfo ebookInfo = GsonUtils.instance().fromJson(feedsCardInfo.getEbookInfo(), EbookInfo.class);
            hwBookId = Optional.ofNullable(ebookInfo).map(EbookInfo::getHwBookId).orElse(null);

            hwCpId = feedsCardInfo.getHwCpId();
            oriDocId = feedsCardInfo.getOriDocId();
            hwDocId = feedsCardInfo.getHwDocId();
            uid = feedsCardInfo.getUuid();
            mediaType = feedsCardInfo.getMediaType();
        }

        ExposeMetrics expItem = new ExposeMetrics(adClickCoords, extInfo, abTestId,
                oaid, baseData.getPackageName(), baseData.getClickUrl(), baseData.getLabel(),
                null, absIndex, relIndex, baseData.getImageUrl(),
                null, null, baseData.getTrafficTraceInfo(),
                hwCpId, oriDocId, hwDocId, hwBookId, uid, mediaType);
        // Two reports per exposure: ExposeMetrics with the monitor list under type 10010, then
        // SearchMetrics, which adds card ID, title and searchReqID, under type 30002.
        getAppServiceApi().doReportWithMonitor(
                10010, expItem,
                oaid, getMonitorList());

        SearchMetrics expMetrics = new SearchMetrics(
                adClickCoords, extInfo, oaid, baseData.getPackageName(),
                baseData.getClickUrl(), baseData.getLabel(), null,
                baseData.getCardId(), absIndex, relIndex,
                baseData.getTitle(), searchReqID, baseData.getImageUrl(),
                null, null, abTestId, baseData.getTrafficTraceInfo(),
                hwCpId, oriDocId, hwDocId, hwBookId, uid);
        getAppServiceApi().doReport(30002, expMetrics);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnScrollChangedListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.removeOnScrollChangedListener(this);
        }
        // Cancel with reset so a reattached card is exposed again, and end the service timer so
        // the next begin waits the full time.
        cancelCardExpose(true);
        onEndServiceExpose();
        super.onDetachedFromWindow();
    }

    /**
     * onBeginServiceExpose
     */
    protected void onBeginServiceExpose() {
        synchronized (lock) {
            if (!isShown()) {
                return;
            }

            if (serviceExposePending) {
                return;
            }

            // Service exposure for this request is already reported.
            if (TextUtils.equals(exposedReqID, searchReqID)) {
                return;
            }

            // An earlier timer that fired while the view was hidden clears the pending flag and
            // the start time, so the next begin waits the full time again, as it does after
            // onEndServiceExpose.
            if (serviceExposeStartTime != INVALID_TIME
                    && (System.currentTimeMillis() - serviceExposeStartTime
                    > getMinEffectiveShowTime())) {
                onServiceExposeReport();
                return;
            }

            serviceExposePending = true;
            serviceExposeStartTime = System.currentTimeMillis();
            serviceExposeTask = () -> {
                if (isShown()) {
                    onServiceExposeReport();
                } else {
                    serviceExposePending = false;
                    serviceExposeStartTime = INVALID_TIME;
                }
            };
            // The task runs on the executor thread after the effective show time, 1000 ms by
            // default.
            serviceExposeFuture =
                    executor.schedule(serviceExposeTask, getMinEffectiveShowTime(), TimeUnit.MILLISECONDS);

            Logger.i(TAG, "Add service expose");
        }
    }

    /**
     * onEndServiceExpose
     */
    protected void onEndServiceExpose() {
        // cancel(false) leaves a task that is already running alone; that task then reports or
        // resets the flags itself.
        serviceExposePending = false;
        serviceExposeStartTime = INVALID_TIME;
        if (serviceExposeFuture != null) {
            serviceExposeFuture.cancel(false);
            serviceExposeFuture = null;
            Logger.i(TAG, "cancel service expose");
        }
        serviceExposeTask = null;
    }

    /**
     * onScrollChanged
     */
    @Override
    public void onScrollChanged() {
        int percent = calculatePercent();
        // With defaults 50/50, 50 percent cancels and 51 starts. With a display ratio of 30 and an
        // effective ratio of 60, 45 percent does neither and leaves any running timer as it is.
        if (percent <= getMinDisplayRatio()) {
            cancelCardExpose(true);
        } else if (percent > getMinEffectiveShowRatio()) {
            startCardExpose();
        }
    }

    /**
     * onServiceClickReport
     */
    protected void onServiceClickReport() {
        // A click is only reported when a request ID exists.
        if (StringUtils.isEmpty(searchReqID)) {
            return;
        }
        appServiceApi.reportClickService(searchReqID);
    }

    /**
     * onServiceExposeReport
     */
    public void onServiceExposeReport() {
        synchronized (lock) {
            if (TextUtils.equals(exposedReqID, searchReqID)) {
                return;
            }
            // The ID is marked before the empty check, so an empty ID counts as reported and
            // nothing is sent until searchReqID changes.
            exposedReqID = searchReqID;

            serviceExposeStartTime = INVALID_TIME;
            serviceExposePending = false;

            if (StringUtils.isEmpty(searchReqID)) {
                return;
            }
            appServiceApi.reportExposeService(searchReqID);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every draw reruns the visibility check, so exposure can start once the card is drawn
        // even without a visibility event.
        onVisibilityChanged(this, getVisibility());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Posted so isShown and the visible rect are read on a later turn of the UI thread, after
        // the change in progress has been applied.
        post(() -> {
            if (isShown() && isViewVisible()) {
                startCardExpose();
                onBeginServiceExpose();
            } else {
                // Only the card timer is cancelled here; the service task checks isShown itself
                // when it fires.
                cancelCardExpose(true);
            }
        });
    }

    /**
     * setAppServiceApi
     *
     * @param inAppServiceApi inAppServiceApi
     */
    public void setAppServiceApi(@NonNull AppServiceApi inAppServiceApi) {
        // Later reports use this instance, including the service exposure that runs on the
        // executor thread.
        this.appServiceApi = inAppServiceApi;
    }
}

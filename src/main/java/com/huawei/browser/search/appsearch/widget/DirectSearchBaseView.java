/*
 * Tracks how long a search result card stays on screen, and sends click reports plus one item
 * exposure and one service exposure per search request id. Visibility checks come from onDraw
 * through onVisibilityChanged and from scroll events through the ViewTreeObserver listener, and
 * both tracks end on detach. Item exposure waits mExposeTime on the shared scheduler and then
 * posts back to the UI thread. Service exposure runs its timer task on the scheduler and keeps its
 * state under lock. Subclasses override the empty report hooks and supply searchReqId, the
 * suggestion model and the monitor lists.
 */
package com.huawei.browser.search.appsearch.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.browser.ad.AppMonitorReporter;
import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.SearchCenterCardInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.feedskit.widget.utils.UiUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import elvatec.MonitorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class DirectSearchBaseView extends ConstraintLayout
        implements ViewTreeObserver.OnScrollChangedListener {
    /**
     * Key looked up in BrowserSelfCfgCache by initData to get the exposure delay in milliseconds.
     */
    private static final String DIRECT_SEARCH_EXPOSE_TIME = "SearchDirectExposeTime";

    private static final String TAG = "DirectSearchBaseView";

    /**
     * Fallback delay passed to StringUtils.parseLong when the cached config value cannot be used.
     */
    protected static final long DEFAULT_EXPOSE_TIME = 1000;
    /**
     * Sentinel in mServiceExposeStart meaning no service-exposure wait is under way.
     */
    private static final long DEFAULT_START_TIME = -1;

    /**
     * Milliseconds the view must stay shown before an item or service exposure is reported.
     */
    protected long mExposeTime = DEFAULT_EXPOSE_TIME;
    /**
     * True while a service-exposure timer is pending, so onBeginServiceExpose does not schedule a
     * second one; cleared when the report is sent, when the timer fires while hidden, or by
     * onEndServiceExpose.
     */
    private volatile boolean mIsServiceExposing = false;
    private volatile long mServiceExposeStart = DEFAULT_START_TIME;

    /**
     * True while an item-exposure timer is pending, so repeated scroll and draw callbacks do not
     * stack timers.
     */
    private boolean mIsItemExposing = false;
    /**
     * Lets the item exposure fire again for a request id that already reported it.
     * onEndItemExpose(true) sets it when the view scrolls out, is hidden or detaches, and a
     * successful report clears it.
     */
    protected boolean mItemRepeatExpose = false;

    @Nullable
    private Runnable mTaskForServiceExpose = null;
    @Nullable
    private ScheduledFuture mFutureTaskForServiceExpose = null;
    /**
     * Identity token for the pending item timer. The posted runnable only runs the task when this
     * still holds it, so a timer that already fired but whose post is queued does nothing after
     * onEndItemExpose clears the field.
     */
    @Nullable
    private Runnable mTaskForItemExpose = null;
    @Nullable
    private ScheduledFuture mFutureTaskForItemExpose = null;

    /**
     * Guards the exposure state, which both the scheduler thread and the UI thread touch.
     */
    private final Object lock = new Object();

    /**
     * Request id of the current search, written by setSearchReqID or a subclass setData and read
     * across threads, hence volatile.
     */
    @Nullable
    public volatile String searchReqId;
    /**
     * Request id of the last item exposure that was reported; it is compared with searchReqId to
     * suppress duplicates.
     */
    @Nullable
    private volatile String mLastItemExposeReqId;
    /**
     * Request id of the last service exposure that was reported; service exposure has no repeat
     * flag, so it reports once per id.
     */
    @Nullable
    private volatile String mLastServiceExposeReqId;

    /**
     * Exposure and click monitors split out of the AppInfo monitor list by initMonitorInfo.
     */
    @Nullable private List<MonitorInfo> exposeMonitors;
    @Nullable private List<MonitorInfo> clickMonitors;
    /**
     * Monitors taken from the card's product creative, kept for subclasses to use.
     */
    @Nullable protected List<Monitor> productCreativeMonitors;

    @Nullable private BaseSuggestionModel suggestionModel;

    public DirectSearchBaseView(Context context) {
        super(context);
        initData();
    }

    public DirectSearchBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    public DirectSearchBaseView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData();
    }

    /**
     * Item exposure is allowed for a new request id, or for the same one after a repeat was
     * allowed. For example, with last id "a", current id "a" and no repeat, it is blocked; after
     * onEndItemExpose(true) it is allowed again.
     */
    private boolean checkItemReqIdCanExpose() {
        return !checkReqIdEquals() || mItemRepeatExpose;
    }

    @Nullable
    private List<MonitorInfo> getMonitorInfo(@Nullable AppInfo appInfo, @NonNull String type) {
        return Optional.ofNullable(appInfo)
                .map(AppInfo::getMonitors)
                .orElse(new ArrayList<>())
                .stream()
                .filter(monitor -> StringUtils.equal(monitor.getType(), type))
                .collect(Collectors.toList());
    }

    private void initData() {
        String exposeTime = BrowserSelfCfgCache.getInstance().getValue(DIRECT_SEARCH_EXPOSE_TIME);
        mExposeTime = StringUtils.parseLong(exposeTime, DEFAULT_EXPOSE_TIME);
    }

    /**
     * Visible percentage of this view; onScrollChanged treats 0 as fully off screen.
     */
    protected int calculatePercent() {
        return UiUtils.calculatePercent(this);
    }

    protected void callItemExposeReport() {
        // The check and the bookkeeping run under lock so that, of concurrent callers, only one
        // reports for a given request id. The reports themselves run outside the lock.
        synchronized (lock) {
            if (!checkItemReqIdCanExpose()) {
                return;
            }
            mLastItemExposeReqId = searchReqId;
            mIsItemExposing = false;
            mItemRepeatExpose = false;
        }
        // One timestamp is shared by the service report and the monitor report so both record the
        // same moment.
        long reportTimestamp = System.currentTimeMillis();
        // 进行具体服务曝光上报
        onItemExposeReport(reportTimestamp);
        // 进行监播类型上报
        onItemExposeMonitor(reportTimestamp);
    }

    protected boolean checkReqIdEquals() {
        return TextUtils.equals(mLastItemExposeReqId, searchReqId);
    }

    public int getAbsolutePos() {
        // Returns -1 when no suggestion model has been set; getRelativePos does the same.
        return Optional.ofNullable(suggestionModel)
                .map(BaseSuggestionModel::getAbsolutePos)
                .orElse(-1);
    }

    public int getRelativePos() {
        return Optional.ofNullable(suggestionModel)
                .map(BaseSuggestionModel::getRelativePos)
                .orElse(-1);
    }

    @Nullable
    public String getSearchReqID() {
        return searchReqId;
    }

    /**
     * Called from subclass setData so that the monitor lists match the current AppInfo; a null
     * AppInfo leaves both lists empty.
     */
    public void initMonitorInfo(@Nullable AppInfo appInfo) {
        exposeMonitors = getMonitorInfo(appInfo, "EXPOSURE");
        clickMonitors = getMonitorInfo(appInfo, "CLICK");
    }

    public void initMonitorInfo(@Nullable SearchCenterCardInfo cardInfo) {
        // Falls back to an empty list when the card, its creative or its monitor object is
        // missing.
        productCreativeMonitors = Optional.ofNullable(cardInfo)
                .map(SearchCenterCardInfo::getCreative)
                .map(ProductCreative::getMonitorObj)
                .map(MonitorObj::getMonitors)
                .orElse(new ArrayList<>());
    }

    protected boolean isViewVisible() {
        // getLocalVisibleRect returns false when the view is entirely clipped, even if isShown is
        // true.
        return this.getLocalVisibleRect(new Rect());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }
        // Registers for scroll events so scrolling in and out starts and ends item exposure.
        viewTreeObserver.addOnScrollChangedListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnScrollChangedListener(this);
        }
        // Passing true lets the same request id report item exposure again if the view is attached
        // again.
        onEndItemExpose(true);
        onEndServiceExpose();
        super.onDetachedFromWindow();
    }

    protected void onBeginItemExpose() {
        // The guards run in order: shown, no pending timer, request id allowed. Only after all
        // three does the onLocalAppExpand hook run and a timer start.
        if (!isShown()) {
            return;
        }
        if (mIsItemExposing) {
            return;
        }
        if (!checkItemReqIdCanExpose()) {
            return;
        }
        onLocalAppExpand();
        mIsItemExposing = true;
        final Runnable task = () -> {
            if (isShown()) {
                callItemExposeReport();
            }
        };
        mTaskForItemExpose = task;
        // The delay runs on the scheduler thread; the post moves the check and report back onto
        // the UI thread, where isShown is read again at run time.
        mFutureTaskForItemExpose =
                AppExecutors.getInstance()
                        .getScheduler()
                        .schedule(() -> post(() -> {
                            if (mTaskForItemExpose == task) {
                                task.run();
                            }
                        }), mExposeTime, TimeUnit.MILLISECONDS);
        Logger.infoLog(TAG, "Add item expose");
    }

    protected void onLocalAppExpand() {

    }

    protected void onBeginServiceExpose() {
        synchronized (lock) {
            if (!isShown()) {
                return;
            }
            if (mIsServiceExposing) {
                return;
            }
            if (TextUtils.equals(mLastServiceExposeReqId, searchReqId)) {
                return;
            }
            // The start time is cleared when an earlier timer fired while the view was hidden. If
            // a start remains and more than mExposeTime has passed since then, it reports now.
            // For example, with a start at 0 ms, a delay of 1000 ms and a call at 1500 ms, it
            // reports at once.
            if (mServiceExposeStart != DEFAULT_START_TIME) {
                final long timeDiff = System.currentTimeMillis() - mServiceExposeStart;
                if (timeDiff > mExposeTime) {
                    onServiceExposeReport();
                    return;
                }
            }
            mIsServiceExposing = true;
            mServiceExposeStart = System.currentTimeMillis();
            // This task runs on the scheduler thread and calls onServiceExposeReport, which takes
            // lock itself.
            mTaskForServiceExpose = () -> {
                if (isShown()) {
                    onServiceExposeReport();
                } else {
                    // The flag and the start time are cleared, so the next exposure waits the
                    // full delay again.
                    mIsServiceExposing = false;
                    mServiceExposeStart = DEFAULT_START_TIME;
                }
            };
            mFutureTaskForServiceExpose =
                    AppExecutors.getInstance()
                            .getScheduler()
                            .schedule(mTaskForServiceExpose, mExposeTime, TimeUnit.MILLISECONDS);
            Logger.infoLog(TAG, "Add service expose");
        }
    }

    public void onClick() {
        // Passing -1 skips the click monitors, because there is no timestamp to send.
        onClick(-1L);
    }

    public void onClick(long timestamp) {
        Logger.infoLog(TAG, "onClick timestamp: " + timestamp);
        // Click reports go first. If the item exposure has not been sent for this request id, it
        // is reported at once and the timer is cancelled without allowing a repeat. The service
        // exposure is then sent unless it already went out for this id.
        onItemClickReport();
        if (timestamp != -1L) {
            onItemClickMonitor(timestamp);
        }
        onServiceClickReport();
        if (checkItemReqIdCanExpose()) {
            callItemExposeReport();
            onEndItemExpose(false);
        }
        onServiceExposeReport();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each draw re-checks visibility by routing through onVisibilityChanged, which posts the
        // begin or end decision.
        onVisibilityChanged(this, getVisibility());
    }

    protected void onEndItemExpose(boolean canRepeatExpose) {
        mItemRepeatExpose = canRepeatExpose;
        mIsItemExposing = false;
        if (mFutureTaskForItemExpose != null) {
            // cancel(false) does not interrupt a task already running; clearing mTaskForItemExpose
            // below is what stops a queued post from reporting.
            mFutureTaskForItemExpose.cancel(false);
            mFutureTaskForItemExpose = null;
            Logger.infoLog(TAG, "cancel item expose");
        }
        mTaskForItemExpose = null;
    }

    protected void onEndServiceExpose() {
        // Resetting the start time makes the next onBeginServiceExpose wait the full delay instead
        // of reporting at once.
        mIsServiceExposing = false;
        mServiceExposeStart = DEFAULT_START_TIME;
        if (mFutureTaskForServiceExpose != null) {
            mFutureTaskForServiceExpose.cancel(false);
            mFutureTaskForServiceExpose = null;
            Logger.infoLog(TAG, "cancel service expose");
        }
        mTaskForServiceExpose = null;
    }

    public void onItemClickMonitor(long timestamp) {
        // Nothing is sent when the click monitor list is null or empty; onItemExposeMonitor does
        // the same for exposure monitors.
        if (ListUtil.isEmpty(clickMonitors)) {
            return;
        }
        Logger.debugLog(TAG, "onItemClickMonitor: ");
        AppMonitorReporter.reportMonitorUrls(
                clickMonitors,
                "action_direct_search_navigation_click",
                timestamp);
    }

    /**
     * Hook for subclass click reporting; the base class sends nothing here.
     */
    public void onItemClickReport() {

    }

    public void onItemExposeMonitor(long timestamp) {
        if (ListUtil.isEmpty(exposeMonitors)) {
            return;
        }
        Logger.debugLog(TAG, "onItemExposeMonitor: ");
        AppMonitorReporter.reportMonitorUrls(
                exposeMonitors,
                "action_direct_search_navigation_exposure",
                timestamp);
    }

    /**
     * Hook for subclass item exposure; callItemExposeReport calls it with the same timestamp it
     * passes to onItemExposeMonitor.
     */
    public void onItemExposeReport(long timestamp) {

    }

    @Override
    public void onScrollChanged() {
        // At 0 percent visible, the item timer is cancelled and a repeat is allowed; any other
        // percentage tries to begin exposure.
        if (calculatePercent() == 0) {
            onEndItemExpose(true);
        } else {
            onBeginItemExpose();
        }
    }

    protected void onServiceClickReport() {
        DirectSearchReportUtils.reportServiceClick(searchReqId);
    }

    public void onServiceExposeReport() {
        // The request id is recorded and the wait state is reset before the asynchronous report is
        // sent. This method is reached from the service timer, from onBeginServiceExpose when the
        // delay has already passed, and from onClick.
        synchronized (lock) {
            if (TextUtils.equals(mLastServiceExposeReqId, searchReqId)) {
                return;
            }
            mLastServiceExposeReqId = searchReqId;
            mServiceExposeStart = DEFAULT_START_TIME;
            mIsServiceExposing = false;
            DirectSearchReportUtils.reportServiceExposeAsync(searchReqId);
        }
    }

    public void setSearchReqID(String searchReqID) {
        this.searchReqId = searchReqID;
    }

    protected void setSuggestionModel(@Nullable BaseSuggestionModel suggestionModel) {
        this.suggestionModel = suggestionModel;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The check is posted so it runs after the current layout pass. The view must be shown and
        // have a visible rect to begin. Otherwise only the item timer is ended, and a pending
        // service timer re-checks isShown when it fires.
        post(
                () -> {
                    if (isShown() && isViewVisible()) {
                        onBeginItemExpose();
                        onBeginServiceExpose();
                    } else {
                        onEndItemExpose(true);
                    }
                });
    }
}

/*
 * Routes analytics events to one of two reporters, a normal one and a desensitization one, from a
 * single process-wide instance. Before init succeeds both reporters are null, so events are queued
 * as ReportItem snapshots in a bounded FIFO. After init they are replayed on the EventExecutor.
 * init needs a non-null Context and a non-empty service location and server URL in ReportConfig;
 * if either value is empty, no reporter is created and events keep being queued. Every onEvent
 * overload funnels into a five-argument form that takes a timestamp, and the many setters simply
 * forward their values to ReportConfig.
 */
package com.huawei.hicloud.report;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.entity.EventDetailEntity;
import com.huawei.hicloud.report.event.EventConfigManager;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.EventExecutor;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Supplier;

public class EventReportManager {
    /**
     * 清空事件
     */
    public static final int CLEAR_EVENT_TYPE_EVENT = 1;

    /**
     * 清空缓存的文件
     */
    public static final int CLEAR_EVENT_TYPE_FILE = 2;

    /**
     * 清空全部事件以及缓存文件
     */
    public static final int CLEAR_EVENT_TYPE_ALL = 0;

    /**
     * Normal reporter. It stays null until init passes every check. It is volatile so that onEvent
     * callers, which read it without the lock, see the value init assigns.
     */
    @Nullable private volatile EventReport mEventReport;

    /**
     * Desensitization reporter, assigned in the same init call as mEventReport. Cached items with
     * isDesensitization set are replayed here.
     */
    @Nullable private volatile EventReport mEventReportDesensitization;

    /**
     * Created on the first getBuilder call and returned unchanged by each later call.
     */
    @Nullable private EventBuilder mEventBuilder;

    /**
     * Double-checked singleton holder. It must be volatile so a thread that sees it non-null also
     * sees a fully constructed instance.
     */
    @Nullable private static volatile EventReportManager sEventReportManager;

    private static final String TAG = "EventReportManager";

    /**
     * Cap on the pre-init queue. Once 200 items are held, caching a 201st item first evicts the
     * oldest, so the newest 200 are kept.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static final int MAX_CACHED_REPORT_COUNT = 200;
    
    /**
     * FIFO of events recorded before their reporter existed. The concurrent queue lets
     * reportCachedItemQueue poll on the executor thread without taking the lock that
     * cacheReportItem holds.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    Queue<ReportItem> cachedReportQueue = new ConcurrentLinkedQueue<ReportItem>();

    private EventReportManager() {
    }

    /**
     * get EventReportManager单例实例
     *
     * @return EventReportManager
     */
    public static EventReportManager getInstance() {
        if (sEventReportManager == null) {
            synchronized (EventReportManager.class) {
                // Second check inside the lock, so two threads racing past the first check still
                // create only one instance.
                if (sEventReportManager == null) {
                    sEventReportManager = new EventReportManager();
                }
            }
        }
        return sEventReportManager;
    }

    /**
     * Synchronized so the size check, eviction and offer act as one step against other callers
     * that are caching.
     */
    synchronized void cacheReportItem(ReportItem reportItem) {
        if (cachedReportQueue.size() >= MAX_CACHED_REPORT_COUNT) {
            // Removes the head, which is the oldest item. It returns null only if a concurrent
            // drain emptied the queue after the size check.
            ReportItem res = cachedReportQueue.poll();
            if (res == null) {
                Logger.i(TAG, "cacheReportItem: poll(), the element is null");
            }
        }
        boolean res = cachedReportQueue.offer(reportItem);
        if (!res) {
            Logger.w(TAG, "offer failed");
        }
        // The caller saw a null reporter, but init may have assigned it since then. If so, a drain
        // is scheduled so this item is not left in the queue.
        EventReport target = reportItem.isDesensitization ? mEventReportDesensitization : mEventReport;
        if (target != null) {
            EventExecutor.getInstance().submit(() -> reportCachedItemQueue());
        }
    }

    public EventBuilder getBuilder() {
        if (mEventBuilder == null) {
            mEventBuilder = new EventBuilder();
        }
        return mEventBuilder;
    }

    /**
     * 初始化事件上报, 调用此方法前需要配置ServiceLoc与ServerUrl
     *
     * @param context Context
     * @param supplier 自定义开关Supplier
     */
    public synchronized void init(@Nullable Context context, @Nullable Supplier<Boolean> supplier) {
        if (context == null) {
            throw new ReportInitException("EventReportManager init Application Context is null!");
        }
        // Either reporter being non-null means an earlier init completed, because both are
        // assigned together below.
        if (mEventReport != null) {
            Logger.i(TAG, "EventReport has been initialized.");
            return;
        }
        if (mEventReportDesensitization != null) {
            Logger.i(TAG, "EventReportDesensitization has been initialized.");
            return;
        }
        EventContextUtils.initApplicationContext(context);
        // 初始化事件全局配置
        ReportConfig.getInstance().initConfigsFromSP();
        // 应用调用前未初始化配置，直接返回
        if (StringUtils.isEmpty(ReportConfig.getInstance().getServiceLoc()) || StringUtils.isEmpty(ReportConfig.getInstance().getServerUrl())) {
            Logger.e(TAG, "ServiceLoc or ServerUrl not set, Event report init failed!");
            return;
        }
        // Both reporters receive the same switch supplier, which may be null.
        mEventReport = new EventReportImpl(supplier);
        mEventReportDesensitization = new EventReportDesensitizationImpl(supplier);
        // Queued on the executor after both fields are set, so each cached item finds its
        // reporter. The server config check runs only after the drain finishes, within the same
        // task.
        EventExecutor.getInstance().submit(() -> {
            reportCachedItemQueue();
            EventConfigManager.getInstance().initAndCheckServerConfig();
        });
    }

    /**
     * 通过指定的修改类型，对数据进行清除
     *
     * @param type int, 清除步骤, 使用CLEAR_*常量指定
     */
    public void onClear(int type) {
        // Each reporter is cleared on its own, and an uninitialized one is skipped. The pre-init
        // queue is never touched here.
        Logger.i(TAG, "onClear: " + type);
        if (mEventReport == null) {
            Logger.i(TAG, "onClear, but EventReport not init.");
        } else {
            mEventReport.onClear(type);
        }
        if (mEventReportDesensitization == null) {
            Logger.i(TAG, "onClear, but EventReportDesensitization not init.");
        } else {
            mEventReportDesensitization.onClear(type);
        }
    }

    /**
     * 上报事件
     *
     * @param eventId 事件id
     * @param eventValue 事件值
     */
    public void onEvent(String eventId, Map<String, String> eventValue) {
        // Report version defaults to 1.
        onEvent(eventId, 1, eventValue);
    }

    /**
     * 立即上报所有事件
     */
    public void onReport() {
        // Flushes only the normal reporter; desensitization events need onReportDesensitization.
        // Before init nothing is flushed, and cached items stay queued.
        if (mEventReport == null) {
            Logger.i(TAG, "onReport, but EventReport not init.");
        } else {
            mEventReport.onReport();
        }
    }

    /**
     * 立即上报脱敏模式所有事件
     */
    public void onReportDesensitization() {
        if (mEventReportDesensitization == null) {
            Logger.i(TAG, "EventReportDesensitization, but EventReport not init.");
        } else {
            mEventReportDesensitization.onReport();
        }
    }

    @VisibleForTesting
    public void reportCachedItemQueue() {
        Logger.i(TAG, "Report Cached Item Queue, size: " + cachedReportQueue.size());
        while (true) {
            ReportItem reportItem = cachedReportQueue.poll();
            if (reportItem == null) {
                break;
            }
            EventReport eventReport;
            if (reportItem.isDesensitization) {
                eventReport = mEventReportDesensitization;
            } else {
                eventReport = mEventReport;
            }
            if (eventReport == null) {
                Logger.e(TAG, "eventReport is null, isDesensitization: " + reportItem.isDesensitization);
                continue;
            }
            // The two short ReportItem constructors set exactly one payload. An item built with a
            // null map therefore goes to the detail overload with a null detail.
            if (reportItem.maps != null) {
                eventReport.onEvent(reportItem.event, reportItem.reportVersion, reportItem.startChannel,
                    reportItem.timestamp, reportItem.maps);
            } else {
                eventReport.onEvent(reportItem.event, reportItem.reportVersion, reportItem.startChannel,
                    reportItem.timestamp, reportItem.detailEntity);
            }
            Logger.i(TAG, "Resend Event Report: "
                + "Event: " + reportItem.event
                + ", reportVersion = " + reportItem.reportVersion
                + ", startChannel = " + reportItem.startChannel
                + ", timestamp = " + reportItem.timestamp);
        }
    }

    public void setAbTraceInfo(String abTraceInfo) {
        ReportConfig.getInstance().setAbTraceInfo(abTraceInfo);
    }

    public void setAccountBrandId(String accountBrandId) {
        ReportConfig.getInstance().setAccountBrandId(accountBrandId);
    }

    public void setAppId(String appId) {
        ReportConfig.getInstance().setAppId(appId);
    }

    public void setAppType(int appType) {
        ReportConfig.getInstance().setAppType(appType);
    }

    public void setDisablePersonalizedContent(boolean disablePersonalizedContent) {
        // The boolean is stored as the string "1" for true or "0" for false.
        String disablePersonalizedContentStr = disablePersonalizedContent ? "1" : "0";
        ReportConfig.getInstance().setDisablePersonalizedContent(disablePersonalizedContentStr);
    }

    public void setGaid(String gaid) {
        ReportConfig.getInstance().setGaid(gaid);
    }

    public void setGuestID(String guestID) {
        ReportConfig.getInstance().setGuestID(guestID);
    }

    public void setHbIdHash(String hbIdHash) {
        ReportConfig.getInstance().setHbIdHash(hbIdHash);
    }

    public void setHbIdState(String hbIdState) {
        ReportConfig.getInstance().setHbIdState(hbIdState);
    }

    public void setHbid(String hbid) {
        ReportConfig.getInstance().setHbid(hbid);
    }

    public void setIsTrialMode(boolean isTrialMode) {
        ReportConfig.getInstance().setIsTrialMode(isTrialMode);
    }

    public void setOaid(String oaid) {
        ReportConfig.getInstance().setOaid(oaid);
    }

    public void setProductChannelId(String productChannelId) {
        ReportConfig.getInstance().setProductChannelId(productChannelId);
    }

    public void setServiceMode(int serviceMode) {
        ReportConfig.getInstance().setServiceMode(serviceMode);
    }

    /**
     * 设置 eventReport 的 userID
     * @param type userID-类型
     * @param userID userID
     */
    public void setUserID(int type, String userID) {
        ReportConfig.getInstance().setUserID(type, userID);
    }

    public void onEvent(String eventId, int reportVersion, Map<String, String> eventValue) {
        // startChannel defaults to an empty string.
        onEvent(eventId, reportVersion, "", eventValue);
    }

    public void onEventDesensitization(String eventId, int reportVersion, Map<String, String> eventValue) {
        onEventDesensitization(eventId, reportVersion, "", eventValue);
    }

    /**
     * 上报事件
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param eventValue 事件值
     */
    public void onEvent(String eventId, int reportVersion, String startChannel, Map<String, String> eventValue) {
        // A timestamp of -1 means none was given. A live reporter receives -1 as is, while a
        // cached item swaps it for the current time.
        onEvent(eventId, reportVersion, startChannel, -1L, eventValue);
    }

    /**
     * 脱敏模式上报事件
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param eventValue 事件值
     */
    public void onEventDesensitization(String eventId, int reportVersion, String startChannel,
        Map<String, String> eventValue) {
        onEventDesensitization(eventId, reportVersion, startChannel, -1L, eventValue);
    }

    /**
     * 上报事件
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param eventValue 事件值
     */
    public void onEvent(String eventId, int reportVersion, String startChannel, EventDetailEntity eventValue) {
        onEvent(eventId, reportVersion, startChannel, -1L, eventValue);
    }

    /**
     * 脱敏模式上报事件
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param eventValue 事件值
     */
    public void onEventDesensitization(String eventId, int reportVersion, String startChannel,
        EventDetailEntity eventValue) {
        onEventDesensitization(eventId, reportVersion, startChannel, -1L, eventValue);
    }

    /**
     * 脱敏模式上报事件, 未初始化时缓存事件
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param timestamp The event timestamp
     * @param eventValue 事件值
     */
    public void onEventDesensitization(String eventId, int reportVersion, String startChannel,
        long timestamp, Map<String, String> eventValue) {
        // Example: a call made before init, with timestamp -1, is queued as a ReportItem flagged
        // true and stamped with the current time, then replayed to the desensitization reporter
        // once init succeeds.
        if (mEventReportDesensitization == null) {
            Logger.i(TAG,
                "EventReportDesensitization, but EventReport not init, the event will be cached: " + eventId);
            cacheReportItem(
                new ReportItem(eventId, reportVersion, startChannel, true, timestamp, eventValue));
        } else {
            mEventReportDesensitization.onEvent(eventId, reportVersion, startChannel, timestamp, eventValue);
        }
    }

    /**
     * 上报事件, 未初始化时缓存事件
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param timestamp The event timestamp
     * @param eventValue 事件值
     */
    public void onEvent(String eventId, int reportVersion, String startChannel,
        long timestamp, Map<String, String> eventValue) {
        // With the reporter live the event goes straight to it. Otherwise it is queued with the
        // desensitization flag false.
        if (mEventReport == null) {
            Logger.i(TAG,
                "onEvent, but EventReport not init, the event will be cached: " + eventId);
            cacheReportItem(new ReportItem(eventId, reportVersion, startChannel, false, timestamp, eventValue));
        } else {
            mEventReport.onEvent(eventId, reportVersion, startChannel, timestamp, eventValue);
        }
    }

    /**
     * Report, with desensitization
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param timestamp The event timestamp
     * @param eventDetailEntity 事件值
     */
    public void onEventDesensitization(String eventId, int reportVersion,
        String startChannel, long timestamp, EventDetailEntity eventDetailEntity) {
        // Same routing as the map overload, but the item carries the detail entity instead of a
        // map.
        if (mEventReportDesensitization == null) {
            Logger.i(TAG,
                "EventReportDesensitization, but EventReport not init, the event will be cached: " + eventId);
            cacheReportItem(new ReportItem(eventId, reportVersion, startChannel, true, timestamp,
                eventDetailEntity));
        } else {
            mEventReportDesensitization.onEvent(eventId, reportVersion, startChannel, timestamp,
                eventDetailEntity);
        }
    }

    /**
     * Report
     *
     * @param eventId  事件Id
     * @param reportVersion  上报版本
     * @param startChannel 启动渠道
     * @param timestamp The event timestamp
     * @param eventDetailEntity 事件值
     */
    public void onEvent(String eventId, int reportVersion, String startChannel,
        long timestamp, EventDetailEntity eventDetailEntity) {
        if (mEventReport == null) {
            Logger.i(TAG,
                "onEvent, but EventReport not init, the event will be cached: " + eventId);
            cacheReportItem(
                new ReportItem(eventId, reportVersion, startChannel, false, timestamp, eventDetailEntity));
        } else {
            mEventReport.onEvent(eventId, reportVersion, startChannel, timestamp, eventDetailEntity);
        }
    }

    /**
     * Immutable snapshot of one reporting call made before its reporter existed. It records which
     * reporter is the target and holds either a map or a detail entity.
     */
    static class ReportItem {
        final String event;

        final int reportVersion;

        final String startChannel;

        final boolean isDesensitization;

        final long timestamp;

        @Nullable
        final Map<String, String> maps;

        @Nullable
        final EventDetailEntity detailEntity;

        ReportItem(String event, int reportVersion, String startChannel, boolean isDesensitization, long timestamp,
            @Nullable Map<String, String> maps, @Nullable EventDetailEntity detailEntity) {
            this.event = event;
            this.reportVersion = reportVersion;
            this.startChannel = startChannel;
            this.isDesensitization = isDesensitization;
            // 未指定时间戳时使用当前时间
            this.timestamp = timestamp <= 0 ? System.currentTimeMillis() : timestamp;
            this.maps = maps;
            this.detailEntity = detailEntity;
        }

        ReportItem(String event, int reportVersion, String startChannel, boolean isDesensitization, long timestamp,
            Map<String, String> maps) {
            this(event, reportVersion, startChannel, isDesensitization, timestamp, maps, null);
        }

        ReportItem(String event, int reportVersion, String startChannel, boolean isDesensitization, long timestamp,
            EventDetailEntity detailEntity) {
            this(event, reportVersion, startChannel, isDesensitization, timestamp, null, detailEntity);
        }
    }
}

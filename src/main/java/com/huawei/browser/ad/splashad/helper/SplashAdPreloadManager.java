/*
 * Preloads splash ads from three triggers: preLoadAd after the ad configuration is fetched, a
 * fixed-rate task on one scheduler thread, and the dispatcher event that brings the app to the
 * foreground. Every trigger goes through shouldPreloadAd. It requires preloading enabled in the
 * config, a refresh interval elapsed since the last preload (waived for the scheduled task), and
 * room under the daily threshold in the frequency limiter. A preload stores its time in the
 * limiter and in preferences, and triggers a count report when 24 hours have passed since the last
 * report. isRunningBackground, flipped by the events, suppresses the scheduled and foreground
 * triggers while the app is in the background.
 */
package com.huawei.browser.ad.splashad.helper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.ad.RecordTimeManager;
import com.huawei.browser.ad.splashad.impl.SplashAdSdkServiceImpl;
import com.huawei.browser.cache.OpenAdConfigCache;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.SplashAdConfig;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.ads.AdMonitorReport;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.openalliance.ad.inter.HiAdSplash;

import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SplashAdPreloadManager {
    private static final String TAG = "SplashAdPreloadManager";
    /**
     * Handed to HiAdSplash.setDefaultSplashMode when the scheduled task starts.
     */
    public static final int DEFAULT_SPLASH_MODE = 2;

    /**
     * The first scheduled preload runs 10 seconds after startScheduledTask, not immediately.
     */
    private static final long INITIAL_DELAY_MS = 10 * 1000L;

    /**
     * Lazily created singleton. volatile lets the double-checked locking in getInstance publish a
     * fully constructed object.
     */
    @Nullable
    private static volatile SplashAdPreloadManager instance;

    /**
     * A single thread, so scheduled preloads never overlap each other. Preloads from events or
     * preLoadAd run on the caller's thread instead.
     */
    private final ScheduledExecutorService scheduler;
    @Nullable
    private Dispatcher.Handler eventHandler;
    @Nullable private ScheduledFuture<?> scheduledTask;
    /**
     * Written by onEvent and read from the scheduler thread, hence volatile.
     */
    private volatile boolean isRunningBackground;

    /**
     * The TimerTask serves only as a Runnable here. Scheduled runs pass true, so the
     * refresh-interval check is skipped and only the daily limit applies.
     */
    private final TimerTask preloadTask = new TimerTask() {
        @Override
        public void run() {
            preloadWithLimit(true);
        }
    };

    @NonNull
    private final RecordTimeManager frequencyLimiter;

    private SplashAdPreloadManager() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        eventHandler = null;
        scheduledTask = null;
        isRunningBackground = false;
        frequencyLimiter = new RecordTimeManager("adPreloadFrequency");
    }

    public static SplashAdPreloadManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdPreloadManager.class) {
                if (instance == null) {
                    instance = new SplashAdPreloadManager();
                }
            }
        }
        return instance;
    }

    private void preloadAd(@NonNull SplashAdConfig data) {
        Logger.infoLog(TAG, "start handlerPreloadAd");
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            Logger.errorLog(TAG, "context is null");
            return;
        }
        // Slot parameters come from the current device orientation and the config's slot id and CP
        // id code. The final true is passed straight to buildAdSlotParam.
        HiAdSplash.getInstance(context).preloadAd(SplashAdSdkServiceImpl.buildAdSlotParam(
            context,
            SplashAdHelper.getDeviceStyleOrientation(),
            data.getSplashAdSlotId(),
            data.getSplashAdCpIdCode(),
            true));
        // Recorded as soon as the request is handed to the SDK. The limiter and the stored
        // last-preload time both feed shouldPreloadAd on the next attempt.
        frequencyLimiter.recordNow();
        BrowserPreferenceManager.getInstance().setLastPreloadTime(System.currentTimeMillis());
        reportPreloadTimesIfDue(data);
    }

    // 405: app switched to background, 406: app switched to foreground
    private void onEvent(int what, Object obj) {
        if (what == 405) {
            isRunningBackground = true;
        } else if (what == 406) {
            isRunningBackground = false;
            Logger.infoLog(TAG, "preloadWithLimit by switch to foreground");
            // Foreground preloads pass false, so they also honour the refresh interval.
            preloadWithLimit(false);
        }
    }

    /**
     * Shared path for the scheduled task and the foreground event: it skips while in the
     * background, skips without a cached config, then applies shouldPreloadAd.
     */
    private void preloadWithLimit(boolean isFromScheduledTask) {
        if (isRunningBackground) {
            Logger.infoLog(TAG, "isRunningBackground is true");
            return;
        }

        Logger.infoLog(TAG, "preloadWithLimit");
        SplashAdConfig data = OpenAdConfigCache.getInstance().getAdConfig();
        if (data == null) {
            Logger.infoLog(TAG, "data == null");
            return;
        }

        if (!shouldPreloadAd(data, isFromScheduledTask)) {
            Logger.infoLog(TAG, "shouldPreloadAd is false");
            return;
        }

        preloadAd(data);
    }

    private void registerEventListener() {
        // The method reference is kept in a field so the same handler instance can be unregistered
        // later.
        eventHandler = this::onEvent;
        BrowserDispatcher.getInstance().register(
            eventHandler,
            405,
            406
        );
    }

    private void reportPreloadTimesIfDue(@NonNull SplashAdConfig data) {
        long currentTime = System.currentTimeMillis();
        long lastTimestamp = BrowserPreferenceManager.getInstance().getLastTimeReportPreloadTimes();

        long oneDay = 24 * 60 * 60 * 1000;
        // A lastTimestamp of 0 means nothing has been reported yet, so the first preload reports
        // at once; otherwise at least 86,400,000 ms must pass. For example, with the last report
        // at T, a preload at T+23h skips reporting and one at T+25h reports.
        if (currentTime - lastTimestamp >= oneDay || lastTimestamp == 0) {
            // Counts limiter records since the stored report time rather than since a calendar day
            // boundary. The true flag is passed straight to countRecords.
            int preCount = frequencyLimiter.countRecords(lastTimestamp, true);
            // 统计上一天内的次数并上报
            new AdMonitorReport(data.getSplashAdCpIdCode(), data.getSplashAdSlotId(), data.getSplashDspId())
                .reportPreload(preCount);

            // Storing the report time makes the next report wait another full day.
            BrowserPreferenceManager.getInstance().setLastReportPreloadTime(currentTime);
        }
    }

    private boolean shouldPreloadAd(@NonNull SplashAdConfig data, boolean isFromScheduledTask) {
        if (!data.isSplashAdPreloadNeeded()) {
            Logger.infoLog(TAG, "isPreloadEnabled is false");
            return false;
        }

        long lastTime = BrowserPreferenceManager.getInstance().getLastPreloadTime();
        // The interval gate applies only to non-scheduled calls. For example, with a 10-minute
        // interval and the last preload 4 minutes ago, preLoadAd and the foreground event return
        // false while the scheduled task goes on.
        if (System.currentTimeMillis() - lastTime < data.getSplashAdPreloadRefreshIntervalMillis()
            && !isFromScheduledTask) {
            Logger.infoLog(TAG, "preload last time not fit");
            return false;
        }

        int maxIntervalThreshold = data.getSplashAdDailyPreloadThreshold();
        // Last gate: the limiter decides, given the config's daily threshold and 1L as the second
        // argument.
        return frequencyLimiter.checkLimit(maxIntervalThreshold, 1L);
    }

    /**
     * stop the preload schedule task and unregister the event handler
     */
    public void stopScheduledTask() {
        // cancel(true) may interrupt a preload already running on the scheduler thread. The
        // scheduler itself stays alive, so startScheduledTask can schedule again.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
            scheduledTask = null;
        }

        // Uses the same handler instance and both event codes that registerEventListener
        // registered.
        if (eventHandler != null) {
            BrowserDispatcher.getInstance().unregister(eventHandler,
                405, 406);
            eventHandler = null;
        }
    }

    /**
     * 启动后拉取配置后触发预加载动作
     *
     * @param data 广告数据
     */
    public void preLoadAd(@NonNull SplashAdConfig data, @Nullable String maxVersion) {
        Logger.infoLog(TAG, "start preLoadAd");
        // The config-loaded report is sent before any check, so it goes out even when preloading
        // is skipped.
        new AdMonitorReport(data.getSplashAdCpIdCode(), data.getSplashAdSlotId(), data.getSplashDspId())
            .reportConfigLoaded(maxVersion);

        // 每次后台配置拉取成功后，如果开屏展示配置为关闭，则直接跳过预加载
        if (!SplashAdHelper.isSplashAdAvailable()) {
            Logger.infoLog(TAG, "preLoadAd isSupportSplashAd is false");
            return;
        }

        // Passing false means a freshly fetched config cannot bypass the refresh interval.
        if (!shouldPreloadAd(data, false)) {
            Logger.infoLog(TAG, "shouldPreloadAd is false");
            return;
        }

        preloadAd(data);
    }

    /**
     * start the periodic preload task
     */
    public void startScheduledTask() {
        // The SDK default splash mode is set before any check, so it applies even when the task is
        // not started.
        HiAdSplash.getInstance(AppContextHolder.getAppContext()).setDefaultSplashMode(DEFAULT_SPLASH_MODE);
        SplashAdConfig data  = OpenAdConfigCache.getInstance().getAdConfig();
        // A missing config does not stop scheduling; only a config that disables preloading does.
        if (data != null && !data.isSplashAdPreloadNeeded()) {
            Logger.infoLog(TAG, "isPreloadEnabled is false");
            return;
        }

        // Without a config the period falls back to 600,000 ms (10 minutes); otherwise the
        // config's refresh interval is used.
        int interval = data == null ? 10 * 60 * 1000 : data.getSplashAdPreloadRefreshIntervalMillis();
        if (!SplashAdHelper.isSplashAdAvailable()) {
            Logger.infoLog(TAG, "isSupportSplashAd is false");
            return;
        }

        // Registration happens only after every early return, so a start that bailed out leaves
        // nothing for stopScheduledTask to unregister.
        registerEventListener();
        Logger.infoLog(TAG, "startScheduleTask interval: " + interval);

        // Runs after a 10-second delay and then every interval ms. For example, an interval of
        // 600,000 runs at 10 s, 610 s and 1210 s after the start.
        scheduledTask = scheduler.scheduleAtFixedRate(preloadTask,
            INITIAL_DELAY_MS, interval, TimeUnit.MILLISECONDS);
    }
}

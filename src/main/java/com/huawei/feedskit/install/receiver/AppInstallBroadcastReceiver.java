/*
 * Singleton broadcast receiver that tracks pending app installs by package name. Each install is
 * held as a soft reference to its AppInstallTaskInfo in a collection of at most 20 entries.
 * addObserver stores the task, records the time and restarts one delayed timeout task.
 * onReceiveMsg handles package-added broadcasts: it calls the matching callback's success method
 * and drops that entry. When the collection becomes empty, the timer is cancelled and the receiver
 * is unregistered from the application context. When the listening window has passed since the
 * last add, either the timer or onSwitchToFront sends a timeout to every remaining callback and
 * clears them all.
 */
package com.huawei.feedskit.install.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.install.model.AppInstallCallback;
import com.huawei.feedskit.install.model.AppInstallTaskInfo;
import com.huawei.feedskit.install.model.EvictCollection;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * app install broadcast receive
 */
public class AppInstallBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "AppInstallBroadcastReceiver";

    /**
     * Capacity of the pending-install collection. Adding a 21st distinct package evicts the one
     * added earliest.
     */
    private static final int MAX_CAPACITY = 20;

    /**
     * A single thread runs the timeout task, and startScheduleTask cancels the previous future
     * first, so at most one timeout is pending.
     */
    private final ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Handle to the pending timeout task. It stays null until the first addObserver schedules one.
     */
    @Nullable
    private ScheduledFuture<?> mScheduledFuture = null;

    /**
     * instance
     */
    @Nullable
    private static volatile AppInstallBroadcastReceiver instance;

    /**
     * Listening window in seconds. For example, 300 becomes 300000 ms, or five minutes. A value of
     * zero or below turns off both the timer and the over-time check.
     */
    private int packageAddedListenerMaxTime = 300;

    /**
     * lastAddObserveTime
     */
    private long latestAddObserveTime = 0L;

    /**
     * evictCollection
     */
    private final EvictCollection<String, SoftReference<AppInstallTaskInfo>> appInstallEvictCollection
        = new EvictCollection<>(MAX_CAPACITY);

    /**
     * get instance
     *
     * @return receiver
     */
    public static AppInstallBroadcastReceiver getInstance() {
        // The check and the creation run together under the class lock, so concurrent callers
        // share one instance.
        synchronized (AppInstallBroadcastReceiver.class) {
            if (instance == null) {
                instance = new AppInstallBroadcastReceiver();
            }
        }
        return instance;
    }

    /**
     * 获取listener的最大持续监听时间
     */
    private long getPackageAddedListenerMaxTime() {
        // Multiplying by a long keeps large second values from overflowing int arithmetic.
        return packageAddedListenerMaxTime * 1000L;
    }

    /**
     * 时间到期
     */
    private synchronized void afterScheduleTaskTimeout() {
        // Callbacks must be notified before the clear, because cancelAllObserver empties the map
        // that handleWithListeningTimeOut iterates.
        handleWithListeningTimeOut();
        cancelAllObserver();
    }

    /**
     * 清除所有监听listener并且注销广播
     */
    private void cancelAllObserver() {
        Logger.i(TAG, "cancel all observer.");
        // Clearing first leaves the collection empty, so removeObserver goes on to cancel the
        // timer and unregister.
        appInstallEvictCollection.clear();
        removeObserver();
    }

    /**
     * 清除单独的监听器
     *
     * @param packageName 包名
     */
    private void cancelObserver(String packageName) {
        Logger.i(TAG, "cancelObserver: remove install app, packageName = " + packageName);
        appInstallEvictCollection.remove(packageName);
        // The receiver is unregistered only if this was the last pending package; otherwise
        // listening and the timer continue.
        removeObserver();
    }

    private void cancelScheduleTask() {
        if (mScheduledFuture == null) {
            return;
        }
        mScheduledFuture.cancel(true);
    }

    /**
     * Example: with a window of 300 s, this becomes true once 300000 ms have passed since the most
     * recent addObserver, not the first.
     */
    private boolean isOverControlTime() {
        long maxTime = getPackageAddedListenerMaxTime();
        return maxTime > 0 && (System.currentTimeMillis() - latestAddObserveTime) >= maxTime;
    }

    /**
     * 移除observer
     */
    private void removeObserver() {
        // While any package is pending, the receiver stays registered and the timer keeps running.
        if (!appInstallEvictCollection.isEmpty()) {
            return;
        }
        cancelScheduleTask();
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; here that is only logged as a warning.
            ContextUtils.getApplicationContext().unregisterReceiver(instance);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "IllegalArgumentException: Receiver not registered");
        }
    }

    private void startScheduleTask() {
        // Each add restarts the countdown, so the delay always runs from the latest add.
        cancelScheduleTask();
        long delayTime = getPackageAddedListenerMaxTime();
        if (delayTime <= 0) {
            Logger.i(TAG, "scheduled task: add listener max time is not greater than 0.");
            return;
        }
        mScheduledFuture = scheduledExecutor.schedule(() -> {
            // The elapsed time is checked against latestAddObserveTime when the task runs;
            // everything times out only if the full window has passed.
            if (!isOverControlTime()) {
                Logger.i(TAG, "scheduled task: not over max time.");
                return;
            }
            afterScheduleTaskTimeout();
        }, delayTime, TimeUnit.MILLISECONDS);
    }

    /**
     * addObserver
     *
     * @param packageName package name
     * @param appInstallTaskInfo callback
     */
    public synchronized void addObserver(@NonNull String packageName,
        @NonNull AppInstallTaskInfo appInstallTaskInfo) {
        Logger.i(TAG, "addObserver: add install app, packageName = " + packageName);
        // Adding an existing package moves it to newest. The soft reference lets the task info be
        // collected under memory pressure.
        appInstallEvictCollection.add(packageName, new SoftReference<>(appInstallTaskInfo));
        latestAddObserveTime = System.currentTimeMillis();
        startScheduleTask();
    }

    /**
     * onReceiveMsg
     *
     * @param context context
     * @param intent  intent
     */
    @Override
    public synchronized void onReceiveMsg(Context context, Intent intent) {
        Logger.i(TAG, "onReceiveMsg");
        if (intent == null || intent.getAction() == null) {
            return;
        }
        // Only package-added broadcasts are handled. Their data URI has the form package:<name>,
        // so the scheme-specific part is the package name.
        if (!TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            Logger.w(TAG, "action invalid");
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String packageName = UriUtils.getSchemeSpecificPart(uri);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // Installs of packages nobody is observing are ignored.
        SoftReference<AppInstallTaskInfo> element = appInstallEvictCollection.get(packageName);
        if (element == null) {
            Logger.w(TAG, "onAppInstalled: appInstallCallback is null.");
            return;
        }

        // If the soft reference was cleared, the method returns without removing the entry; it
        // remains until a timeout, eviction or clear.
        AppInstallTaskInfo appInstallTaskInfo = element.get();
        if (appInstallTaskInfo == null || packageName == null) {
            Logger.w(TAG, "onAppInstall is null or packageName is nul");
            return;
        }
        Logger.i(TAG, "onAppInstalled: app installed successfully.");

        // The callback is optional, and the entry is removed whether or not it exists.
        Optional.ofNullable(appInstallTaskInfo.getCallback())
            .ifPresent(callBack -> callBack.onAppInstalledSuccessfully(appInstallTaskInfo.getTaskId()));

        cancelObserver(packageName);
    }

    /**
     * on switch to front
     */
    public void onSwitchToFront() {
        // Same check as the timer. Returning to the front 301 s after the last add, with a 300 s
        // window, times out and clears every pending install.
        if (!isOverControlTime()) {
            Logger.i(TAG, "onSwitchToFront: not over max time.");
            return;
        }
        afterScheduleTaskTimeout();
    }

    private void handleWithListeningTimeOut() {
        // getMap gives the live map, and iteration must finish before any clear. Entries whose
        // reference was cleared or that have no callback are skipped.
        Map<String, SoftReference<AppInstallTaskInfo>> appInstallTaskInfoMap = appInstallEvictCollection.getMap();
        if (appInstallTaskInfoMap == null) {
            return;
        }
        for (Map.Entry<String, SoftReference<AppInstallTaskInfo>> entry : appInstallTaskInfoMap.entrySet()) {
            Optional.of(entry).map(Map.Entry::getValue).map(SoftReference::get).map(AppInstallTaskInfo::getCallback)
                .ifPresent(AppInstallCallback::handleWithListeningTimeOut);
        }
    }

    /**
     * The value is in seconds. It applies to the next startScheduleTask and to later over-time
     * checks.
     */
    public void setPackageAddedListenerMaxTime(int packageAddedListenerMaxTime) {
        this.packageAddedListenerMaxTime = packageAddedListenerMaxTime;
    }

}

/*
 * Static helpers that decide whether browser cloud sync is possible and enabled, and that start
 * syncs. The capability check tests, in order, the OS level, e-ink device, cross-package install,
 * presence of the sync provider, and service mode. Enablement combines a feature bit read from
 * CloudSync with the per-type switches. Local changes go through the report executor either into a
 * delayed timer (20 s for bookmarks, 3 min for history) or into an immediate start on the bookmark
 * timer. When a timer fires, doSyncData starts BrowserSyncManager unless a data clean is required,
 * and each scheduled or immediate sync also clears the pending flag and reports its reason.
 */
package com.huawei.browser.sync;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.browser.utils.GuideCloudSyncUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.EinkDeviceUtil;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.sync.logic.CloudSync;

public class CloudSyncUtils {
    private static final String TAG = "BrowserCloudSyncUtils";
    /**
     * Scene value passed by every sync this class starts.
     */
    static final int SCENE_DEFAULT = 0;

    private static final String BOOKMARK_LOCAL_CHANGE_REASON = "bookmarkLocalChange";

    private static final String HISTORY_LOCAL_CHANGE_REASON = "historyLocalChange";

    static final String CLOUD_CHANGE_REASON = "cloudChange";

    /**
     * Content URI of the system sync provider; it is first checked for safety and then for whether
     * a client can be acquired.
     */
    private static final String SWITCH_STATE_URI =
            "content://com.huawei.android.sync.syncProvider/switchState";

    static final String OPEN_BUTTON_KEY = "openButton";

    /**
     * Bookmark timer delay: 20000 ms, that is 20 seconds.
     */
    private static final int BOOKMARK_SYNC_DELAY_MS = 20000;

    /**
     * History timer delay: 180000 ms, that is 3 minutes.
     */
    private static final int HISTORY_SYNC_DELAY_MS = 180000;

    private static final String HI_DISK_PACKAGE = "com.huawei.hidisk";

    private static final String SYNC_SETTING_ACTIVITY =
            "com.huawei.android.hicloud.ui.activity.NewHiSyncSettingActivity";

    /**
     * Used both as the bit mask on the sync feature value and as the switch-state value that means
     * on.
     */
    private static final int SYNC_ENABLED_FLAG = 1;

    private static final String BROWSER_SYNC_TYPE = "browser";

    /**
     * The cached result of the provider safety check, valid only once providerChecked is true;
     * both fields are read and written only under LOCK.
     */
    private static boolean providerAvailable;

    private static boolean providerChecked;

    private static final Object LOCK = new Object();

    /**
     * Bookmark and history changes each have their own timer and delay; immediate syncs, whatever
     * data changed, always go through the bookmark timer.
     */
    private static SyncTimer bookmarkSyncTimer = new SyncTimer(BOOKMARK_SYNC_DELAY_MS);

    private static SyncTimer historySyncTimer = new SyncTimer(HISTORY_SYNC_DELAY_MS);

    @WorkerThread
    public static boolean isBookmarkSyncEnabled() {
        if (!isSyncFeatureEnabled()) {
            return true;
        }
        return CloudSyncSwitchManager.getInstance().isBookmarkSwitchOpen();
    }

    @WorkerThread
    public static boolean isHistorySyncEnabled() {
        // Without the feature bit the browser's own history preference decides, so history has no
        // always-on fallback as bookmarks do.
        if (!isSyncFeatureEnabled()) {
            return BrowserPreferenceManager.getInstance().isHistorySyncSwitchOn();
        }
        return CloudSyncSwitchManager.getInstance().isHistorySwitchOpen();
    }
    
    public static boolean isCloudSyncSupported() {
        // The cheap checks run first, so the provider lookup, which acquires a client, happens
        // only after the OS, device and package tests pass.
        if (EmuiBuildVersion.getEmuiSdkInt() < 14) {
            Logger.warnLog(TAG, "sync not support less than 8");
            return false;
        }
        if (EinkDeviceUtil.isEinkDevice()) {
            Logger.infoLog(TAG, "is eink device not support sync data");
            return false;
        }
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            Logger.infoLog(TAG, "is cross package not support sync data");
            return false;
        }
        if (!isSyncProviderEnabled(AppContextHolder.getAppContext())) {
            Logger.warnLog(TAG, "sync provider not enabled");
            return false;
        }
        if (BrowserPreferenceManager.getInstance().getAppServiceMode() == 0) {
            Logger.infoLog(TAG, "trial service mode not support sync data");
            return false;
        }
        return true;
    }

    @WorkerThread
    public static boolean isSyncFeatureEnabled() {
        int syncFeature = CloudSync.getSyncFeature(AppContextHolder.getAppContext());
        Logger.infoLog(TAG, "syncFeature: " + syncFeature);
        // Tests bit 0 only: a feature value of 3 (binary 11) gives 3 & 1 = 1, enabled, while 2
        // gives 0, disabled.
        return (syncFeature & SYNC_ENABLED_FLAG) == SYNC_ENABLED_FLAG;
    }

    public static boolean isSyncAvailable() {
        return !ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext()) && isBrowserSwitchOn();
    }

    private static void doSyncData(int scene) {
        // Timer-fired syncs land here through SyncTimer.onTimer, so they are also skipped while a
        // data clean is required.
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "it is now in the OfflineMode, not support syncData");
            return;
        }
        Logger.infoLog(TAG, "Start to sync data");
        BrowserSyncManager.getInstance().startSync(scene);
    }

    private static void reportSyncReason(String reason) {
        // Sends an event with the sync manager's uuid and the trigger reason, so each sync request
        // can be traced.
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport(
                        null,
                        "101_011001",
                        "uuid=" + BrowserSyncManager.getInstance().getUuid() + ", reason=" + reason));
    }

    @WorkerThread
    public static int clearSyncTag(Context context, String syncId, String syncTag) {
        int rs = CloudSync.clearSyncTag(context, syncId, syncTag);
        Logger.infoLog(TAG, "clearSyncTag dataType: " + syncTag + " result: " + rs);
        return rs;
    }

    @NonNull
    public static Intent createSyncSettingIntent() {
        Intent intent = new Intent();
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP reuses an existing
        // settings activity in the task by clearing what lies above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(HI_DISK_PACKAGE, SYNC_SETTING_ACTIVITY));
        return intent;
    }

    @WorkerThread
    public static int getCloudSyncSwitchState(Context context, String syncId, boolean waitCompleted) {
        int result = CloudSync.getSwitchState(context, syncId, waitCompleted);
        Logger.infoLog(TAG, "getCloudSyncSwitchState: " + result);
        return result;
    }

    /**
     * Starts the bookmark timer with no delay; the timer, not this method, then calls doSyncData.
     */
    static void syncImmediately(final int scene, final String reason) {
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "immediatelySyncData it is now in the OfflineMode");
            return;
        }
        Logger.infoLog(TAG, "Immediately synchronize data");
        // The pending-sync preference is reset before the start, as both delayed paths also do.
        BrowserPreferenceManager.getInstance().setCloudSyncPending(false);
        bookmarkSyncTimer.startImmediateSync(scene);
        reportSyncReason(reason);
    }

    public static void triggerBookmarkSync() {
        // Moved to the report executor because the enable check queries CloudSync and is marked
        // for worker threads.
        AppExecutors.getInstance().getReport().submit(() -> syncBookmarkIfEnabled());
    }

    public static void triggerHistorySync() {
        AppExecutors.getInstance().getReport().submit(() -> syncHistoryIfEnabled());
    }

    private static boolean isSyncProviderSafe(Context context) {
        // The lock makes check-and-set atomic, so the safety check runs at most once per process;
        // a false result is cached as well and never retried.
        synchronized (LOCK) {
            if (providerChecked) {
                return providerAvailable;
            }
            providerAvailable = PackageUtils.isSafeContentProvider(context, Uri.parse(SWITCH_STATE_URI));
            providerChecked = true;
            return providerAvailable;
        }
    }

    private static boolean isSyncProviderEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            return false;
        }
        if (!isSyncProviderSafe(context)) {
            return false;
        }
        // try-with-resources closes the client. Acquiring it only tests that the provider exists:
        // a null client, or any exception, yields false.
        try (ContentProviderClient client = context.getContentResolver()
                .acquireUnstableContentProviderClient(Uri.parse(SWITCH_STATE_URI))) {
            long currentTime = System.currentTimeMillis();
            Logger.infoLog(TAG, "isSyncProviderEnabled cost time: " + (currentTime - startTime));
            return client != null;
        } catch (Exception e) {
            Logger.errorLog(TAG, "acquire sync provider client error: " + e.toString());
            return false;
        }
    }

    public static boolean isBrowserSwitchOn() {
        // True only when the browser sync type reports exactly 1; any other value counts as off.
        return CloudSync.getSwitchState(AppContextHolder.getAppContext(), BROWSER_SYNC_TYPE) == SYNC_ENABLED_FLAG;
    }

    public static void openCloudSyncSettings(Activity context) {
        // Failures to start the activity, such as when the target is not installed, are logged and
        // swallowed.
        try {
            Intent intent = createSyncSettingIntent();
            Logger.infoLog(TAG, "jump to CloudSync");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.errorLog(TAG, "jump to CloudSync error:" + e.getMessage());
        }
    }

    private static void syncBookmarkIfEnabled() {
        if (!isBookmarkSyncEnabled()) {
            Logger.infoLog(TAG, "bookmark switch is off");
            return;
        }
        // Immediate path for local bookmark changes; scheduleBookmarkSync is the delayed
        // counterpart.
        CloudSyncUtils.syncImmediately(SCENE_DEFAULT, CloudSyncUtils.BOOKMARK_LOCAL_CHANGE_REASON);
    }

    private static void syncHistoryIfEnabled() {
        if (!isHistorySyncEnabled()) {
            Logger.infoLog(TAG, "history switch is off");
            return;
        }
        CloudSyncUtils.syncImmediately(SCENE_DEFAULT, CloudSyncUtils.HISTORY_LOCAL_CHANGE_REASON);
    }

    private static void prepareBookmarkSync() {
        if (!isBookmarkSyncEnabled()) {
            Logger.infoLog(TAG, "bookmark switch is off");
            return;
        }
        Logger.infoLog(TAG, "Prepare to synchronize data");
        BrowserPreferenceManager.getInstance().setCloudSyncPending(false);
        // Starts the 20 s bookmark timer; the reason is reported now, before the sync actually
        // runs.
        bookmarkSyncTimer.startDelayedSync(SCENE_DEFAULT);
        reportSyncReason(BOOKMARK_LOCAL_CHANGE_REASON);
    }
    
    private static void prepareHistorySync() {
        if (!isHistorySyncEnabled()) {
            Logger.infoLog(TAG, "history switch is off");
            return;
        }
        Logger.infoLog(TAG, "prepareToSyncByHistory");
        BrowserPreferenceManager.getInstance().setCloudSyncPending(false);
        // History uses its own 3 min timer object, so it does not change the bookmark timer's
        // delay.
        historySyncTimer.startDelayedSync(SCENE_DEFAULT);
        reportSyncReason(HISTORY_LOCAL_CHANGE_REASON);
    }

    public static void scheduleBookmarkSync() {
        AppExecutors.getInstance().getReport().submit(() -> prepareBookmarkSync());
    }

    public static void scheduleHistorySync() {
        AppExecutors.getInstance().getReport().submit(() -> prepareHistorySync());
    }

    @WorkerThread
    public static int setCloudSyncSwitchState(Context context, String syncId, int switchState) {
        int result = CloudSync.setSwitchState(context, syncId, switchState);
        Logger.infoLog(TAG, "setCloudSyncSwitchState state: " + switchState + " result: " + result);
        return result;
    }

    /**
     * Guide type 0. A guide is shown when the browser switch is off, or when it is on with the
     * feature bit set and the bookmark switch off. With the switch on and no feature bit,
     * bookmarks already sync, so no guide is shown.
     */
    public static boolean shouldGuideBookmarkSync() {
        if (!isSyncGuideAllowed(0)) {
            return false;
        }
        if (!isBrowserSwitchOn()) {
            return true;
        }
        return isSyncFeatureEnabled() && !CloudSyncSwitchManager.getInstance().isBookmarkSwitchOpen();
    }

    private static boolean isSyncGuideAllowed(int guideType) {
        if (!isCloudSyncSupported()) {
            return false;
        }
        if (!GuideCloudSyncUtil.shouldShowGuide(guideType)) {
            Logger.warnLog(TAG, "sync guide not match rules");
            return false;
        }
        return true;
    }

    /**
     * Offered only when sync is supported and the browser switch is not yet on.
     */
    public static boolean canOpenCloudSync() {
        if (!isCloudSyncSupported()) {
            Logger.infoLog(TAG, "not support cloud sync");
            return false;
        }
        if (isBrowserSwitchOn()) {
            Logger.infoLog(TAG, "browser cloud sync has opened");
            return false;
        }
        return true;
    }

    public static boolean shouldGuideHistorySync() {
        // Same rules as the bookmark guide, using guide type 1 and the history switch.
        if (!isSyncGuideAllowed(1)) {
            return false;
        }
        if (!isBrowserSwitchOn()) {
            return true;
        }
        return isSyncFeatureEnabled() && !CloudSyncSwitchManager.getInstance().isHistorySwitchOpen();
    }

    /**
     * Carries the scene value that doSyncData receives. Each start call overwrites
     * pendingSyncReason before starting, so the latest call decides the scene used when the timer
     * fires.
     */
    private static class SyncTimer extends ResetableTimer {
        private int pendingSyncReason;

        SyncTimer(long timeout) {
            super(timeout);
        }

        void startDelayedSync(int syncReason) {
            pendingSyncReason = syncReason;
            super.startDelay();
        }

        void startImmediateSync(int syncReason) {
            pendingSyncReason = syncReason;
            super.startNoDelay();
        }

        @Override
        public void onTimer() {
            CloudSyncUtils.doSyncData(pendingSyncReason);
        }
    }
}

/*
 * Handles the cloud service's start-sync and stop-sync broadcasts for browser data. Each message
 * must pass the cloud validity check and the offline data-clean check, and must carry a "browser"
 * sync type. A start message waits for the bookmark model to initialize. Then, on the database
 * executor, it clears the sync tag for the open-button scene, turns the cloud sync switch on and
 * syncs at once. A stop message turns the switch off, ends the running sync and clears the tag on
 * the same executor.
 */
package com.huawei.browser.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.browser.bookmarks.BookmarkModel;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.sync.switchsetting.CloudSyncSwitchManager;
import com.huawei.hicloud.sync.logic.CloudSync;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

public class HwCloudSyncReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "HwCloudSyncReceiver";

    public static final String ACTION_START_SYNC = "com.huawei.android.hicloud.intent.STARTSYNC";

    public static final String ACTION_STOP_SYNC = "com.huawei.android.hicloud.intent.STOPSYNC";

    private static final int SCENE_OPEN_BUTTON = 1;

    private static final int SCENE_CLOUD_CHANGE = 2;

    private static void syncDataNow(int syncScene, String reason) {
        // Only the open-button scene clears the sync tag. A cloud-change sync keeps it.
        if (syncScene == SCENE_OPEN_BUTTON) {
            // Clear up the browser sync tag
            BrowserSyncManager.getInstance().clearSyncTagIfNeeded();
        }
        CloudSyncSwitchManager.getInstance().turnCloudSyncOn();
        CloudSyncUtils.syncImmediately(syncScene, reason);
    }

    private static void stopSync() {
        CloudSyncSwitchManager.getInstance().turnCloudSyncOff();
        BrowserSyncManager.getInstance().endSync();
        BrowserSyncManager.getInstance().clearSyncTagIfNeeded();
    }

    /**
     * Receiver Msg
     *
     * @param context context
     * @param intent intent
     */
    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        // Every action is dropped while the cloud check fails or offline data cleaning is
        // required, before the action is even read.
        if (!CloudSync.checkHiCloudValidate(context)) {
            Logger.warnLog(TAG, "hiCloud sync not validate");
            return;
        }
        if (ServiceLocationManager.getInstance().isDataCleanRequired()) {
            Logger.infoLog(TAG, "onReceiveMsg It is now in the OfflineMode");
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            Logger.infoLog(TAG, "action is empty");
            return;
        }
        Logger.infoLog(TAG, "action:" + action);
        if (ACTION_START_SYNC.equals(action)) {
            Logger.infoLog(TAG, "Browser start synchronize");

            String syncType = intent.getStringExtra("syncType");
            // A missing scene extra counts as the open-button scene.
            final int syncScene = intent.getIntExtra("syncScene", SCENE_OPEN_BUTTON);
            Logger.infoLog(TAG, "syncScene: " + syncScene);
            if (!"browser".equals(syncType)) {
                Logger.infoLog(TAG, "syncType is not compared!");
                return;
            }
            final BookmarkModel bookmarkModel = BookmarkModel.getInstance();
            // Initialization is started before whenInitialized is used to wait for its result.
            bookmarkModel.ensureInitialized();
            BookmarkModel.getInstance().whenInitialized(
                succeed -> handleBookmarkInit(syncScene, succeed));
        } else {
            // Any action other than start or stop is logged and ignored.
            if (ACTION_STOP_SYNC.equals(action)) {
                Logger.infoLog(TAG, "Browser stop synchronize");
                String syncType = intent.getStringExtra("syncType");
                if (!"browser".equals(syncType)) {
                    return;
                }
                // Runs on the database executor, the same one that runs start-sync work.
                AppExecutors.getInstance().getDb().submit(HwCloudSyncReceiver::stopSync);
            }
        }
    }

    private static void handleBookmarkInit(int syncScene, boolean succeed) {
        // A failed bookmark initialization ends the start request without syncing or turning the
        // switch on.
        if (!succeed) {
            Logger.infoLog(TAG, "bookmark model init failed");
            return;
        }
        // Any scene other than 2 keeps the "openButton" reason, so scene 5 still reports
        // openButton. Only scene 1 also clears the sync tag in syncDataNow.
        String reason = "openButton";
        if (syncScene == SCENE_OPEN_BUTTON) {
        } else if (syncScene == SCENE_CLOUD_CHANGE) {
            reason = "cloudChange";
        }

        Logger.infoLog(TAG, "immediatelySyncData reason: " + reason);
        // The lambda below needs an effectively final copy of the reason.
        final String finalReason = reason;
        AppExecutors.getInstance().getDb().submit(() -> syncDataNow(syncScene, finalReason));
    }
}

/*
 * Reacts to the cancel, pause and resume broadcasts sent from download notification buttons.
 * onReceiveMsg filters the action through isActionHandled. handleNotificationAction then finds the
 * stored entry by the content id in the intent extra and calls the matching DownloadManager
 * operation with that entry's id. Pause and resume share one debounce timestamp on this receiver
 * instance, while cancel skips it.
 */
package com.huawei.hicloud.download.notification;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;

/**
 * Listener of button clicking on notification
 */
public class DownloadBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "DownloadBroadcastReceiver";

    /**
     * Window in milliseconds within which a repeated pause or resume is dropped.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;

    /**
     * Time of the last accepted pause or resume. It is per instance, so the debounce only spans
     * broadcasts delivered to this same receiver object.
     */
    private long mLastClickTime = 0;

    /**
     * Returns null when the extra is absent, and that null is passed to the preference lookup
     * unchanged.
     */
    private static String getContentIdFromIntent(Intent intent) {
        if (!intent.hasExtra("com.huawei.browser.download.DownloadContentId_Id")) {
            return null;
        }
        return IntentUtils.safeGetStringExtra(intent, "com.huawei.browser.download.DownloadContentId_Id");
    }

    private DownloadSharedPreferenceEntry getDownloadEntryFromIntent(Intent intent) {
        String contentId = getContentIdFromIntent(intent);
        return DownloadSharedPreferenceHelper.getInstance().getDownloadSharedPreferenceEntry(contentId);
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        Logger.i(TAG, "onReceiveMsg");
        if (!isActionHandled(intent)) {
            Logger.e(TAG, "isActionHandled false");
            return;
        }

        handleNotificationAction(intent);
    }

    /**
     * Only the three notification actions pass; a null intent, a null action or any other action
     * yields false.
     */
    boolean isActionHandled(Intent intent) {
        if (intent == null) {
            return false;
        }

        boolean isSupportedAction = false;
        final String action = intent.getAction();
        if ("com.huawei.browser.download.DOWNLOAD_CANCEL".equals(action)
                || "com.huawei.browser.download.DOWNLOAD_PAUSE".equals(action)
                || "com.huawei.browser.download.DOWNLOAD_RESUME".equals(action)) {
            isSupportedAction = true;
        }
        return isSupportedAction;
    }

    void handleNotificationAction(Intent intent) {
        final String action = intent.getAction();
        if (StringUtils.isEmpty(action)) {
            Logger.e(TAG, "action is empty");
            return;
        }

        Logger.i(TAG, "handleNotificationAction, action: " + action);
        DownloadSharedPreferenceHelper downloadSharedPreferenceHelper = DownloadSharedPreferenceHelper.getInstance();
        DownloadSharedPreferenceEntry shareEntry = getDownloadEntryFromIntent(intent);
        // An unknown content id ends here, before the debounce timestamp or the download manager
        // is touched.
        if (shareEntry == null) {
            Logger.e(TAG, "procNotificationAction entry is null");
            return;
        }

        if (TextUtils.equals(action, "com.huawei.browser.download.DOWNLOAD_PAUSE") || TextUtils.equals(action,
                "com.huawei.browser.download.DOWNLOAD_RESUME")) {
            final long currentTime = System.currentTimeMillis();
            // Example: a click is accepted at 10000 ms; a pause at 10300 ms gives a difference of
            // 300, which is below 500, so it is dropped. A pause at 10600 ms passes and becomes
            // the new timestamp. Math.abs also treats a backwards clock step as a gap.
            if (Math.abs(currentTime - mLastClickTime) < MIN_CLICK_DELAY_TIME) {
                return;
            }
            mLastClickTime = currentTime;
        }

        switch (action) {
            case "com.huawei.browser.download.DOWNLOAD_CANCEL":
                DownloadManager.getInstance(ContextUtils.getApplicationContext()).cancel(shareEntry.id);
                break;
            case "com.huawei.browser.download.DOWNLOAD_PAUSE":
                DownloadManager.getInstance(ContextUtils.getApplicationContext()).pause(shareEntry.id);
                break;
            case "com.huawei.browser.download.DOWNLOAD_RESUME":
                // The entry is stored again with both boolean flags set to true and its other
                // fields copied, before the resume request is made.
                DownloadSharedPreferenceEntry entryToBeResumed = new DownloadSharedPreferenceEntry(shareEntry.id,
                        shareEntry.notificationId, true, shareEntry.fileName, true, shareEntry.isTransient);
                downloadSharedPreferenceHelper.addOrReplaceSharedPreferenceEntry(entryToBeResumed);
                DownloadManager.getInstance(ContextUtils.getApplicationContext()).resume(shareEntry.id, 2);
                break;
            default:
                break;
        }
    }
}

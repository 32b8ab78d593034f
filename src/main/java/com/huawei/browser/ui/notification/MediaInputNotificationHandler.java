/*
 * Shows one ongoing notification per tab while a page uses the microphone, the camera or both, and
 * keeps a group summary notification with id 100000 while other notifications of the "MediaInput"
 * group are active. onMediaStateChanged passes straight to updateNotification. That method cancels
 * the tab's notification and, when media is still in use and the type has changed, posts a new
 * one; tapping it opens this app's main activity with that tab's id. Posting a tab notification
 * also posts the summary if it is absent. Every cancel schedules a delayed check on the UI thread
 * that removes the summary once no other group member is active. mCurrentMediaType is one field
 * for all tabs and holds the last type handled.
 */
package com.huawei.browser.ui.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.R;
import com.huawei.browser.TabOpenType;
import com.huawei.browser.log.Logger;
import com.huawei.browser.notifications.ChromeNotificationBuilder;
import com.huawei.browser.notifications.NotificationBuilderFactory;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.webview.UriUtil;

/**
 * Notification handler for media input.
 */
public class MediaInputNotificationHandler {

    private static final String TAG = "MediaInputNotificationHandler";

    /**
     * The mediaType argument is compared with these codes. NONE is below every valid code, which
     * is what the mediaType > MEDIA_TYPE_NONE test in updateNotification relies on.
     */
    private static final int MEDIA_TYPE_NONE = -1;

    private static final int MEDIA_TYPE_MICROPHONE = 0;

    private static final int MEDIA_TYPE_CAMERA = 1;

    private static final int MEDIA_TYPE_CAMERA_AND_MICROPHONE = 2;

    /**
     * Delay before checking whether the summary can go. The check runs as a later UI-thread task
     * rather than inside destroyNotification, so a notification posted right after a cancel is
     * counted in time.
     */
    private static final long SUMMARY_CLEANUP_DELAY_MS = 100L;

    // Updates with this media type are skipped.
    private int mCurrentMediaType = MEDIA_TYPE_NONE;

    /**
     * Null when the service lookup gives nothing usable. createNotification, destroyNotification
     * and cleanupSummaryNotification each check it and do nothing when it is null.
     */
    @Nullable
    private NotificationManager mNotificationManager;

    public MediaInputNotificationHandler() {
        mNotificationManager = ClassCastUtils.cast(
                getContext().getSystemService(Context.NOTIFICATION_SERVICE),
                NotificationManager.class);
    }

    /**
     * Builds an ACTION_MAIN intent restricted to this app's package. It carries the app id, the
     * tab id under the BRING_TAB_TO_FRONT name, and the incognito flag.
     */
    private Intent createTabIntent(int tabId, boolean isIncognito) {
        String appId = getContext().getPackageName();
        Intent tabIntent = new Intent(Intent.ACTION_MAIN);
        tabIntent.putExtra("com.android.browser.application_id", appId);
        tabIntent.putExtra(TabOpenType.BRING_TAB_TO_FRONT.name(), tabId);
        tabIntent.putExtra("com.huawei.browser.tab.incognito", isIncognito);
        SafeIntentUtils.safeSetPackage(tabIntent, appId);
        return tabIntent;
    }

    private void createNotification(int tabId, int mediaType, String url, boolean isIncognito) {
        if (mNotificationManager == null) {
            Logger.p(TAG, "createNotification: null mNotificationManager");
            return;
        }

        Logger.p(TAG, "createNotification " + tabId);

        ChromeNotificationBuilder builder =
                NotificationBuilderFactory.createBuilder("media")
                        .setAutoCancel(false)
                        .setOngoing(true)
                        .setGroup("MediaInput")
                        .setSmallIcon(R.drawable.browser_notification_icon)
                        .setLocalOnly(true);

        // Set up intent when media input starts notification is clicked.
        Intent intent = createTabIntent(tabId, isIncognito);
        // The tab id is the request code, so each tab gets its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a later call for the same tab replace that PendingIntent's
        // extras.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(getContext(), tabId, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pendingIntent);

        // Set up the title and description of the notification.
        builder.setContentTitle(getContentText(mediaType));
        builder.setContentText(getOriginForUrl(url));

        // The notification id equals tabId, which is how destroyNotification(tabId) cancels
        // exactly this notification.
        mNotificationManager.notify(tabId, builder.build());

        // The summary is posted after the child notification.
        createSummaryNotification(mNotificationManager);
    }

    /**
     * Posts the summary notification of the media input group unless one is already shown.
     */
    private void createSummaryNotification(@NonNull NotificationManager notificationManager) {
        // Only the id is checked, so any active notification with id 100000 counts as the summary.
        if (hasSummaryNotification(notificationManager)) {
            return;
        }

        Logger.p(TAG, "createSummaryNotification");

        ChromeNotificationBuilder notificationBuilder =
                NotificationBuilderFactory.createBuilder("media")
                        .setAutoCancel(false) // Setting false to avoid clear when user has clicked.
                        .setOngoing(true)
                        .setSmallIcon(R.drawable.browser_notification_icon)
                        .setGroup("MediaInput")
                        .setGroupSummary(true)
                        .setLocalOnly(true);

        Notification summaryNotification = notificationBuilder.build();

        // 100000 is the summary id. hasSummaryNotification looks for it, hasMediaNotifications
        // skips it, and cancelSummaryIfEmpty cancels it.
        notificationManager.notify(100000, summaryNotification);
    }


    private void cancelSummaryIfEmpty(@NonNull NotificationManager notificationManager) {
        if (!hasMediaNotifications(notificationManager)) {
            notificationManager.cancel(100000);
        }
    }


    /**
     * Counts active notifications in the "MediaInput" group, skipping the summary. Example: active
     * ids 5 and 100000, both in the group, give a count of 1 and so true; the summary alone gives
     * 0 and so false.
     */
    private boolean hasMediaNotifications(@NonNull NotificationManager notificationManager) {
        int notifications = 0;

        StatusBarNotification[] statusBarNotifications;

        statusBarNotifications = notificationManager.getActiveNotifications();

        for (StatusBarNotification statusBarNotification : statusBarNotifications) {
            Notification notification = statusBarNotification.getNotification();
            if (notification == null) {
                continue;
            } else if (!StringUtils.equals(notification.getGroup(), "MediaInput")) {
                continue;
            }

            // Summary notification is added to media input group, excluded from the count.
            if (statusBarNotification.getId() == 100000) {
                continue;
            }

            notifications++;
        }

        return notifications > 0;
    }

    private boolean hasSummaryNotification(@NonNull NotificationManager notificationManager) {
        StatusBarNotification[] statusBarNotifications;
        statusBarNotifications = notificationManager.getActiveNotifications();
        for (StatusBarNotification statusBarNotification : statusBarNotifications) {
            if (statusBarNotification.getId() == 100000) {
                return true;
            }
        }

        return false;
    }

    private String getOriginForUrl(String url) {
        if (URLUtil.isHttpUrl(url)) {
            String host = UriUtil.getHostByURI(url);
            if (!StringUtils.isEmpty(host)) {
                return "http://" + host;
            } else {
                return "";
            }
        } else if (URLUtil.isHttpsUrl(url)) {
            String host = UriUtil.getHostByURI(url);
            if (!StringUtils.isEmpty(host)) {
                return "https://" + host;
            } else {
                return "";
            }
        } else {
            return url;
        }
    }

    private Context getContext() {
        return AppContextHolder.getAppContext();
    }

    private String getContentText(int mediaType) {
        // -1 marks an unknown media type. It makes the method log the case and return an empty
        // title.
        int msg = -1; // no string

        if (mediaType == MEDIA_TYPE_MICROPHONE) {
            msg = R.string.notification_website_using_microphone;
        } else if (mediaType == MEDIA_TYPE_CAMERA) {
            msg = R.string.notification_website_using_camera;
        } else if (mediaType == MEDIA_TYPE_CAMERA_AND_MICROPHONE) {
            msg = R.string.notification_website_using_camera_and_microphone;
        }

        if (msg <= -1) {
            Logger.c(TAG, "getNotificationContentText: NO_MEDIA type");
            return "";
        }

        return getContext().getResources().getString(msg);
    }

    /**
     * Cancels the summary notification when no media input notification is left.
     */
    private void cleanupSummaryNotification() {
        NotificationManager notificationManager = mNotificationManager;
        if (notificationManager != null) {
            cancelSummaryIfEmpty(notificationManager);
        }
    }


    /**
     * Example: microphone (0) for tab 3 with mCurrentMediaType at -1 stores 0, cancels tab 3's
     * notification and posts a new one. The same call again returns early. Camera (1) next cancels
     * the notification and reposts it. hasMedia false resets the type to NONE and cancels.
     */
    private void updateNotification(int tabId, String url, int mediaType, boolean hasMedia,
                                    boolean isIncognito) {
        Logger.p(TAG, "updateNotification " + tabId
                + ", mediaType: " + mediaType + ", isInput: " + hasMedia
                + ", isIncognito: " + isIncognito);
        if (!hasMedia) {
            mCurrentMediaType = MEDIA_TYPE_NONE;
            destroyNotification(tabId);
            return;
        }

        if (mCurrentMediaType == mediaType) {
            Logger.p(TAG, "updateNotification: not need update");
            return;
        }

        // Update notification.
        mCurrentMediaType = mediaType;
        // The delayed summary check scheduled by this cancel runs after the notification below is
        // posted, so the summary stays when the tab's notification is only being replaced.
        destroyNotification(tabId);

        // A mediaType of NONE or below leaves the tab with no notification.
        if (mediaType > MEDIA_TYPE_NONE) {
            createNotification(tabId, mediaType, url, isIncognito);
        }
    }

    /**
     * Remove the notification associate with the tab id.
     *
     * @param tabId int
     */
    public void destroyNotification(int tabId) {
        if (mNotificationManager == null) {
            Logger.p(TAG, "destroyNotification: null mNotificationManager");
            return;
        }
        Logger.p(TAG, "destroyNotification " + tabId);

        mNotificationManager.cancel(tabId);
        // cleanupSummaryNotification reads mNotificationManager again when it runs, and does
        // nothing if that is null.
        ThreadUtils.postOnUiThreadDelayed(() -> cleanupSummaryNotification(), SUMMARY_CLEANUP_DELAY_MS);
    }

    /**
     * On media state updated.
     *
     * @param tabId       int
     * @param url         String
     * @param mediaType   int
     * @param hasMedia    boolean
     * @param isIncognito boolean
     */
    @UiThread
    public void onMediaStateChanged(int tabId, String url, int mediaType, boolean hasMedia,
                                    boolean isIncognito) {
        updateNotification(tabId, url, mediaType, hasMedia, isIncognito);
    }
}

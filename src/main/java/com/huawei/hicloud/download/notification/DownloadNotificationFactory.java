/*
 * Builds the Android notifications shown for downloads. buildNotification turns a status code and
 * a DownloadUpdate into one per-download notification, and buildSummaryNotificationWithIcon builds
 * the summary that heads the shared "Downloads" group. Both use a NotificationBuilder on the
 * "downloads" channel and store the chosen small icon in an extras bundle under
 * EXTRA_NOTIFICATION_BUNDLE_ICON_ID. Both also attach a tap intent aimed at
 * EmptyNotificationProxyActivity that carries a content id. isHarmonyVersion4 turns on extra
 * progress styling for both kinds.
 */
package com.huawei.hicloud.download.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.download.R;
import com.huawei.hicloud.download.model.Progress;
import com.huawei.hicloud.download.utils.DownloadFileUtils;
import com.huawei.hicloud.download.utils.PreconditionsUtils;
import com.huawei.hicloud.download.utils.StringUtils;
import com.huawei.hicloud.secure.SafeIntentUtils;

class DownloadNotificationFactory {
    /**
     * Extras key under which each built notification records its small icon resource id, so code
     * that reads the extras can tell which state icon is shown.
     */
    static final String EXTRA_NOTIFICATION_BUNDLE_ICON_ID = "Chrome.NotificationBundleIconIdExtra";
    private static final int MAX_FILE_NAME_LENGTH = 25;

    /**
     * Creates an intent for the given action, limited to this app's package through
     * safeSetPackage. A null id is stored as an empty string, so the content id extra is always
     * present.
     */
    private static Intent buildActionIntent(Context context, String action, @Nullable String id) {
        Intent intent = new Intent(action);
        SafeIntentUtils.safeSetPackage(intent, context.getPackageName());
        intent.putExtra("com.huawei.browser.download.DownloadContentId_Id", id == null ? "" : id);
        return intent;
    }

    /**
     * Handles status 0 (in progress), 1 (paused), 2 (completed) and 4 (failed); any other value
     * leaves the content text empty and the icon id at -1. Statuses 1 and 2, and status 0 when
     * progress is present, require a notification id other than -1 and fail checkArgument
     * otherwise.
     */
    static Notification buildNotification(
        Context context, int downloadStatus, DownloadUpdate downloadUpdate) {
        NotificationBuilder notificationBuilderCreateNotificationBuilder =
            NotificationBuilderFactory.createNotificationBuilder("downloads");
        // Defaults shared by every state: the notification is shown only on this device, grouped
        // with the summary and dismissed on tap. The in-progress and paused branches turn
        // auto-cancel off again.
        NotificationBuilder groupNotificationBuilder = notificationBuilderCreateNotificationBuilder
            .setLocalOnly(true)
            .setGroup("Downloads")
            .setAutoCancel(true);
        String contentText = "";
        // While downloading, this holds the progress value passed to setProgress. Afterwards it
        // holds the small icon resource id that is set on the builder and stored in the extras.
        int notificationId = -1;
        if (downloadStatus == 0) {
            Progress progress = downloadUpdate.getProgress();
            if (progress != null) {
                boolean indeterminate = false;
                PreconditionsUtils.checkArgument(downloadUpdate.getNotificationId() != -1);
                String progressText;
                if (downloadUpdate.getIsDownloadPending()) {
                    contentText = context.getResources().getString(R.string
                        .downloadsdk_download_notification_pending);
                }
                // A pending download gets its own icon and no progress bar.
                int smallIconId = downloadUpdate.getIsDownloadPending()
                    ? R.drawable.downloadsdk_ic_download_pending
                    : android.R.drawable.stat_sys_download;
                NotificationBuilder largeIcon = groupNotificationBuilder
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setLargeIcon(downloadUpdate.getIcon());
                // For a determinate download the bar shows the percentage, for example 42 of 100.
                // For an indeterminate one the value stays -1 and the bar animates instead.
                if (!downloadUpdate.getIsDownloadPending()) {
                    indeterminate = progress.isIndeterminate();
                    if (!indeterminate) {
                        notificationId = progress.getPercentage();
                    }
                    largeIcon.setProgress(100, notificationId, indeterminate);
                }
                // The sub text is the formatted percentage when it is known; otherwise it is the
                // number of bytes downloaded so far, because there is no total to compare against.
                if (!progress.isIndeterminate()) {
                    progressText = StringUtils.formatProgressStr(context, progress.getPercentage());
                } else {
                    progressText = DownloadFileUtils.formatFileSize(
                        context, downloadUpdate.getDownloadedBytes(), false);
                }
                if (!TextUtils.isEmpty(progressText)) {
                    groupNotificationBuilder.setSubText(progressText);
                }
                // On isMiui devices, a determinate download at 100% shows no sub text.
                if (RomUtils.isMiui() && !progress.isIndeterminate() &&
                    progress.getPercentage() == 100) {
                    groupNotificationBuilder.setSubText(null);
                }
                // A start time of 0 or less is treated as unknown, so the builder's default
                // timestamp is kept.
                if (downloadUpdate.getStartTime() > 0) {
                    groupNotificationBuilder.setWhen(downloadUpdate.getStartTime());
                }
                // When isHarmonyVersion4 holds and no pending text was set, the progress text also
                // goes into the body through the downloading string template.
                if (isHarmonyVersion4() && !TextUtils.isEmpty(progressText) && TextUtils.isEmpty(
                    contentText)) {
                    contentText = String.format(
                        context.getResources().getString(R.string.
                            downloadsdk_download_notification_downloading), progressText);
                }
                // From here on the variable holds the icon id instead of the percentage.
                notificationId = smallIconId;
            }
        } else if (downloadStatus == 1) {
            PreconditionsUtils.checkArgument(downloadUpdate.getNotificationId() != -1);
            contentText = context.getResources().getString(R.string
                .downloadsdk_download_notification_paused);
            notificationId = R.drawable.downloadsdk_ic_download_pause;
            groupNotificationBuilder
                .setAutoCancel(false)
                .setLargeIcon(downloadUpdate.getIcon());
        } else if (downloadStatus == 2) {
            PreconditionsUtils.checkArgument(downloadUpdate.getNotificationId() != -1);
            contentText = context.getResources().getString(R.string
                .downloadsdk_download_notification_completed);
            notificationId = R.drawable.downloadsdk_offline_pin;
            if (downloadUpdate.getIsOpenable()) {
                // The notification id serves as the request code, so each download keeps a
                // distinct PendingIntent, and FLAG_UPDATE_CURRENT replaces the content id extra of
                // an existing one.
                groupNotificationBuilder.setContentIntent(PendingIntent.getActivity(context,
                    downloadUpdate.getNotificationId(),
                    buildNotificationIntent(context, downloadUpdate.getContentId()),
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
            }
            // On isMiui devices the progress bar and sub text are cleared, so the completed entry
            // shows no leftover progress.
            if (RomUtils.isMiui()) {
                groupNotificationBuilder.setProgress(0, 0, false).setSubText(null);
            }
        } else if (downloadStatus == 4) {
            contentText = context.getResources().getString(R.string
                .downloadsdk_download_notification_failed);
            notificationId = android.R.drawable.stat_sys_download_done;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_NOTIFICATION_BUNDLE_ICON_ID, notificationId);
        groupNotificationBuilder
            .setContentText(contentText)
            .setSmallIcon(notificationId)
            .addExtras(bundle);
        // The title is the file name shortened by getAbbreviatedStr to 25 characters; when there
        // is no file name, no title is set.
        if (downloadUpdate.getFileName() != null) {
            groupNotificationBuilder.setContentTitle(StringUtils.getAbbreviatedStr(
                downloadUpdate.getFileName(), 25));
        }
        // Every status ends with a tap intent to the proxy activity, keyed by the notification id,
        // which replaces any intent set earlier.
        groupNotificationBuilder.setContentIntent(PendingIntent.getActivity(context,
            downloadUpdate.getNotificationId(),
            buildNotificationIntent(context, downloadUpdate.getContentId()),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return groupNotificationBuilder.build();
    }

    /**
     * Targets EmptyNotificationProxyActivity explicitly by class. A null id becomes an empty
     * string extra, which is how the summary's intent is built.
     */
    private static Intent buildNotificationIntent(Context context, @Nullable String id) {
        Intent intent = new Intent();
        intent.setClass(context, EmptyNotificationProxyActivity.class);
        intent.putExtra("com.huawei.browser.download.DownloadContentId_Id", id == null ? "" : id);
        return intent;
    }

    /**
     * iconId serves both as the summary's small icon and as the value stored in its extras.
     */
    static Notification buildSummaryNotificationWithIcon(Context context, int iconId) {
        NotificationBuilder localOnly = NotificationBuilderFactory.createNotificationBuilder("downloads")
            .setContentTitle(
                context.getString(R.string.downloadsdk_download_notification_summary_title))
            .setSmallIcon(iconId)
            .setLocalOnly(true)
            .setGroup("Downloads")
            .setGroupSummary(true)
            .setAutoCancel(true);
        // On isHarmonyVersion4 the summary shows an indeterminate bar, and it stays ongoing only
        // while its icon is the system downloading icon.
        if (isHarmonyVersion4()) {
            localOnly
                .setOngoing(iconId == android.R.drawable.stat_sys_download)
                .setProgress(100, -1, true);
        }
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_NOTIFICATION_BUNDLE_ICON_ID, iconId);
        localOnly.addExtras(bundle);
        // The fixed request code 999999 and a null id give every summary the same PendingIntent,
        // with no particular download attached.
        localOnly.setContentIntent(PendingIntent.getActivity(context, 999999,
            buildNotificationIntent(context, null),
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return localOnly.build();
    }

    /**
     * Returns false for a null or empty version. Otherwise the result comes from String.compareTo
     * against "4.0.0", which compares character by character: "4.1.0" and "5.0" pass, while
     * "3.2.1" fails.
     */
    public static boolean isHarmonyVersion4() {
        String harmonyVersion = RomUtils.getHarmonyVersion();
        return (TextUtils.isEmpty(harmonyVersion) || harmonyVersion.compareTo("4.0.0") < 0) ? false :
            true;
    }
}

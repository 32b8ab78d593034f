/*
 * Handles the buttons and taps of AGD download notifications. onReceiveMsg maps the intent action
 * to an int code and then dispatches on it. Pause, cancel and resume act on the download named by
 * the request-id extra. The not-finished tap opens the download records screen, and the open tap
 * starts AgdOpenAppBridgeActivity for a finished task. Pause and the resume report look up the
 * stored request on the disk-I/O executor; cancel, the resume itself and most event reports run on
 * the receiving thread. Pause, resume, cancel and the records tap report event 528, tagged with
 * one of the action-name constants.
 */
package com.huawei.browser.agd.notification;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.browser.agd.AgdOpenAppBridgeActivity;
import com.huawei.browser.agd.utils.AgdDownloadReportUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.DownloadController;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.utils.DownloadItemReportUtils;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AgdTaskUtils;
import com.huawei.hicloud.base.utils.IntentUtils;
import com.huawei.hicloud.download.DownloadManager;
import com.huawei.hicloud.download.model.DownloadRequest;
import com.huawei.hicloud.download.utils.ContextUtils;
import app.notification.NotificationPrefs;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Set;

public class AgdNotificationBroadcastReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "AgdNotificationBroadcastReceiver";

    /**
     * These action names are payloads of event 528, used as report labels; they are not intent
     * actions.
     */
    private static final String PAUSE_ACTION = "pause";

    private static final String RESUME_ACTION = "resume";

    private static final String CANCEL_ACTION = "cancel";

    private static final String OPEN_MAIN_ACTION = "open_main";

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        SafeIntent msg = new SafeIntent(intent);
        // Starts at 2 because the AGD_RESUME case assigns nothing. That action leaves the code at
        // 2, and the second switch then calls resumeDownload.
        int action = 2;
        String requestId;

        String actionIntent = msg.getAction();
        if (actionIntent == null) {
            Logger.w(TAG, "action is null");
            return;
        }

        // Read before the switch for every action. The open and records paths ignore it, and each
        // download handler returns early when it is null or empty.
        requestId = msg.getStringExtra("com.huawei.browser.download.AGD_REQUEST_ID");

        switch (actionIntent) {
            case "com.huawei.browser.download.AGD_PAUSE":
                action = 0;
                break;
            case "com.huawei.browser.download.AGD_CANCEL":
                action = 1;
                break;
            case "com.huawei.browser.download.AGD_RESUME":
                break;
            case "com.huawei.browser.notifications.AGD_OPEN_NOTIFICATION_CLICKED":
                action = 4;
                break;
            case "com.huawei.browser.notifications.AGD_NOT_FINISHED_NOTIFICATION_CLICKED":
                action = 3;
                break;
            default:
                // -1 matches no case in the dispatch switch, so an unknown action only logs a
                // warning.
                action = -1;
        }
        switch (action) {
            case 0:
                pauseDownload(requestId);
                break;
            case 1:
                cancelDownload(requestId);
                break;
            case 2:
                resumeDownload(requestId);
                break;
            case 3:
                startDownloadRecordsActivity();
                break;
            case 4:
                handleNotificationIntent(context, msg);
                break;
            default:
                Logger.w(TAG, "Not supported action: " + actionIntent);
                break;
        }
    }

    private void cancelDownload(String requestId) {
        Logger.i(TAG, "cancelDownload requestId= " + requestId);
        // A missing or empty id makes this a no-op after the log line, and nothing is reported.
        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        EventReporter.getInstance().reportEvent(528,
            new MetricsDataModel.AgdNotificationData(CANCEL_ACTION));

        DownloadManager.getInstance(ContextUtils.getApplicationContext()).cancelAgdTask(requestId);

        // Both the task and its notification are removed, so no controls stay visible for the
        // cancelled download.
        AgdNotificationManager.getInstance().cancelNotification(requestId);
    }

    private void pauseDownload(String requestId) {
        Logger.i(TAG, "pauseDownload requestId= " + requestId);
        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        // The lookup runs on the disk-I/O executor, off the receiving thread, so onReceiveMsg
        // returns before the pause is applied.
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            DownloadRequest request = DownloadManager.getInstance(ContextUtils.getApplicationContext())
                    .queryByRequestId(requestId);
            if (request == null) {
                Logger.e(TAG, "requestId is null, exit doReport");
                return;
            }
            DownloadItem task = DownloadUtils.createItemFromRequest(request);
            // An item that is already paused is skipped together with both reports, so a repeated
            // pause tap reports nothing more.
            if (task.getState() != ItemState.PAUSE) {
                Logger.i(TAG, "Pause download in progress");
                DownloadController.getInstance().pause(requestId);
                DownloadItemReportUtils.reportDownloadOperation(task, 3, 2);
                EventReporter.getInstance().reportEvent(528,
                        new MetricsDataModel.AgdNotificationData(PAUSE_ACTION));
            }
        });
    }

    private void resumeDownload(String requestId) {
        Logger.i(TAG, "resumeDownload requestId= " + requestId);
        if (TextUtils.isEmpty(requestId)) {
            return;
        }

        // Only the operation report needs the stored request, so only it goes to the executor. The
        // resume below does not wait for it and may run first.
        AppExecutors.getInstance().getDiskIo().submit(() -> {
            DownloadRequest request = DownloadManager.getInstance(ContextUtils.getApplicationContext())
                    .queryByRequestId(requestId);
            if (request == null) {
                Logger.e(TAG, "requestId is null, exit doReport");
                return;
            }
            DownloadItem task = DownloadUtils.createItemFromRequest(request);
            DownloadItemReportUtils.reportDownloadOperation(task, 3, 3);
        });

        EventReporter.getInstance().reportEvent(528,
            new MetricsDataModel.AgdNotificationData(RESUME_ACTION));
        // Runs on the receiving thread and does not check the current state, unlike pauseDownload.
        DownloadController.getInstance().resume(requestId, 2);
    }

    private void startDownloadRecordsActivity() {
        Logger.i(TAG, "startDownloadRecordsActivity");
        EventReporter.getInstance().reportEvent(528,
                new MetricsDataModel.AgdNotificationData(OPEN_MAIN_ACTION));
        DownloadUtils.startDownloadRecordsActivity(null, true, null);
    }

    private void handleNotificationIntent(Context context, SafeIntent safeIntent) {
        String notifyItemStr = safeIntent.getStringExtra("com.huawei.browser.agd.open.app.data");

        if (notifyItemStr == null) {
            Logger.e(TAG, "Unexpected notification, notifyItemStr is null");
            return;
        }

        // Only strings saved in the agd_notification_data preference set are accepted. An intent
        // with any other payload is dropped before parsing.
        if (!isNotificationDataValid(notifyItemStr)) {
            Logger.e(TAG, "Unexpected notification, notifyItemStr is invalid==" + notifyItemStr);
            return;
        }

        NotificationData.Item notifyItem = NotificationData.Item.parse(notifyItemStr);

        if (notifyItem == null) {
            Logger.e(TAG, "Unexpected notification, notifyItem is null");
            return;
        }

        String taskId = notifyItem.taskId;

        startOpenAppBridge(context, taskId);

        reportOpenApp(taskId, notifyItem.packageName);

        // Runs after the bridge activity has been started and the click reported, whether or not
        // the report was skipped.
        AgdTaskUtils.onTaskOpened(taskId);
    }

    private void startOpenAppBridge(Context context, String taskId) {
        Intent intent = new Intent();
        // An explicit component in this app's own package, so the task id goes only to the bridge
        // activity.
        intent.setComponent(new ComponentName(context.getPackageName(), AgdOpenAppBridgeActivity.class.getName()));
        intent.putExtra("com.huawei.browser.agd.taskid", taskId);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
        // context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IntentUtils.safeStartActivity(context, intent);
    }

    private boolean isNotificationDataValid(@NonNull String notificationData) {
        Set<String> validNotificationDataSet = NotificationPrefs.getInstance().getStringSet(
            "agd_notification_data");
        // A missing set rejects every payload, the same as a set without this string.
        if (validNotificationDataSet == null) {
            return false;
        }
        return validNotificationDataSet.contains(notificationData);
    }

    private void reportOpenApp(String taskId, String packageName) {
        // A missing value skips only the report. By this point the bridge activity has already
        // been started.
        if (taskId == null || packageName == null) {
            Logger.e(TAG, "taskId or packageName is null");
            return;
        }
        AgdDownloadReportUtils.reportOpenClick(taskId, packageName);
    }
}

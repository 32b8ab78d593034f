/*
 * Runs as a foreground service that shows the reader's media notification. Each start command
 * fetches the notification from the ReaderUiPresenter service's media control and promotes the
 * service to the foreground with it. If either the media control or its notification is missing,
 * the command returns without doing anything. The service does not allow binding. Every path
 * returns START_NOT_STICKY, so the system does not recreate the service after killing it unless
 * new start requests are pending.
 */
package com.huawei.vassistant.readersdk.ui.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import com.huawei.secure.android.common.activity.SafeService;
import com.huawei.vassistant.readerbase.AppConfig;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.ReaderMediaControl;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

/**
 * 阅读通知前台服务
 *
 */
public class ReaderNotificationService extends SafeService {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Overwrites the shared app context each time the service is created, whereas the panel
        // activity only sets it when it is unset.
        if (getApplicationContext() != null) {
            AppConfig.initAppContext(getApplicationContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ReaderLog.info("ReaderNotificationService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ReaderLog.info("ReaderNotificationService", "onStartCommand");
        final ReaderUiPresenter readerUiPresenter = VoiceRouter.createService(ReaderUiPresenter.class);
        ReaderMediaControl readerNotification = readerUiPresenter.getNotification();
        if (readerNotification == null) {
            return Service.START_NOT_STICKY;
        }
        Notification notification = readerNotification.getNotification();
        if (notification == null) {
            return Service.START_NOT_STICKY;
        }
        try {
            // From Android Q onward the media-playback foreground type is passed explicitly; older
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(100, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(100, notification);
            }
        } catch (Exception e) {
            ReaderLog.error("ReaderNotificationService", "startForeground error {}", e.getClass());
        }
        ReaderLog.info("ReaderNotificationService", "onStartCommand end");
        return Service.START_NOT_STICKY;
    }
}

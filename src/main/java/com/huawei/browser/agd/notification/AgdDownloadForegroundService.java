/*
 * Keeps an unbound, started service in the foreground while AGD downloads run. start() launches it
 * through the application context. Each onStartCommand hands the instance to the
 * AgdForegroundServiceController singleton, which can then call the package-private
 * startForegroundInternal and stopForegroundInternal. onDestroy detaches it again, so the
 * controller does not keep a destroyed service.
 */
package com.huawei.browser.agd.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.huawei.browser.log.Logger;

public class AgdDownloadForegroundService extends Service {
    private static final String TAG = "AgdDownloadForegroundService";

    public static void start(Context context) {
        if (context == null) {
            Logger.e(TAG, "startAgdDownloadForegroundService context is null");
            return;
        }
        Intent intent = new Intent(context, AgdDownloadForegroundService.class);
        launchForegroundService(context, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        AgdForegroundServiceController.getInstance().detachService();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            stopSelf();
        }
        AgdForegroundServiceController.getInstance().attachService(this);
        // START_NOT_STICKY means the system does not recreate the service after killing it, so
        // getting it back needs another start() call.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private static void launchForegroundService(
        @NonNull Context context, Intent intent) {
        // On Android 8.0 and later this is a foreground-service start, so startForeground must
        // follow promptly, here through startForegroundInternal.
        ContextCompat.startForegroundService(context.getApplicationContext(), intent);
    }

    void startForegroundInternal(int finishedTaskId, Notification finishedNotification) {
        Logger.d(TAG, "startForegroundInternal: " + finishedTaskId);
        startForeground(finishedTaskId, finishedNotification);
    }

    void stopForegroundInternal(int flags) {
        Logger.d(TAG, "stopForegroundInternal flags: " + flags);
        ServiceCompat.stopForeground(this, flags);
    }
}

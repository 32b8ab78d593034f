package com.huawei.fastapp.pwasdk.client;

import android.app.Notification;
import android.content.Context;

/**
 * Client of the quick app engine's PWA service: installs web apps as quick apps and forwards
 * their notifications. Results arrive through PwaCallbacks.
 */
public interface IFastAppPwaClient {
    void init(Context context, PwaCallbacks callback);

    void destroy();

    boolean isServiceConnected();

    boolean isQuickAppCenterInstalled();

    void installPwaAsync(String manifestUrl, String webPageUrl);

    boolean hasShortcut(String manifestUrl);

    boolean finishAndRemoveTask(String manifestUrl);

    String getPwaHostApk(String manifestUrl);

    String getPwaRpkPackageName(String manifestUrl);

    String getPwaRpkPackageVersion(String manifestUrl);

    boolean notificationPermissionEnabled(String manifestUrl);

    void notifyNotificationWithChannel(String manifestUrl, String tag, int id, Notification notification,
        String channelId);

    void cancelNotification(String manifestUrl, String tag, int id);

    /**
     * Result codes of the client's operations.
     */
    interface PwaCallbacks {
        void onInitResult(int resultCode);

        void onInstallResult(String manifestUrl, int resultCode);

        void onNotifyResult(String manifestUrl, int resultCode);

        void onCancelNotification(String manifestUrl, int resultCode);
    }
}

/*
 * Reports the news-notification setting from BrowserPreferenceManager. When the setting changes,
 * it stores the new value and asks PushManager to switch the news push item on or off. The push
 * result arrives later in onPushSwitchResult, which either records the switch as applied or saves
 * it as pending. The single instance is created lazily with double-checked locking on a volatile
 * field.
 */
package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.external.push.NotificationItem;
import com.huawei.browser.external.push.PushManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * NewsNotification setting manager
 *
 */
public class NewsNotificationSettingsManager implements NewsNotificationSettingsDelegate {
    private static final String TAG = "NewsNotificationSettingsManager";

    @Nullable
    public static volatile NewsNotificationSettingsDelegate instance = null;


    private NewsNotificationSettingsManager() {
        // prevent constructed
    }

    /**
     * Get Instance of this class
     *
     * @return NewsNotificationSettingsManager
     */
    public static NewsNotificationSettingsDelegate getInstance() {
        if (instance == null) {
            synchronized (NewsNotificationSettingsManager.class) {
                if (instance == null) {
                    instance = new NewsNotificationSettingsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Called from the PushManager callback with the same enable value that was requested. On
     * success it resets the retry counter, saves the push switch and clears any pending value.
     * Otherwise it writes only the pending value, so the saved push switch keeps its old value.
     */
    private static void onPushSwitchResult(final boolean enable, final Boolean result) {
        if (SafeUnbox.unbox(result)) {
            Logger.infoLog(TAG, "Switch change newsSwitch set successfully to: " + enable);
            PushManager.resetRetryCounter();
            BrowserPreferenceManager.getInstance().setNewsPushSwitch(enable);
            BrowserPreferenceManager.getInstance().clearPendingNewsPushSwitch();
        } else {
            Logger.infoLog(TAG, "notification push set failed, save it to set it later: " + enable);
            BrowserPreferenceManager.getInstance().setPendingNewsPushSwitch(enable);
        }
    }

    /**
     * Get news notification setting
     */
    @Override
    public boolean getNewsNotificationState() {
        final boolean enable = BrowserPreferenceManager.getInstance().isNewsNotificationEnabled();
        Logger.infoLog(TAG, "getNewsNotificationState, enable : " + enable);
        return enable;
    }

    /**
     * On newsNotification setting change.
     */
    @Override
    public void setNewsNotificationState(final boolean enable) {
        Logger.infoLog(TAG, "setNewsNotificationState, enable : " + enable);
        // When toggling is forbidden, the call returns before touching the stored setting, so
        // getNewsNotificationState keeps reporting the old value.
        if (BrowserPreferenceManager.getInstance().isNewsSwitchToggleForbidden()) {
            Logger.infoLog(TAG, "is forbidden to toggle news switch flag");
            return;
        }
        // Setting the value the setting already has does nothing, so no duplicate push request is
        // sent.
        if (BrowserPreferenceManager.getInstance().isNewsNotificationEnabled() == enable) {
            return;
        }
        // The local setting is written before the push request, so it already shows the new value
        // even if the push switch later fails and is kept as pending.
        BrowserPreferenceManager.getInstance().setNewsNotificationEnabled(enable);
        PushManager.requestPushSwitch(enable, NotificationItem.NEWS,
                result -> onPushSwitchResult(enable, result));
    }
}

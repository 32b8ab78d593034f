/*
 * Singleton that keeps the account access token fresh by scheduling token requests on the shared
 * scheduled executor while no session token is held. Each scheduled run forces a token request and
 * then reschedules itself one interval later, forming a repeating chain that only cancel or a
 * present session token stops. On a foreground event it either forces an immediate refresh, when
 * the last recorded refresh is older than the interval, or reschedules for the time that remains.
 * The synchronized methods serialize access to the single pending future.
 */
package com.huawei.feedskit.account;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public enum AccessTokenRefreshTimerTask {

    INSTANCE;

    /**
     * Check the refresh every 58 minutes.
     */
    public static final long REFRESH_DELAY_TIME_MILLIS = 1000 * 60 * 58L;

    private static final String TAG = "AccessTokenRefreshTimerTask";

    /**
     * The single pending refresh; it is replaced on each schedule and set to null only by cancel.
     */
    @Nullable
    private volatile ScheduledFuture mAccessTokenScheduledFuture;

    /**
     * Ensures the foreground listener is registered at most once per process.
     */
    private volatile boolean hasRegisterSwitchToForegroundEvent = false;

    /**
     * Cancel scheduled refresh AccessUserToken task.
     */
    public synchronized void cancelAccessTokenRefreshTask() {
        if (mAccessTokenScheduledFuture != null) {
            Logger.i(TAG, "task cancel");
            mAccessTokenScheduledFuture.cancel(true);
            mAccessTokenScheduledFuture = null;
        }
    }

    public synchronized void registerBrowserSwitchToForegroundEvent() {
        Logger.i(TAG, "registerBrowserSwitchToForegroundEvent: " + hasRegisterSwitchToForegroundEvent);
        if (hasRegisterSwitchToForegroundEvent) {
            // has register
            return;
        }

        hasRegisterSwitchToForegroundEvent = true;
        // 3377: switch to foreground event
        NewsDispatcher.instance().register((code, data) -> {
            refreshAccessToken();
            HwAccountManager.getInstance().onSwitchToForeground();
        }, new int[]{3377});
    }

    private void refreshAccessToken() {
        if (!StringUtils.isEmpty(HwAccountManager.getInstance().getSessionToken())) {
            Logger.i(TAG, "sessionToken exist, don't need update at");
            return;
        }
        long lastRefreshTime = NewsFeedPreferenceManager.getInstance().getLastRefreshAccessTokenTime();
        long timeDiff = System.currentTimeMillis() - lastRefreshTime;
        boolean needRefreshToken = timeDiff > REFRESH_DELAY_TIME_MILLIS;
        Logger.i(TAG, "receive SWITCH_TO_FOREGROUND event needRefreshToken: " + needRefreshToken);
        if (needRefreshToken) {
            HwAccountManager.getInstance().getAccessTokenPromise(true);
        } else {
            // Example: a last refresh 10 minutes ago leaves 48 minutes. A last refresh time later
            // than now makes the difference negative, so min caps the delay at one full interval.
            scheduledAccessTokenRefresh(Math.min(REFRESH_DELAY_TIME_MILLIS - timeDiff, REFRESH_DELAY_TIME_MILLIS));
        }
    }

    /**
     * Set up a task to periodically refresh the AccessUserToken.
     */
    public synchronized void scheduledAccessTokenRefresh(long delay) {
        if (mAccessTokenScheduledFuture != null) {
            mAccessTokenScheduledFuture.cancel(true);
        }
        // A session token stops scheduling, but only after the previous future has been cancelled,
        // so any earlier chain ends here.
        if (!StringUtils.isEmpty(HwAccountManager.getInstance().getSessionToken())) {
            Logger.i(TAG, "sessionToken exist, don't need update at");
            return;
        }

        mAccessTokenScheduledFuture = FeedsKitExecutors.instance().scheduled().schedule(() -> {
            Logger.i(TAG, "task schedule");
            HwAccountManager.getInstance().getAccessTokenPromise(true);
            scheduledAccessTokenRefresh(REFRESH_DELAY_TIME_MILLIS);
        }, delay, TimeUnit.MILLISECONDS);
    }
}

/*
 * Keeps the account access token fresh while no session token exists, refreshing it roughly every
 * 58 minutes. A refresh chain starts when a new token arrives or the browser returns to the
 * foreground; each scheduled run requests a token and schedules the next run. The pending future
 * is shared between the foreground handler, the scheduler task and cancel, and the synchronized
 * methods serialize changes to it. A non-empty session token stops scheduling.
 */
package com.huawei.browser.account;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * access token refresh manager
 *
 */
public enum AccessTokenRefreshTimerTask {
    INSTANCE;

    /**
     * 58 * 60 * 1000 = 3,480,000 ms.
     */
    public static final long REFRESH_DELAY_TIME_MILLIS = 58 * 60 * 1000;

    private static final String TAG = "AccessTokenRefreshTimerTask";

    @Nullable
    private volatile ScheduledFuture mAccessTokenScheduledFuture;

    private volatile boolean hasRegisterSwitchToForegroundEvent = false;

    /**
     * Runs on the foreground event. Example: a last refresh 40 minutes ago gives 2,400,000 ms,
     * below the limit, so the next refresh is scheduled in 1,080,000 ms (18 minutes); after 60
     * minutes the token is refreshed at once. Math.min caps the delay at 58 minutes if the stored
     * time lies in the future.
     */
    private void refreshAccessToken() {
        String sessionToken = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(sessionToken)) {
            Logger.infoLog(TAG, "sessionToken exist, don't need update at");
            return;
        }
        long lastRefreshTime = BrowserPreferenceManager.getInstance().getLastRefreshAccessTokenTime();
        long refreshDuration = System.currentTimeMillis() - lastRefreshTime;
        // if refreshDuration is greater then REFRESH_DELAY_TIME_MILLIS, then refresh accessToken
        boolean needRefreshToken = refreshDuration > REFRESH_DELAY_TIME_MILLIS;
        Logger.infoLog(TAG, "receive SWITCH_TO_FOREGROUND event needRefreshToken: " + needRefreshToken);
        if (needRefreshToken) {
            HwAccountManager.getInstance().getAccessTokenPromise(true);
        } else {
            scheduledAccessTokenRefresh(Math.min(REFRESH_DELAY_TIME_MILLIS - refreshDuration, REFRESH_DELAY_TIME_MILLIS));
        }
    }

    /**
     * cancel access token refresh task
     */
    public synchronized void cancelAccessTokenRefreshTask() {
        if (mAccessTokenScheduledFuture != null) {
            Logger.infoLog(TAG, "task cancel");
            // cancel(true) also interrupts the task if it is already running.
            mAccessTokenScheduledFuture.cancel(true);
            mAccessTokenScheduledFuture = null;
        }
    }

    /**
     * register switch to foreground event
     */
    public synchronized void registerBrowserSwitchToForegroundEvent() {
        Logger.infoLog(TAG, "registerBrowserSwitchToForegroundEvent: " + hasRegisterSwitchToForegroundEvent);
        // The flag keeps the listener from being registered twice if init runs again.
        if (hasRegisterSwitchToForegroundEvent) {
            return;
        }
        hasRegisterSwitchToForegroundEvent = true;
        // Listens for event type 406 only; the handler first checks the token age, then notifies
        // the account manager.
        BrowserDispatcher.getInstance().register((eventType, data) -> {
            INSTANCE.refreshAccessToken();
            HwAccountManager.getInstance().onSwitchToForeground();
        }, new int[] {406});
    }

    /**
     * schedule access token refresh
     *
     * @param delayTime scheduled delayed time.
     */
    public synchronized void scheduledAccessTokenRefresh(long delayTime) {
        // The old future is cancelled before anything else, even when the method then returns
        // because a session token exists, so at most one refresh stays pending.
        if (mAccessTokenScheduledFuture != null) {
            mAccessTokenScheduledFuture.cancel(true);
        }
        String sessionToken = HwAccountManager.getInstance().getSessionToken();
        if (!StringUtils.isEmpty(sessionToken)) {
            Logger.infoLog(TAG, "sessionToken exist, don't need update at");
            return;
        }
        mAccessTokenScheduledFuture = AppExecutors.getInstance().getScheduler().schedule(() -> {
            Logger.infoLog(TAG, "task schedule");
            HwAccountManager.getInstance().getAccessTokenPromise(true);
            // Reschedules a full 58-minute wait, so the chain continues until cancelled or until a
            // session token appears.
            scheduledAccessTokenRefresh(REFRESH_DELAY_TIME_MILLIS);
        }, delayTime, TimeUnit.MILLISECONDS);
    }
}

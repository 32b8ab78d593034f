/*
 * Initializes the account manager for the data SDK and connects access token refreshing to it.
 * waitInitHwAccount passes the account parameters and the shared executor, preferences, network,
 * report and service URL dependencies to HwAccountManager. It then adds a listener that drives
 * AccessTokenRefreshTimerTask on token changes and registers the foreground refresh hook.
 */
package com.huawei.feedskit.account;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.EmptyHwAccountListener;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.NewsFeedDataSdk;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.network.FeedsNetWorkImpl;
import com.huawei.feedskit.preference.NewsFeedPreferenceManager;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.log.Logger;

public class AccountInitHelper {

    private static final String TAG = "AccountInitHelper";

    /**
     * Meant for a worker thread; the account manager is initialized by a direct call before the
     * refresh wiring is set up.
     */
    @WorkerThread
    public static void waitInitHwAccount(@NonNull NewsFeedDataSdk.Builder builder, @Nullable String accountAppId, int channelId,
                                         int refreshInterval, int sessionTokenEnable, @Nullable String grsAppName) {
        AccountParameter accountParameter = new AccountParameter(channelId, accountAppId, refreshInterval, sessionTokenEnable);
        HwAccountManager.getInstance().initHwAccount(ContextUtils.getApplicationContext(),
                accountParameter,
                FeedsKitExecutors.instance().networkIo(),
                NewsFeedPreferenceManager.getInstance().getSharedPreferences(),
                new FeedsNetWorkImpl(builder),
                new AccountReportImpl(),
                ServiceLocationManager.getInstance().getGOpenUserUrl(),
                grsAppName);

        // task is canceled when the user logout app and re-scheduled when user login in
        initAccessTokenRefreshTask();
        AccessTokenRefreshTimerTask.INSTANCE.registerBrowserSwitchToForegroundEvent();
    }

    private static void initAccessTokenRefreshTask() {
        Logger.i(TAG, "initAccessTokenRefreshTask");
        EmptyHwAccountListener listener = new EmptyHwAccountListener() {
            @Override
            public void onAccessTokenChanged(@Nullable HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onAccessTokenChanged");
                // A non-empty access token restarts the chain one full interval out and resets the
                // stored last refresh time, which the foreground check in
                // AccessTokenRefreshTimerTask compares against. A null user or an empty token
                // cancels the pending refresh.
                if ((userInfo != null) && !TextUtils.isEmpty(userInfo.getAccessToken())) {
                    AccessTokenRefreshTimerTask.INSTANCE.scheduledAccessTokenRefresh(AccessTokenRefreshTimerTask.REFRESH_DELAY_TIME_MILLIS);
                    NewsFeedPreferenceManager.getInstance().resetLastRefreshAccessTokenTime();
                } else {
                    Logger.i(TAG, "getAccessToken is empty, login failed, cancel AccessTokenRefreshTimerTask");
                    AccessTokenRefreshTimerTask.INSTANCE.cancelAccessTokenRefreshTask();
                }
            }
        };
        // Each call to waitInitHwAccount adds another listener, whereas the foreground
        // registration is guarded so it happens only once.
        HwAccountManager.getInstance().addListener(listener);
    }
}

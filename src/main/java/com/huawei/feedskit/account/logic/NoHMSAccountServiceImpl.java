/*
 * Implements the account service on the com.huawei.hwidauth client API, on top of
 * BaseHwAccountService, whose fields (accountCache, accountListener, reportDelegate, executor,
 * context, grsAppName) it reads and updates. signIn hands out one shared Promise while a sign-in
 * is in flight, and getAccountInternal decides whether to start an interactive sign-in or just
 * refresh or drop the current account. A successful sign-in completes the promise with a fresh
 * HwAccountUserInfo holding only the auth code and the time it was obtained. Failures either
 * complete the promise with -1 or notify the listener, and may be reported as AccountSdkErrorInfo.
 * Sign-out runs on the executor: SDK call, server logout, then clearing the cache and sending the
 * logout notice.
 */
package com.huawei.feedskit.account.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.feedskit.account.R;
import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountSdkErrorInfo;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hwidauth.api.ResultCallBack;
import com.huawei.hwidauth.api.g_2;
import com.huawei.hwidauth.api.m_2;
import com.huawei.hwidauth.api.o_2;
import com.huawei.hwidauth.api.r_2;
import com.huawei.hwidauth.api.t_2;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class NoHMSAccountServiceImpl extends BaseHwAccountService {
    private static final String TAG = "NoHMSAccountServiceImpl";

    /**
     * Last promise created by signIn; while it is not done, later signIn calls get this same
     * instance back instead of starting another sign-in.
     */
    @Nullable
    private Promise<Pair<Integer, HwAccountUserInfo>> signInPromise = null;

    /**
     * Reset to false on every sign-in failure path, in onSDKSignInFailure and resetSignInProcess.
     */
    private final AtomicBoolean signInProcessing = new AtomicBoolean(false);

    NoHMSAccountServiceImpl(HwAccountListener accountListener) {
        super(accountListener);
    }

    /**
     * Clears the cached user info and session id without notifying anyone;
     * clearAccountDataAndNotify adds the logout notice.
     */
    private void clearAccountData() {
        accountCache.clearUserInfo();
        accountCache.clearSessionId();
    }

    /**
     * With watchAccountStatus true, or no callback, the sign-in UI flow runs. Example:
     * signIn(false, activity, x) passes a new non-null promise, so the else branch runs: a valid
     * account gets its token refreshed, otherwise listeners get failure -1 and the account is
     * signed out; either way the promise completes with -1.
     */
    private void getAccountInternal(boolean watchAccountStatus, @Nullable Activity activity,
                                    @Nullable Promise<Pair<Integer, HwAccountUserInfo>> authCallBack) {
        if (watchAccountStatus || authCallBack == null) {
            Logger.i(TAG, "signInAndQuery");
            signInAndQuery(activity, authCallBack);
        } else {
            Logger.i(TAG, "getAccountInternal fail");
            if (isAccountValid()) {
                refreshAccessToken();
            } else {
                accountListener.notifyOnLoginFailed(-1);
                publicsSignOutAndClearUserInfo();
            }

            // Reaching the else branch requires authCallBack to be non-null, so this call cannot
            // hit a null callback.
            authCallBack.complete(-1, null);
        }
    }

    /**
     * Builds the sign-in client from the configured app id, a fixed redirect URI, the device info
     * and four scope URLs, attaching resultCallBack so the outcome reaches authCallBack.
     */
    @NonNull
    private g_2 getHuaWeiIdSignInClient(@NonNull Activity activity,
                                        @Nullable final Promise<Pair<Integer, HwAccountUserInfo>> authCallBack) {
        final ResultCallBack<r_2> resultCallBack = result -> {
            // A missing result or status counts as a failure with status and result codes both 0.
            if (result == null || result.getStatus() == null) {
                Logger.i(TAG, "signIn result is null");
                onSDKSignInFailure(0, 0, authCallBack);
                return;
            }

            final t_2 statusHW = result.getStatus();
            Logger.i(TAG, "signIn status:" + statusHW.b());
            // When d() is false, b() and a() are forwarded as the status and result codes of the
            // failure.
            if (!statusHW.d()) {
                Logger.i(TAG, "signIn StatusCode:" + statusHW.b() + ", OperateCode:"
                        + statusHW.a() + ", StatusMessage:" + statusHW.c());
                onSDKSignInFailure(statusHW.b(), statusHW.a(), authCallBack);
            } else {
                // On success only the auth code and the current time are filled in; the promise
                // completes with result 0 and the pair (0, info). With a null callback the result
                // is dropped and no listener is told.
                HwAccountUserInfo accountUserInfo = new HwAccountUserInfo();
                accountUserInfo.setAuthCode(result.a());
                accountUserInfo.setAuthCodeObtainTime(System.currentTimeMillis());

                if (null != authCallBack) {

                    Logger.i(TAG, "getHuaWeiIdSignInClient success");
                    authCallBack.complete(0, new Pair<>(0, accountUserInfo));
                }
            }
        };

        String appId = accountParameter.getAppId();
        // An empty app id is only logged; the client is still built with it.
        if (StringUtils.isEmpty(appId)) {
            Logger.e(TAG, "appId is empty");
        }

        return new g_2.b_2(activity).c(appId)
                .f("hms://redirect_uri")
                .d(getDeviceInfo(activity))
                .g(new String[]{"https://www.huawei.com/auth/account/base.profile", "https://www.huawei.com/auth/account/country",
                        "https://www.huawei.com/auth/account/age.range", "https://www.huawei.com/auth/account/accountlist.anonymous"})
                .b(resultCallBack)
                .a();
    }

    /**
     * The promise always gets -1, whatever the status code; the listener sees the real statusCode
     * only when there is no promise. Reports use type 1 and need a delegate.
     */
    private void onSDKSignInFailure(int statusCode, int resultCode,
                                    @Nullable Promise<Pair<Integer, HwAccountUserInfo>> authCallBack) {
        signInProcessing.set(false);

        if (authCallBack != null) {
            authCallBack.complete(-1, null);
        } else {
            accountListener.notifyOnLoginFailed(statusCode);
        }

        if (reportDelegate != null) {
            final AccountSdkErrorInfo errorInfo = new AccountSdkErrorInfo(1,
                    statusCode, resultCode, "", "no hms sign in failed");
            reportDelegate.onSdkErrorReport(errorInfo);
        }
    }

    /**
     * Sign-out failures are only reported, as type 2, and silently dropped when there is no report
     * delegate.
     */
    private void onSDKSignOutFailure(int statusCode, int resultCode) {
        if (reportDelegate == null) {
            return;
        }

        final AccountSdkErrorInfo errorInfo = new AccountSdkErrorInfo(2,
                statusCode, resultCode, "", "no hms logout failed");
        reportDelegate.onSdkErrorReport(errorInfo);
    }

    /**
     * Log out of SDK and clear local information
     */
    private void publicsSignOutAndClearUserInfo() {
        // Returns early when no account is logged in or no executor exists. Otherwise the SDK
        // sign-out and server logout are issued before the cache is cleared, and the logout notice
        // is sent from the executor thread.
        if (!hasHwAccountLogin()) {
            Logger.i(TAG, "not need to sign out for has HwAccount not Login");
            return;
        }

        if (executor == null) {
            Logger.e(TAG, "signOutCloud executor is null");
            return;
        }

        Logger.i(TAG, "publicsSignOutAndClearUserInfo");
        executor.submit(() -> {
            signOutSdk();
            serverLogout(context);
            clearAccountDataAndNotify();
        });
    }

    /**
     * Callers awaiting a promise get -1, while listeners get -2, which tells this early abort
     * apart from SDK failures.
     */
    private void resetSignInProcess(@Nullable Promise<Pair<Integer, HwAccountUserInfo>> authCallBack) {
        signInProcessing.set(false);
        if (authCallBack != null) {
            authCallBack.complete(-1, null);
        } else {
            accountListener.notifyOnLoginFailed(-2);
        }
    }

    /**
     * Needs a non-null activity and a connected network; either gap aborts via resetSignInProcess
     * before any SDK call.
     */
    private void signInAndQuery(@Nullable Activity activity,
                                @Nullable Promise<Pair<Integer, HwAccountUserInfo>> authCallBack) {
        if (activity == null) {
            Logger.i(TAG, "signInAndQuery activity is null");
            resetSignInProcess(authCallBack);

            return;
        }

        if (!NetworkUtils.isNetWorkConnected(activity)) {
            Logger.i(TAG, "signInAndQuery network not connected");
            resetSignInProcess(authCallBack);
            // The toast uses the service's context field, not the activity, and is skipped when
            // that field is null.
            if (context != null) {
                ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.account_connect_wifi_first));
            }

            return;
        }

        // The resource is named context and shadows the field inside this block; disk reads are
        // allowed until it closes.
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            Logger.i(TAG, "signIn");
            getHuaWeiIdSignInClient(activity, authCallBack).i(grsAppName);
        } catch (o_2 e) {
            Logger.e(TAG, "signIn exception " + e.toString());
            onSDKSignInFailure(0, 430000, authCallBack);
        }
    }

    /**
     * Log out of SDK interface
     */
    private void signOutSdk() {
        // The local StrictModeContext hides the field, so this.context is needed to pass the
        // service context. A successful status needs no action here; only failures are reported.
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            Logger.i(TAG, "signOut");
            m_2.G(this.context, result -> {
                if (result == null || result.getStatus() == null) {
                    Logger.i(TAG, "signOut result is null");
                    onSDKSignOutFailure(0, 430001);
                    return;
                }

                final t_2 authResult = result.getStatus();
                Logger.i(TAG, "signOut status: " + authResult.b());
                if (!authResult.d()) {
                    onSDKSignOutFailure(authResult.b(), authResult.a());
                }
            });
        } catch (o_2 e) {
            Logger.e(TAG, "signOut exception " + e.toString());
            onSDKSignOutFailure(0, 430001);
        }
    }

    /**
     * Sets the given preferences on the cache before clearing, so the clear acts on them.
     */
    @Override
    public void clearAccountDataAndNotify(@Nullable SharedPreferences hiCloudVipPackagesPreferences) {
        accountCache.setSharedPreferences(hiCloudVipPackagesPreferences);
        clearAccountDataAndNotify();
    }

    /**
     * After base setup, a cached session id makes the old account data be cleared. A refresh is
     * then started if the cached session token still passes isCacheSessionTokenValid.
     */
    @Override
    public void initHwAccount(@NonNull Context context, @NonNull AccountParameter accountParameter, @NonNull ThreadPoolExecutor executor,
                              @NonNull SharedPreferences sp, @Nullable AccountReport accountReport, @Nullable String appName) {
        super.initHwAccount(context, accountParameter, executor, sp, accountReport, appName);

        if (accountCache.isSessionIdExist()) {
            Logger.i(TAG, "clear old account info");
            clearAccountData();
        }

        if (isCacheSessionTokenValid()) {
            refreshAccessToken();
        }
    }

    @Override
    protected boolean isCacheSessionTokenValid() {
        return accountCache.isSessionTokenValid(0L);
    }

    /**
     * This implementation offers no login intent, so callers always get null;
     * handleLoginActivityResult below has nothing to handle.
     */
    @Nullable
    @Override
    public Intent getAccountIntent() {
        return null;
    }

    @Override
    public void handleLoginActivityResult(@Nullable final Task<AuthHuaweiId> authHuaweiIdTask) {
    }

    @Override
    public boolean isSessionTokenEnable() {
        return true;
    }

    @Override
    public boolean needDownloadHwId() {
        return false;
    }

    @Override
    public void onSwitchToForeground() {
        Logger.d(TAG, "onSwitchToForeground");
    }

    /**
     * Same activity and network checks as the sign-in flow. If the callback's status fails d(), a
     * still-valid account just gets its token refreshed; if it passes, the account is signed out
     * and cleared locally. A null result does nothing.
     */
    @Override
    public void openAccountManager(Activity activity) {
        if (activity == null) {
            Logger.i(TAG, "openAccountManager activity is null");
            return;
        }

        if (!NetworkUtils.isNetWorkConnected(activity)) {
            Logger.i(TAG, "openAccountManager network not connected");
            // The message text comes from the service context, but the toast is shown on the
            // activity.
            ToastUtils.toastShortMsg(activity, ResUtils.getString(context, R.string.account_connect_wifi_first));
            return;
        }

        final String accessToken = accountCache.getAccessToken();
        final String deviceInfo = getDeviceInfo(activity);
        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            m_2.u(activity, grsAppName, accessToken, deviceInfo, "3", result -> {
                if (result == null || result.getStatus() == null) {
                    Logger.i(TAG, "openAccountManager signOutResult is null");
                    return;
                }

                final t_2 authResult = result.getStatus();
                if (!authResult.d()) {
                    Logger.i(TAG, "sign out NOT success " + authResult.b());
                    if (isAccountValid()) {
                        refreshAccessToken();
                    }
                } else {
                    Logger.i(TAG, "sign out success");
                    publicsSignOutAndClearUserInfo();
                }
            });
        }
    }

    /**
     * Any non-null result with a status triggers a token refresh for a valid account and then
     * broadcastAccount, whatever the status says; a null result or status calls neither.
     */
    @Override
    public void openPersonalInfo(@Nullable Activity activity, @NonNull Action0 broadcastAccount) {
        Logger.i(TAG, "openPersonalInfo");
        if (activity == null) {
            Logger.i(TAG, "openAccountManager activity is null");
            return;
        }

        if (!NetworkUtils.isNetWorkConnected(activity)) {
            Logger.i(TAG, "openAccountManager network not connected");
            ToastUtils.toastShortMsg(activity, ResUtils.getString(context, R.string.account_connect_wifi_first));
            return;
        }

        final String accessToken = accountCache.getAccessToken();
        final String deviceInfo = getDeviceInfo(activity);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "openAccountManager deviceInfo:" + deviceInfo);
        }

        try (StrictModeContext context = StrictModeContext.allowDiskReads()) {
            m_2.x(activity, grsAppName, accessToken, deviceInfo, result -> {
                if (result == null || result.getStatus() == null) {
                    return;
                }
                if (isAccountValid()) {
                    refreshAccessToken();
                }

                broadcastAccount.call();
            });
        }
    }

    /**
     * If the cached promise is done, a new one replaces it, so a finished result is never handed
     * out again.
     */
    @Override
    public Promise<Pair<Integer, HwAccountUserInfo>> signIn(boolean needLogin, @Nullable Activity activity,
                                                            boolean isTokenRefresh) {
        Logger.i(TAG, "signIn needLogin:" + needLogin);
        if (signInPromise != null && !signInPromise.isDone()) {
            Logger.i(TAG, "return current promise");
            return signInPromise;
        }

        signInPromise = new Promise<>();
        getAccountInternal(needLogin, activity, signInPromise);

        return signInPromise;
    }

    /**
     * The account-changed notice and the saved user id come before the four success notices.
     * Example: old "a", new "b" gives onAccountChanged("a","b") first. A null or unchanged user id
     * skips that step.
     */
    @Override
    protected void updateInfoAfterQuerySuccess(@NonNull HwAccountUserInfo info, @NonNull String oldUserId) {
        Logger.i(TAG, "needUpdateInfoAfterQuerySuccess");
        String userId = info.getUserId();
        if (userId != null && !userId.equals(oldUserId)) {
            Logger.i(TAG, "onLogin account info changed!");
            accountCache.saveEncryptHwUserId(userId);
            accountListener.notifyOnAccountChanged(oldUserId, userId);
        }

        accountListener.notifyOnLoginSuccess(info);
        accountListener.notifyOnUserInfoAvailable(info);
        accountListener.notifyOnUserInfoUpdated(info);
        accountListener.onAccessTokenChanged(info);
    }

    @Override
    public void verifyAccountPassword(@NonNull BaseActivity activity, @Nullable String fromTag, @Nullable final Action1<Boolean> action) {
        Logger.i(TAG, "verifyAccountPassword");

        // With no action to receive the result, the SDK is not called at all.
        if (action == null) {
            Logger.w(TAG, "verifyAccountPassword action is null");
            return;
        }

        final String deviceInfo = getDeviceInfo(activity);
        m_2.p(activity, grsAppName, accountCache.getAccessToken(), fromTag, deviceInfo, result -> {
            // A null result or a false b() both count as a failed check.
            if (result == null || !result.b()) {
                Logger.i(TAG, "verifyAccountPassword failed.");
                action.call(false);
            } else {
                Logger.i(TAG, "verifyAccountPassword success.");
                action.call(true);
            }
        });
    }

    /**
     * Cache clearing comes first, so listeners handling the logout notice already see empty
     * account data.
     */
    private void clearAccountDataAndNotify() {
        clearAccountData();
        notifyLogout();
    }
}

package com.huawei.feedskit.account.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Account operations for the feeds kit. Login, logout, account and token changes are reported
 * through HwAccountListener.
 */
public interface HwAccountService {
    /**
     * Account callback interface
     */
    interface HwAccountListener {
        void onLoginSuccess(HwAccountUserInfo accountInfo);

        /**
         * error is a status code: -1 and -2 are the implementation's own codes, other values are
         * passed through from the sign-in SDK.
         */
        void onLoginFailed(int error);

        void onLogout();

        /**
         * oldAccountId is always present, but newAccountId may be null, so handle a switch to no
         * account.
         */
        void onAccountChanged(@NonNull String oldAccountId, @Nullable String newAccountId);

        void onUserInfoAvailable(@NonNull HwAccountUserInfo accountInfo);

        void onUserInfoUpdated(@NonNull HwAccountUserInfo accountInfo);

        void onAccessTokenChanged(@NonNull HwAccountUserInfo accountInfo);

        void onSessionTokenChanged(@NonNull HwAccountUserInfo accountInfo);

        /**
         * Called with basic user info only, so fields other than the basic ones may not be filled
         * in.
         */
        void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo basicUserInfo);

        void onHeadPicChanged();
    }

    /**
     * Takes the context, parameters, worker executor and preferences that later calls rely on. The
     * report delegate and appName may be null; the delegate can be replaced later through
     * setReportDelegate.
     */
    void initHwAccount(@NonNull Context context, @NonNull AccountParameter accountParameter,
            @NonNull ThreadPoolExecutor executor, @NonNull SharedPreferences sp,
            @Nullable AccountReport reportDelegate, @Nullable String appName);

    /**
     * Clears stored account data and then notifies listeners of logout. The preferences argument
     * may be null.
     */
    void clearAccountDataAndNotify(@Nullable SharedPreferences hiCloudVipPackagesPreferences);

    /**
     * May return null when the implementation has no login screen intent to start.
     */
    @Nullable
    Intent getAccountIntent();

    /**
     * Jump login interface
     *
     * @param authHuaweiIdTask task
     */
    void handleLoginActivityResult(@Nullable Task<AuthHuaweiId> authHuaweiIdTask);

    /**
     * Returns false when the implementation needs no separate account app to be installed.
     */
    boolean needDownloadHwId();

    void onSwitchToForeground();

    void openAccountManager(Activity activity);

    /**
     * Open personal information
     *
     * @param activity base
     * @param action callback
     */
    void openPersonalInfo(@Nullable Activity activity, @NonNull Action0 action);

    void getAccount(boolean relogin, Activity activity);

    /**
     * Validate current user information
     *
     * @return boolean status
     */
    boolean isAccountValid();

    /**
     * Whether the user is logged in
     *
     * @return boolean status
     */
    boolean hasHwAccountLogin();

    /**
     * Returns the AuthCode obtained after the login information is logged in
     *
     * @return AuthCode
     */
    @Nullable
    String getAuthCode();

    /**
     * Log in to obtain the AccessToken information at the time of login
     *
     * @return AccessToken
     */
    @Nullable
    String getAccessToken();

    /**
     * Return UserID
     *
     * @return userId
     */
    @Nullable
    String getUserId();

    /**
     * Clears user information held by the service, not the session token; use clearSessionToken
     * for that.
     */
    void clearUserInfo();

    @Nullable
    String getUserName();

    /**
     * Get account's user information
     *
     * @return user information
     */
    @Nullable
    HwAccountUserInfo getAccountUserInfo();

    /**
     * Returns only cached information and may be null when nothing is cached.
     */
    @Nullable
    HwAccountUserInfo getAccountUserInfoFromCache();

    /**
     * Log in to return user-related information
     *
     * @param forceQuery Enforce queries for the latest data
     * @param isLocal Whether to check locally, if it is false, do not check sessionToken and check cloud account information
     * @return Asynchronous results
     */
    @NonNull
    Promise<Pair<Integer, HwAccountUserInfo>> queryUserInfoPromise(boolean forceQuery, boolean isLocal);

    /**
     * Login to return sessionToken
     *
     * @return sessionToken
     */
    @Nullable
    String getSessionToken();

    /**
     * Whether sessionToken is enabled
     *
     * @return boolean
     */
    boolean isSessionTokenEnable();

    /**
     * Get AccessToken information
     *
     * @return Asynchronous results
     */
    Promise<String> refreshAccessToken();

    /**
     * Verifies the account password
     *
     * @param activity base
     * @param fromTag Display page tag
     * @param action Verification result
     */
    void verifyAccountPassword(@NonNull BaseActivity activity, @Nullable String fromTag, @Nullable Action1<Boolean> action);

    /**
     * Discards the stored session token; getSessionToken may return null afterwards.
     */
    void clearSessionToken();

    /**
     * Signs in to the account
     *
     * @param needLogin whether login is needed
     * @param activity base
     * @return SignIn information
     */
    Promise<Pair<Integer, HwAccountUserInfo>> signIn(boolean needLogin, @Nullable Activity activity, boolean refreshToken);

    /**
     * Queries nickname and avatar information
     *
     * @return Asynchronous results
     */
    Promise<HwAccountUserInfo> queryNicknameAvatarInfo(boolean isUpdate);

    /**
     * Session token expiration time
     *
     * @return timestamp
     */
    long getStExpirationTime();

    /**
     * Returns the user information held in memory
     *
     * @return user information
     */
    @Nullable
    HwAccountUserInfo getMemoryAccountUserInfo();

    /**
     * Passing null stops SDK error reports from being sent.
     */
    void setReportDelegate(@Nullable AccountReport reportDelegate);

    /**
     * Login interface
     *
     * @param promise function
     * @return Asynchronous results
     */
    Promise<Pair<Integer, HwAccountUserInfo>> loginWithAuthCode(Promise.Result<Pair<Integer, HwAccountUserInfo>> promise);

    /**
     * Both arguments may be null.
     */
    void setAccountNetwork(@Nullable FeedsNetwork feedsNetwork, @Nullable String appName);

    /**
     * Asynchronous login function
     *
     * @param watchAccountStatus Listening status
     * @param activity base
     * @param refreshTokenOnLogin Refresh status
     * @return Asynchronous results
     */
    Promise<Pair<Integer, HwAccountUserInfo>> getAccountPromise(boolean watchAccountStatus, @Nullable Activity activity, boolean refreshTokenOnLogin);

    /**
     * Returns the report delegate
     *
     * @return report delegate
     */
    @Nullable
    AccountReport getReportDelegate();
}

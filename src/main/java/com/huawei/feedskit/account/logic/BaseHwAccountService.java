/*
 * Implements the shared Huawei ID account flow behind HwAccountService, and leaves sign-in,
 * session-token policy and the activity-facing entry points to subclasses. getAccountPromise is
 * the main entry. Depending on whether session tokens are enabled, whether a login is needed and
 * whether the cached token is valid, it calls the subclass signIn, exchanges the returned auth
 * code for a session token through loginWithAuthCode, or queries user info from the server. Server
 * results are written into the shared AccountCache, in memory and in SharedPreferences, and are
 * announced through AccountListenerManager. The server login, the access-token refresh and the
 * silent getAccount path each keep a lock, a requesting flag and the in-flight promise, so
 * concurrent callers share one request. initHwAccount and setAccountNetwork must run first,
 * because the network methods fail or do nothing while context or configServer is null.
 */
package com.huawei.feedskit.account.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.core.util.Pair;

import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.AuthInfo;
import com.huawei.feedskit.account.bean.AuthResponse;
import com.huawei.feedskit.account.bean.GOpenUserInfoResponse;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.bean.LoginResponse;
import com.huawei.feedskit.account.bean.UserDetailInfo;
import com.huawei.feedskit.account.bean.UserInfoResponse;
import com.huawei.feedskit.account.cache.AccountCache;
import com.huawei.feedskit.account.listener.AccountListenerManager;
import com.huawei.feedskit.account.network.AccountConfigServer;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountServerErrorInfo;
import com.huawei.feedskit.account.utils.AccountUtil;
import com.huawei.feedskit.common.grs.ServiceLocationManagerApi;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.SettingSystemManager;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.report.utils.AccountUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hwidauth.api.e_2;

import java.util.Optional;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses supply signIn, isCacheSessionTokenValid, isSessionTokenEnable and the activity-facing
 * methods; this base class owns caching, the server exchanges and request sharing.
 */
public abstract class BaseHwAccountService implements HwAccountService {
    private static final String TAG = "BaseHwAccountService";

    /**
     * Display-name flag value for which getNickName returns the display name as the nickname; any
     * other non-null flag gives null.
     */
    private static final int DISPLAY_NICK_NAME = 0;

    /**
     * 登录成功.
     */
    protected static final int LOGIN_SUCCESS = 0;

    /**
     * 未处理登录流程.
     */
    protected static final int NOT_PROCESS_LOGIN = -3;

    /**
     * 登录失败.
     */
    protected static final int LOGIN_ERROR_DEFAULT = -1;

    /**
     * 退出登录状态.
     */
    protected static final int LOGIN_ERROR_LOGOUT = -2;

    /**
     * Five minutes in milliseconds (5 * 60 * 1000 = 300000). An auth code obtained at time T
     * counts as expired after T + 300000; innerLoginWithAuthCodeAndSaveInfo only reports that case
     * and still sends the code.
     */
    private static final long AUTH_CODE_VALID_TIME = 5 * 60 * 1000L;

    /**
     * One hour in milliseconds (3600000). After a silent login caused by an invalid session token,
     * getAccountPromise answers further such requests from the cache until this much
     * elapsedRealtime has passed.
     */
    private static final long ST_INVALID_LOGIN_INHIBITION_TIME = 60 * 60 * 1000L;

    /**
     * 业务上下文.
     */
    @Nullable
    protected Context context;

    /**
     * Created by setAccountNetwork and null until then; every server call in this class checks it
     * before sending.
     */
    @Nullable
    protected AccountConfigServer configServer;

    /**
     * 上报交互类.
     */
    @SuppressWarnings("CheckStyle")
    @Nullable
    protected AccountReport reportDelegate;

    /**
     * Holds the current account in memory and persists it to the SharedPreferences given in
     * initHwAccount; the simple getters below all read from here.
     */
    @NonNull
    protected final AccountCache accountCache = new AccountCache();

    /**
     * 网络请求线程资源.
     */
    @SuppressWarnings("CheckStyle")
    @Nullable
    protected ThreadPoolExecutor executor;

    /**
     * Wraps the listener passed to the constructor; login, user-info, token and logout events are
     * announced through it.
     */
    @SuppressWarnings("CheckStyle")
    protected AccountListenerManager accountListener;

    /**
     * Guards isServerLoginRequesting and serverLoginPromise, so concurrent loginWithAuthCode calls
     * receive the same in-flight promise.
     */
    private final Object serverLoginLock = new Object();

    /**
     * Set when a server login starts and cleared when its result arrives; a call is joined to the
     * running one only when this is true and serverLoginPromise is non-null.
     */
    private volatile boolean isServerLoginRequesting = false;

    @Nullable
    private Promise<Pair<Integer, HwAccountUserInfo>> serverLoginPromise;

    /**
     * Same lock, flag and shared-promise pattern, used by refreshAccessToken.
     */
    private final Object refreshAtLock = new Object();

    private volatile boolean isRefreshAtRequesting = false;

    @Nullable
    private Promise<String> refreshAtPromise;

    /**
     * Same pattern for the silent session-token branch of getAccountPromise; the flag is cleared
     * once loginWithAuthCode's promise completes.
     */
    private final Object getAccountLock = new Object();

    private volatile boolean isGetAccountOngoing = false;

    @Nullable
    private Promise<Pair<Integer, HwAccountUserInfo>> getAccountPromise;

    /**
     * elapsedRealtime of the last silent login triggered by an invalid session token. Starting at
     * minus one hour makes the first check pass: for any elapsedRealtime t >= 0, t - (-3600000) >=
     * 3600000, which is not below the limit.
     */
    private long lastStInvalidCauseLoginTime = -ST_INVALID_LOGIN_INHIBITION_TIME;

    /**
     * True until the first queryUserInfoPromise call with returnDirect false gets past the
     * forceUpdate check; compareAndSet lets at most one such call per instance reach the server.
     */
    @NonNull
    private final AtomicBoolean isColdStart = new AtomicBoolean(true);

    /**
     * App name stored by initHwAccount; setAccountNetwork passes its own argument to
     * AccountConfigServer instead.
     */
    @Nullable
    protected String grsAppName;

    /**
     * Replaced by initHwAccount; until then the constructor's default supplies values such as the
     * session-token refresh interval used after login.
     */
    @SuppressWarnings("CheckStyle")
    @NonNull
    protected AccountParameter accountParameter;

    /**
     * Only the listener is taken here; context, executor, cache storage and network arrive later
     * through initHwAccount and setAccountNetwork.
     */
    BaseHwAccountService(@NonNull HwAccountListener accountListener) {
        this.accountListener = new AccountListenerManager(accountListener);
        this.accountParameter = new AccountParameter(0, null, 0x00A8, 0);
    }

    /**
     * 会话令牌是否有效.
     *
     * @return true表示不需要更新st
     */
    protected abstract boolean isCacheSessionTokenValid();

    /**
     * 获取账号信息.
     *
     * @param needLogin      是否需要拉起登录
     * @param launchActivity 拉起界面的 activity
     * @param forceUpdate 是否强制更新
     * @return task
     */
    @NonNull
    @Override
    public abstract Promise<Pair<Integer, HwAccountUserInfo>> signIn(boolean needLogin, @Nullable Activity launchActivity, boolean forceUpdate);

    /**
     * Hook called after a successful auth-code login. It runs once the new info is set in memory
     * and before that info is saved to SharedPreferences. The second argument is read from the
     * cache after the in-memory update. It is empty here.
     */
    protected void updateInfoAfterQuerySuccess(@NonNull HwAccountUserInfo accountUserInfo, @NonNull String lastHuaweiAccountId) {

    }

    /**
     * Builds the text attached to auth-code error reports from the auth code, the cache's last
     * auth code, the user id, the obtain time and the current wall-clock time.
     */
    @SuppressWarnings("CheckStyle")
    private String getAuthCodeReportedMessage(HwAccountUserInfo accountUserInfo) {
        StringBuilder result = new StringBuilder();
        result.append("authCode:");
        result.append(accountUserInfo.getAuthCode());
        result.append(", lastAuthCode");
        result.append(accountCache.getLastAuthCode());
        result.append(", userId:");
        result.append(accountUserInfo.getUserId());
        result.append(", authCodeObtainTime:");
        result.append(accountUserInfo.getAuthCodeObtainTime());
        result.append(", currentTime:");
        result.append(System.currentTimeMillis());
        return result.toString();
    }

    /**
     * Examples: a null flag gives null; flag 0 gives nickName unchanged; flag 1 gives null, so the
     * stored nickname is cleared.
     */
    @Nullable
    private String getNickName(@Nullable String nickName, @Nullable Integer nickNameFlag) {
        if (nickNameFlag == null) {
            return null;
        }

        return SafeUnbox.unbox(nickNameFlag) == DISPLAY_NICK_NAME ? nickName : null;
    }

    /**
     * Exchanges an auth code for a session token on the server and stores the result. Every
     * failure completes the promise with LOGIN_ERROR_DEFAULT and the original signIn pair, so
     * callers still see the signed-in info. Failures after the request also trigger a nickname and
     * avatar query in access-token mode.
     */
    @NonNull
    private Promise<Pair<Integer, HwAccountUserInfo>> innerLoginWithAuthCodeAndSaveInfo(Promise.Result<Pair<Integer, HwAccountUserInfo>> result,
                                                                                         HwAccountUserInfo accountUserInfo, String authCode) {
        final Promise<Pair<Integer, HwAccountUserInfo>> accountUserInfoTask = new Promise<>();

        if (context == null) {
            Logger.i(TAG, "signIn context is null");
            accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, result.getResult());
            return accountUserInfoTask;
        }

        // Example: code obtained at 1,000,000 ms and now is 1,300,001 ms, which exceeds 1,000,000
        // + 300,000, so the code is reported as expired; the login is still attempted.
        if (System.currentTimeMillis() > accountUserInfo.getAuthCodeObtainTime() + AUTH_CODE_VALID_TIME) {
            Logger.i(TAG, "authCode is expired");
            if (reportDelegate != null) {
                reportDelegate.onServerErrorReport(new AccountServerErrorInfo(0, "1", getAuthCodeReportedMessage(accountUserInfo), ""));
            }
        }

        // Compares the code with the auth code last stored in SharedPreferences; a mismatch is
        // only reported and does not stop the login.
        HwAccountUserInfo oldHwAccountUserInfo = accountCache.getHwUserInfoFromSp();
        if (oldHwAccountUserInfo != null && !StringUtils.equals(oldHwAccountUserInfo.getAuthCode(), authCode)) {
            Logger.i(TAG, "authCode is not equal with sp authCode");
            if (reportDelegate != null) {
                reportDelegate.onServerErrorReport(new AccountServerErrorInfo(0, "2", getAuthCodeReportedMessage(accountUserInfo), ""));
            }
        }

        if (configServer == null) {
            Logger.i(TAG, "innerLoginWithAuthCodeAndSaveInfo configServer is null");
            accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, result.getResult());
            return accountUserInfoTask;
        }

        // The callback runs asynchronously, so the returned promise completes there and not before
        // this method returns.
        configServer.loginWithAuthCode(authCode).thenAcceptAsync(loginInfoResult -> {
            if (loginInfoResult == null) {
                Logger.i(TAG, "loginWithAuthCode response is null!");

                // Each failure path fetches nickname and avatar with the access token (forced AT
                // mode), since no new session token was obtained.
                queryNicknameAvatarInfo(true);

                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, result.getResult());
                return;
            }
            AccountConfigServer.Response<LoginResponse> response = loginInfoResult.getResult();
            if (response == null) {
                Logger.i(TAG, "loginWithAuthCode result is null!");

                queryNicknameAvatarInfo(true);

                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, result.getResult());
                return;
            }

            int code = response.getCode();
            Logger.i(TAG, "loginWithAuthCode retCode:" + code);

            // Only HTTP 200 proceeds; any other code is reported, with the code as the error type.
            if (code != 200) {
                Logger.i(TAG, "loginWithAuthCode retCode is not OK!");

                if (reportDelegate != null) {
                    reportDelegate.onServerErrorReport(
                        new AccountServerErrorInfo(0, String.valueOf(code), getAuthCodeReportedMessage(accountUserInfo), ""));
                }

                queryNicknameAvatarInfo(true);

                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, result.getResult());
                return;
            }

            LoginResponse loginResponse = response.getObj();
            if (loginResponse == null) {
                Logger.i(TAG, "loginWithAuthCode loginResponse is null!");

                queryNicknameAvatarInfo(true);

                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, result.getResult());
                return;
            }

            // This business code is reported but does not stop processing; the response is still
            // applied below.
            if (StringUtils.equals(loginResponse.getCode(), "0088030001")) {
                if (reportDelegate != null) {
                    reportDelegate.onServerErrorReport(new AccountServerErrorInfo(
                        0, loginResponse.getCode(), getAuthCodeReportedMessage(accountUserInfo), ""));
                }
            }

            // Mutates accountUserInfo in place with the server's tokens and profile fields.
            HwAccountUserInfo hwAccountUserInfo = responseToAccountUserInfo(loginResponse, accountUserInfo, authCode);

            // When the new session token passes the validity check with the configured refresh
            // interval, the inhibition timestamp is set to 0. The one-hour window in
            // getAccountPromise is then measured from clock zero instead of from the last silent
            // login.
            if (AccountUtil.isSessionTokenValid(hwAccountUserInfo, accountParameter.getAccountStRefreshInterval())) {
                lastStInvalidCauseLoginTime = 0;
            }

            // Order: memory first, then the subclass hook, then SharedPreferences, then the
            // listener, so both the hook and the listener can read the new info from memory.
            accountCache.setHwUserInfo(hwAccountUserInfo);
            updateInfoAfterQuerySuccess(hwAccountUserInfo, accountCache.getDecryptHwUserId());

            accountCache.saveHwUserInfoToSP(hwAccountUserInfo);

            accountListener.notifyOnSessionTokenChanged(hwAccountUserInfo);

            // Both the promise code and the pair's first element are LOGIN_SUCCESS here, unlike
            // innerQueryUserInfo, which pairs NOT_PROCESS_LOGIN.
            accountUserInfoTask.complete(LOGIN_SUCCESS,  new Pair<>(LOGIN_SUCCESS, hwAccountUserInfo));
        });
        return accountUserInfoTask;
    }

    /**
     * Fetches user details from the server and merges them into the cached account. Failures
     * complete with LOGIN_ERROR_DEFAULT and a null result. Success completes with LOGIN_SUCCESS
     * and a pair whose first element is NOT_PROCESS_LOGIN.
     */
    @NonNull
    private Promise<Pair<Integer, HwAccountUserInfo>> innerQueryUserInfo() {
        final Promise<Pair<Integer, HwAccountUserInfo>> accountUserInfoTask = new Promise<>();

        if (context == null) {
            Logger.i(TAG, "context is null");
            accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
            return accountUserInfoTask;
        }

        if (configServer == null) {
            Logger.i(TAG, "innerQueryUserInfo configServer is null");
            accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
            return accountUserInfoTask;
        }

        configServer.queryUserInfo().thenAcceptAsync(result -> {
            // Checked in order: transport result, response, HTTP 200, body, user detail; any gap
            // completes with a null result.
            if (result == null) {
                Logger.e(TAG, "result is null");
                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
                return;
            }

            AccountConfigServer.Response<UserInfoResponse> response = result.getResult();
            if (response == null) {
                Logger.i(TAG, "queryUserInfo response is null!");
                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
                return;
            }

            int code = response.getCode();
            Logger.i(TAG, "queryUserInfo retCode:" + code);

            if (code != 200) {
                Logger.i(TAG, "queryUserInfo retCode is not OK!");
                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
                return;
            }

            UserInfoResponse userInfoResponse = response.getObj();
            if (userInfoResponse == null) {
                Logger.i(TAG, "loginWithAuthCode userInfoResponse is null!");
                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
                return;
            }

            UserDetailInfo userDetailInfo = userInfoResponse.getUserInfo();
            if (userDetailInfo == null) {
                Logger.i(TAG, "loginWithAuthCode userDetailInfo is null!");
                accountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, null);
                return;
            }

            HwAccountUserInfo cacheAccount = accountCache.getHuaweiAccount();
            // When the server data matches the cache, nothing is saved and no listener is called.
            if (userDetailInfo.isSameWithAccountUserInfo(cacheAccount)) {
                accountUserInfoTask.complete(LOGIN_SUCCESS, new Pair<>(NOT_PROCESS_LOGIN, cacheAccount));
                return;
            }

            // A missing cached account is compared as user id "", so when nothing is cached and
            // the server returns a non-empty id, notifyOnAccountChanged also fires, with "" as the
            // old id.
            if (!StringUtils.equals(Optional.ofNullable(cacheAccount).map(HwAccountUserInfo::getUserId).orElse(""),
                    userDetailInfo.getUserID())) {
                accountListener.notifyOnAccountChanged(
                    Optional.ofNullable(cacheAccount).map(HwAccountUserInfo::getUserId).orElse(""),
                    userDetailInfo.getUserID());
            }

            // A fresh object is created when nothing is cached, so the merge and the listeners
            // always receive a non-null account.
            if (cacheAccount == null) {
                cacheAccount = new HwAccountUserInfo();
            }

            accountCache.saveUserInfoToSpAndMemory(userDetailInfo, cacheAccount);

            accountListener.notifyOnUserInfoAvailable(cacheAccount);
            accountListener.notifyOnUserInfoUpdated(cacheAccount);
            accountListener.onAccessTokenChanged(cacheAccount);

            accountUserInfoTask.complete(LOGIN_SUCCESS, new Pair<>(NOT_PROCESS_LOGIN, cacheAccount));
        });
        return accountUserInfoTask;
    }

    /**
     * Outside China silent login is always allowed; in China the system setting decides.
     */
    private boolean isAllowSilentLogin() {
        if (!ServiceLocationManagerApi.getInstance().isInChina()) {
            return true;
        }

        return SettingSystemManager.getInstance().isAllowSilentLogin();
    }

    /**
     * Stores a refreshed access token on the cached account, in memory and in SharedPreferences.
     * Does nothing when no account is cached, so the token is dropped in that case.
     */
    private void updateAt(String at) {
        HwAccountUserInfo hwAccountUserInfo = accountCache.getHuaweiAccount();
        if (hwAccountUserInfo == null) {
            Logger.i(TAG, "huaweiAccount is null, do not to update at");
            return;
        }

        hwAccountUserInfo.setAccessToken(at);

        accountCache.setHwUserInfo(hwAccountUserInfo);

        accountCache.saveHwUserInfoToSP(hwAccountUserInfo);
    }

    /**
     * Copies login response fields onto hwAccountUserInfo and returns that same object.
     */
    @NonNull
    private HwAccountUserInfo responseToAccountUserInfo(
            @NonNull LoginResponse loginResponse, @NonNull HwAccountUserInfo hwAccountUserInfo, String authCode) {
        AuthInfo authInfo = loginResponse.getAuthInfo();
        hwAccountUserInfo.setStExpirationTime(SafeUnbox.unbox(loginResponse.getStExpirationTime()));

        // With session tokens disabled, the response's token is dropped and null is stored.
        hwAccountUserInfo.setSessionToken(isSessionTokenEnable() ? loginResponse.getSessionToken() : null);
        // Recording the consumed code lets loginWithAuthCode skip a later call that carries the
        // same code.
        hwAccountUserInfo.setLastAuthCode(authCode);

        if (authInfo != null) {
            hwAccountUserInfo.setAccessToken(authInfo.getAt());
        }

        UserDetailInfo detailInfo = loginResponse.getUserInfo();
        if (detailInfo != null) {
            hwAccountUserInfo.setUserId(detailInfo.getUserID());
            hwAccountUserInfo.setUserName(detailInfo.getDisplayName());
            // The display name doubles as the nickname only when the server marks a nickname as
            // set; otherwise the nickname is cleared.
            hwAccountUserInfo.setNickname(detailInfo.isNicknameSet() ? detailInfo.getDisplayName() : null);
            hwAccountUserInfo.setAgeRange(detailInfo.getAgeGroupFlag());
            hwAccountUserInfo.setRegCountryCode(detailInfo.getNationalCode());
            hwAccountUserInfo.setServiceCountryCode(detailInfo.getSrvNationalCode());
            hwAccountUserInfo.setAvatarUrl(detailInfo.getHeadPictureURL());
            hwAccountUserInfo.setBirthday(detailInfo.getBirthDate());
        }

        return hwAccountUserInfo;
    }

    @Override
    public void clearSessionToken() {
        accountCache.clearSessionToken();
    }

    @Override
    public void clearUserInfo() {
        accountCache.clearUserInfo();
    }

    @Override
    @Nullable
    public String getAccessToken() {
        return accountCache.getAccessToken();
    }

    /**
     * Fire-and-forget form of getAccountPromise without a forced update; the returned promise is
     * discarded.
     */
    @Override
    public void getAccount(boolean needLogin, @Nullable Activity activity) {
        Logger.i(TAG, "getAccount needLogin:" + needLogin);
        getAccountPromise(needLogin, activity, false);
    }

    /**
     * Chooses how to obtain the account. It fails at once when no login is wanted, silent login is
     * disallowed and nobody is logged in. It uses plain signIn when session tokens are off.
     * Otherwise it runs a shared silent signIn plus auth-code login, an interactive signIn plus
     * auth-code login, or a user-info query.
     */
    @Override
    public Promise<Pair<Integer, HwAccountUserInfo>> getAccountPromise(boolean needLogin, @Nullable Activity activity, boolean forceUpdate) {
        boolean isAllowSt = isSessionTokenEnable();
        Logger.i(TAG, "getAccountPromise + needLogin:" + needLogin + " forceUpdate:" + forceUpdate + " isSessionTokenEnable:" + isAllowSt);

        // Example: needLogin false, in China with silent login off in the settings, and no account
        // logged in, so the call fails without calling signIn.
        if (!needLogin && !isAllowSilentLogin() && !hasHwAccountLogin()) {
            Logger.i(TAG, "no login is required and silent login is not allowed.");
            return Promise.fail();
        }

        // With session tokens off, signIn's promise is returned as is, and no auth-code exchange
        // follows.
        if (!isAllowSt) {
            Logger.i(TAG, "enter getAccountPromise AT process");
            return signIn(needLogin, activity, forceUpdate);
        }

        boolean isSessionTokenValid = isCacheSessionTokenValid();
        Logger.i(TAG, "isSessionTokenValid:" + isSessionTokenValid);

        // The silent path is taken when forced, when nothing is cached, or when the cached session
        // token is invalid. Example: needLogin false, forceUpdate false, account cached, token
        // invalid, last such login 10 minutes ago: 600000 < 3600000, so the cached account is
        // returned with NOT_PROCESS_LOGIN and no request is made.
        if (!needLogin && (forceUpdate || accountCache.getHuaweiAccount() == null || !isSessionTokenValid)) {
            if (!forceUpdate) {
                if (accountCache.getHuaweiAccount() != null) {
                    long currentTime = SystemClock.elapsedRealtime();
                    if (currentTime - lastStInvalidCauseLoginTime < ST_INVALID_LOGIN_INHIBITION_TIME) {
                        Logger.i(TAG, "session token invalid login is inhibited");
                        return Promise.success(new Pair<>(NOT_PROCESS_LOGIN, accountCache.getHuaweiAccount()));
                    }
                    // Recorded before the request starts, so even a failed attempt holds back
                    // further retries for an hour.
                    lastStInvalidCauseLoginTime = currentTime;
                }
            }

            Logger.i(TAG, "enter getAccountPromise ST process lock");
            // A call that arrives while one is in flight receives the same promise instead of
            // starting a second signIn.
            synchronized (getAccountLock) {
                if (isGetAccountOngoing && getAccountPromise != null) {
                    Logger.i(TAG, "getAccountPromise not executed, for there is a executing task");
                    return getAccountPromise;
                }

                isGetAccountOngoing = true;
                // signIn is asked not to show UI and to force an update; its auth code is then
                // exchanged by loginWithAuthCode.
                getAccountPromise = signIn(false, activity, true)
                        .thenCompose(result -> {
                            Logger.i(TAG, "getAccountPromise loginWithAuthCode");
                            final Promise<Pair<Integer, HwAccountUserInfo>> hwAccountUserInfoTask = loginWithAuthCode(result);
                            hwAccountUserInfoTask.thenAccept(hwAccountUserInfo -> {
                                // The flag is cleared only after the inner login's promise
                                // delivers its result, under the same lock.
                                synchronized (getAccountLock) {
                                    isGetAccountOngoing = false;
                                }
                            });
                            return hwAccountUserInfoTask;
                        });
                return getAccountPromise;
            }
        }

        // Reached only when needLogin is true, or when nothing was forced, an account is cached
        // and its session token is valid.
        if (needLogin) {
            Logger.i(TAG, "enter getAccountPromise pull up signIn");
            // 拉起登录
            return signIn(true, activity, forceUpdate).thenCompose(this::loginWithAuthCode);
        } else {
            // In this branch forceUpdate is false, so queryUserInfoPromise reaches the server only
            // on the instance's first such call.
            Logger.i(TAG, "enter getAccountPromise ST process no lock");
            // st未失效
            return queryUserInfoPromise(forceUpdate, false);
        }
    }

    @Nullable
    @Override
    public HwAccountUserInfo getAccountUserInfo() {
        Logger.d(TAG, "getAccountUserInfo");
        // getAccount starts the refresh; the cache is read right after that, without waiting for
        // its promise.
        getAccount(false, null);
        return accountCache.getHuaweiAccount();
    }

    @Nullable
    @Override
    public HwAccountUserInfo getAccountUserInfoFromCache() {
        Logger.i(TAG, "getAccountUserInfoFromCache");
        return accountCache.getHuaweiAccount();
    }

    @Override
    @Nullable
    public String getAuthCode() {
        return accountCache.getAuthCode();
    }

    /**
     * Passes the persistent UUID as the second argument and empty strings as the other three to
     * e_2.b, and returns its result.
     */
    protected String getDeviceInfo(Context context) {
        return e_2.b("", AccountUtils.getPersistentUUID(context), "", "");
    }

    @Deprecated
    protected String getLastHwUserId() {
        return accountCache.getLastHwUserId();
    }

    @Override
    @Nullable
    public HwAccountUserInfo getMemoryAccountUserInfo() {
        return accountCache.getHuaweiAccount();
    }

    @SuppressWarnings("CheckStyle")
    @Nullable
    @Override
    public AccountReport getReportDelegate() {
        return reportDelegate;
    }

    @Override
    @Nullable
    public String getSessionToken() {
        return accountCache.getSessionToken();
    }

    @Override
    public long getStExpirationTime() {
        return accountCache.getStExpirationTime();
    }

    @Override
    @Nullable
    public String getUserId() {
        return accountCache.getUserId();
    }

    @Override
    @Nullable
    public String getUserName() {
        return accountCache.getUserName();
    }

    @Override
    public boolean hasHwAccountLogin() {
        return accountCache.hasHwAccountLogin();
    }

    /**
     * Must run before the account flows. It sets the context, parameters and executor, points the
     * cache at its SharedPreferences, loads the saved account into memory, then installs the
     * report delegate.
     */
    @Override
    public void initHwAccount(@NonNull Context context, @NonNull AccountParameter accountParameter,
                              @NonNull ThreadPoolExecutor executor, @NonNull SharedPreferences sharedPreferences,
                              @Nullable AccountReport reportDelegate, @Nullable String appName) {
        Logger.i(TAG, "initHwAccount");
        this.context = context;
        this.accountParameter = accountParameter;
        this.executor = executor;
        this.accountCache.setSharedPreferences(sharedPreferences);
        this.grsAppName = appName;

        // Loads the persisted account into memory; this needs the preferences set on the line
        // above.
        accountCache.setHwUserInfo(accountCache.getHwUserInfoFromSp());

        // A null reportDelegate leaves any earlier delegate in place.
        setReportDelegate(reportDelegate);
    }

    @Override
    @SuppressWarnings("PMD.AvoidBranchingStatementAsLastInLoop")
    public boolean isAccountValid() {
        // Delegates to the cache's own session-token check.
        return accountCache.isSessionTokenValid();
    }

    /**
     * Exchanges a signIn result's auth code for a session token. It fails when session tokens are
     * off, or when signIn did not succeed or carried no account. It returns the cached account
     * with LOGIN_SUCCESS when the code is empty or equals the last one consumed. Otherwise it
     * starts a server login or joins the one in flight.
     */
    @NonNull
    @Override
    @SuppressWarnings("FutureReturnValueIgnored")
    public Promise<Pair<Integer, HwAccountUserInfo>> loginWithAuthCode(Promise.Result<Pair<Integer, HwAccountUserInfo>> result) {
        Logger.i(TAG, "loginWithAuthCode");
        if (!isSessionTokenEnable()) {
            Logger.i(TAG, "loginWithAuthCode failed, session token is not enable");
            return Promise.fail();
        }

        if (result == null || result.getCode() != LOGIN_SUCCESS) {
            Logger.i(TAG, "signIn failed");
            return Promise.fail();
        }

        Pair<Integer, HwAccountUserInfo> hwAccountUserInfoPair = result.getResult();
        if (hwAccountUserInfoPair == null) {
            Logger.i(TAG, "signIn hwAccountUserInfoPair is null");
            return Promise.fail();
        }

        HwAccountUserInfo accountUserInfo = hwAccountUserInfoPair.second;
        if (accountUserInfo == null) {
            Logger.i(TAG, "signIn accountUserInfo is null");
            return Promise.fail();
        }

        String authCode = accountUserInfo.getAuthCode();
        // Example: cached last code "A" and new code "A" returns the cache without a request; new
        // code "B" goes to the server.
        String lastAuthCode = Optional.ofNullable(accountCache.getHuaweiAccount()).map(HwAccountUserInfo::getLastAuthCode).orElse("");

        if (authCode == null || StringUtils.isEmpty(authCode) || StringUtils.equals(authCode, lastAuthCode)) {
            Logger.i(TAG, "signIn authCode is empty or is same with last");
            return Promise.success(new Pair<>(LOGIN_SUCCESS, accountCache.getHuaweiAccount()));
        }

        // Concurrent callers share one in-flight login; thenApply resets the flag under the lock
        // once the login promise yields its result.
        synchronized (serverLoginLock) {
            if (isServerLoginRequesting && serverLoginPromise != null) {
                Logger.i(TAG, "loginWithAuthCode not executed, for there is a executing task");
                return serverLoginPromise;
            }

            isServerLoginRequesting = true;
            // Passing result lets the failure paths inside still complete with signIn's pair.
            serverLoginPromise = innerLoginWithAuthCodeAndSaveInfo(result, accountUserInfo, authCode)
                    .thenApply(accountInfoResult -> {
                        synchronized (serverLoginLock) {
                            isServerLoginRequesting = false;
                        }

                        return accountInfoResult;
                    });

            return serverLoginPromise;
        }
    }

    /**
     * Falls back to the application context when init has not run; true means the package checked
     * here is not installed.
     */
    @Override
    public boolean needDownloadHwId() {
        return !PackageUtils.isTargetApkExist(context == null ? ContextUtils.getApplicationContext() : context, "com.huawei.hwid");
    }

    /**
     * Sends the logout event, then fresh empty HwAccountUserInfo objects to the user-info and
     * access-token listeners.
     */
    protected void notifyLogout() {
        accountListener.notifyOnLogout();
        accountListener.notifyOnUserInfoUpdated(new HwAccountUserInfo());
        accountListener.onAccessTokenChanged(new HwAccountUserInfo());
    }

    /**
     * 请求个人信息.
     *
     * @return 用户信息
     */
    @NonNull
    @WorkerThread
    protected Promise<HwAccountUserInfo> queryGOpenUserInfo() {
        // Every failure path completes with LOGIN_ERROR_DEFAULT but still carries the cached
        // account, which may be null.
        final Promise<HwAccountUserInfo> hwAccountUserInfoTask = new Promise<>();

        if (context == null || configServer == null) {
            Logger.e(TAG, "queryGOpenUserInfo: context or configServer is null");
            hwAccountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, accountCache.getHuaweiAccount());
            return hwAccountUserInfoTask;
        }

        String at = getAccessToken();
        if (TextUtils.isEmpty(at) || at == null) {
            Logger.w(TAG, "queryGOpenUserInfo: at is empty");
            hwAccountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, accountCache.getHuaweiAccount());
            return hwAccountUserInfoTask;
        }

        // Queries with the cached access token, not the session token, which is why it backs the
        // AT-mode paths.
        configServer.queryGOpenUserDetailInfo(at).thenAcceptAsync(httpResult -> {
            if (httpResult == null) {
                Logger.w(TAG, "queryGOpenUserInfo: result is null");
                hwAccountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, accountCache.getHuaweiAccount());
                return;
            }

            AccountConfigServer.Response<GOpenUserInfoResponse> response = httpResult.getResult();
            if (response == null || response.getCode() != 200) {
                Logger.w(TAG, "queryGOpenUserInfo: response is null or http not ok");
                hwAccountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, accountCache.getHuaweiAccount());
                return;
            }

            GOpenUserInfoResponse userInfo = Optional.of(response)
                    .map(AccountConfigServer.Response::getObj).orElse(null);
            if (userInfo == null) {
                Logger.w(TAG, "queryGOpenUserInfo: base info is null");
                hwAccountUserInfoTask.complete(LOGIN_ERROR_DEFAULT, accountCache.getHuaweiAccount());
                return;
            }

            // When nothing is cached, an empty account is created and put in memory first, so the
            // profile fields are saved onto it.
            HwAccountUserInfo hwAccountUserInfo = accountCache.getHuaweiAccount();
            if (hwAccountUserInfo == null) {
                hwAccountUserInfo = new HwAccountUserInfo();
                accountCache.setHwUserInfo(hwAccountUserInfo);
            }
            // The nickname follows the display-name flag (see getNickName); the avatar URL is
            // taken as given.
            hwAccountUserInfo.setNickname(getNickName(userInfo.getDisplayName(), userInfo.getDisplayNameFlag()));
            hwAccountUserInfo.setAvatarUrl(userInfo.getHeadPictureURL());
            accountCache.saveHwUserInfoToSP(hwAccountUserInfo);
            hwAccountUserInfoTask.complete(LOGIN_SUCCESS, hwAccountUserInfo);
        });

        return hwAccountUserInfoTask;
    }

    /**
     * In session-token mode (not forced, enabled and valid), the session-token query runs first
     * and falls back to the access-token query when it yields no account. Otherwise only the
     * access-token query runs.
     */
    @Override
    public Promise<HwAccountUserInfo> queryNicknameAvatarInfo(boolean isForceATMode) {
        if (!isForceATMode && isSessionTokenEnable() && isAccountValid()) {
            Logger.i(TAG, "queryNicknameAvatarInfo: st mode");
            return innerQueryUserInfo().thenCompose(result -> {
                // A failed innerQueryUserInfo completes with a null result, which lands here as
                // null and causes the fallback.
                HwAccountUserInfo userInfo = Optional.ofNullable(result).map(
                        Promise.Result::getResult).map(pair -> pair.second).orElse(null);

                if (userInfo == null) {
                    Logger.w(TAG, "queryNicknameAvatarInfo: st mode failed");
                    return queryGOpenUserInfo();
                }
                return Promise.success(userInfo);
            });
        } else {
            Logger.i(TAG, "queryNicknameAvatarInfo: at mode");
            return queryGOpenUserInfo();
        }
    }

    /**
     * Cases: session tokens off gives NOT_PROCESS_LOGIN with the cache. With returnDirect false,
     * forceUpdate fails; after the first call, it succeeds with LOGIN_SUCCESS and the cache; the
     * first call queries the server. With returnDirect true, an invalid token gives
     * NOT_PROCESS_LOGIN with the cache, and a valid token queries the server.
     */
    @SuppressWarnings("FutureReturnValueIgnored")
    @NonNull
    @Override
    public Promise<Pair<Integer, HwAccountUserInfo>> queryUserInfoPromise(boolean forceUpdate, boolean returnDirect) {
        if (!isSessionTokenEnable()) {
            return Promise.success(new Pair<>(NOT_PROCESS_LOGIN, accountCache.getHuaweiAccount()));
        }

        if (!returnDirect) {
            if (forceUpdate) {
                Logger.i(TAG, "forceUpdate is true");
                return Promise.fail();
            }

            // compareAndSet flips the flag once, so of two concurrent first calls only one reaches
            // the server.
            if (!isColdStart.compareAndSet(true, false)) {
                Logger.i(TAG, "is not cold start");
                return Promise.success(new Pair<>(LOGIN_SUCCESS, accountCache.getHuaweiAccount()));
            }
        } else if (!accountCache.isSessionTokenValid()) {
            Logger.i(TAG, "sessionToken is empty");
            return Promise.success(new Pair<>(NOT_PROCESS_LOGIN, accountCache.getHuaweiAccount()));
        }

        Logger.i(TAG, "query user info from server");
        return innerQueryUserInfo();
    }

    /**
     * Requests a new access token and stores it through updateAt. Concurrent callers share one
     * request. The result is LOGIN_SUCCESS with the new token, or LOGIN_ERROR_DEFAULT with "".
     */
    @Override
    public Promise<String> refreshAccessToken() {
        if (!isSessionTokenEnable()) {
            Logger.e(TAG, "refreshAccessToken fail, session token is not enable");
            return Promise.fail();
        }

        if (executor == null) {
            Logger.e(TAG, "refreshAccessToken, context or executor is null");
            return Promise.fail();
        }

        synchronized (refreshAtLock) {
            if (isRefreshAtRequesting && refreshAtPromise != null) {
                Logger.i(TAG, "refreshAccessToken not executed, for there is a executing task");
                return refreshAtPromise;
            }

            if (context == null) {
                Logger.i(TAG, "refreshAccessToken context is null");
                return Promise.fail();
            }

            if (configServer == null) {
                Logger.i(TAG, "refreshAccessToken configServer is null");
                return Promise.fail();
            }

            isRefreshAtRequesting = true;
            refreshAtPromise = configServer.refreshToken().thenApply(result -> {
                // The finally block clears the flag on every return and on any exception thrown
                // while reading the response.
                try {
                    AccountConfigServer.Response<AuthResponse> response = result.getResult();
                    if (response == null) {
                        Logger.i(TAG, "refreshAccessToken response is null");
                        return new Promise.Result<>(LOGIN_ERROR_DEFAULT, "");
                    }

                    Logger.i(TAG, "refreshAccessToken response code:" + response.getCode());
                    if (response.getCode() == 200 && response.getObj() != null) {
                        // A 200 response without auth info yields "", which updateAt still stores
                        // as the access token.
                        String at = Optional.ofNullable(response.getObj()).map(AuthResponse::getAuthInfo).map(AuthInfo::getAt).orElse("");
                        updateAt(at);
                        return new Promise.Result<>(LOGIN_SUCCESS, at);
                    } else {
                        Logger.i(TAG, "refreshAccessToken response body is empty");
                        return new Promise.Result<>(LOGIN_ERROR_DEFAULT, "");
                    }
                } finally {
                    synchronized (refreshAtLock) {
                        isRefreshAtRequesting = false;
                    }
                }

            });
            return refreshAtPromise;
        }
    }

    /**
     * Fire-and-forget server logout: the response is only logged, and the cache is not touched
     * here.
     */
    protected void serverLogout(@Nullable Context context) {
        if (!isSessionTokenEnable()) {
            Logger.w(TAG, "serverLogout, session token is not enable");
            return;
        }

        if (context == null) {
            Logger.w(TAG, "serverLogout, context is null. ");
            return;
        }

        if (configServer == null) {
            Logger.i(TAG, "serverLogout configServer is null");
            return;
        }

        configServer.logout().thenAcceptAsync(httpResult -> {
            if (httpResult != null && httpResult.getResult() != null) {
                Logger.i(TAG, "AccountConfigServer logout. code:" + httpResult.getResult().getCode());
            } else {
                Logger.w(TAG, "serverLogout, httpResult is null. ");
            }
        });
    }

    /**
     * Creates a new AccountConfigServer on each call and hands it the current report delegate.
     * That delegate may still be null if setReportDelegate has not run; setReportDelegate later
     * passes its delegate to this server.
     */
    @Override
    public void setAccountNetwork(@Nullable FeedsNetwork network, @Nullable String grsAppName) {
        if (network == null) {
            Logger.e(TAG, "setAccountNetwork delegate is null");
            return;
        }

        Logger.i(TAG, "setAccountNetwork");
        this.configServer = new AccountConfigServer(network, grsAppName);
        this.configServer.setReportDelegate(reportDelegate);
    }

    /**
     * A null delegate is ignored and the previous one kept; a non-null one goes to the config
     * server, if present, and to the cache.
     */
    @Override
    public void setReportDelegate(@Nullable AccountReport reportDelegate) {
        if (reportDelegate == null) {
            Logger.w(TAG, "setReportDelegate delegate is null");
            return;
        }

        Logger.i(TAG, "setReportDelegate");
        this.reportDelegate = reportDelegate;
        if (this.configServer != null) {
            this.configServer.setReportDelegate(this.reportDelegate);
        }
        this.accountCache.setReportDelegate(this.reportDelegate);
    }

    @Nullable
    @Override
    public abstract Intent getAccountIntent();

    @Override
    public abstract void handleLoginActivityResult(@Nullable Task<AuthHuaweiId> authHuaweiIdTask);

    /**
     * Controls the branches above: with it false, getAccountPromise uses signIn alone, and the
     * auth-code login, token refresh and server logout fail or return early.
     */
    @Override
    public abstract boolean isSessionTokenEnable();

    @SuppressWarnings("PMD.EmptyMethodInAbstractClassShouldBeAbstract")
    @Override
    public abstract void onSwitchToForeground();

    @Override
    public abstract void openAccountManager(Activity activity);

    @SuppressWarnings("EmptyMethodInAbstractClassShouldBeAbstract")
    @Override
    public abstract void openPersonalInfo(@Nullable Activity activity, @NonNull Action0 closeHiCloudPopWindow);
}

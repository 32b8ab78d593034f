/*
 * Keeps one account signed in by having an external sign-in client produce an authorization code,
 * trading that code through AccountConfigServer for a session id and account details, and caching
 * the user id, session id and a JSON user-info snapshot in fields and, encrypted, in
 * SharedPreferences. Callers use either getAccount, which reports through HwAccountListener on the
 * UI thread, or the promise methods, which complete the shared signInPromise instead. Every
 * network call runs on the injected executor, and each outcome path clears signInProcessing.
 * initHwAccount must succeed before any other call, because requests, preferences and toasts all
 * use the fields it sets. Server codes that isSessionExpired matches lead to
 * signOutAndClearUserInfo, which wipes both memory and storage.
 */
package com.huawei.hicloud.account;

import a.b.i.b.e_2;
import a.b.i.b.h;
import a.b.i.b.o;
import a.b.i.b.q;
import a.b.i.b.t;
import a.b.i.b.v;
import a.b.i.b.x;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.hicloud.account.network.AccountConfigServer;
import com.huawei.hicloud.account.network.AccountInfo;
import com.huawei.hicloud.account.network.AccountInfoWithSessionId;
import com.huawei.hicloud.account.network.AuthInfo;
import com.huawei.hicloud.account.network.BaseInfo;
import com.huawei.hicloud.account.network.ErrorResponse;
import com.huawei.hicloud.account.network.TokenInfo;
import com.huawei.hicloud.account.network.UserDetailInfo;
import com.huawei.hicloud.account.report.AccountLiteSDKErrorReport;
import com.huawei.hicloud.account.report.AccountLiteSDKInvokeReport;
import com.huawei.hicloud.account.report.AccountServerErrorReport;
import com.huawei.hicloud.account.report.AccountServerInvokeReport;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.KeyStoreEncryptUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.report.utils.AccountUtils;

import java.net.HttpURLConnection;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the current account in huaweiAccount, guarded by ACCOUNT_LOCK, and keeps user id, session
 * id and user-info JSON as lazily loaded caches over encrypted preference entries.
 */
public class HwAccountService {
    /**
     * Sent unchanged as the query-range argument of both the auth-code login and the user-detail
     * query.
     */
    private static final String QUERY_RANGE_FLAG = "000000000000000001";
    /**
     * The four scope strings here are requested together when the sign-in client is built.
     */
    private static final String SCOPE_ANONYMOUS = "https://www.huawei.com/auth/account/accountlist.anonymous";
    private static final String SCOPE_AGE_RANGE = "https://www.huawei.com/auth/account/age.range";
    private static final String SCOPE_COUNTRY = "https://www.huawei.com/auth/account/country";
    private static final String BASE_PROFILE = "https://www.huawei.com/auth/account/base.profile";
    private static final String REDIRECT_URI = "hms://redirect_uri";
    private static final String APP_ID = "103187321";
    /**
     * Preference keys for the three encrypted values; each is written by a save method and removed
     * by the matching clear method.
     */
    private static final String ENCRYPTED_UID = "current_uid_encryption";
    private static final String ENCRYPTED_SESSION_ID = "account_session_id";
    private static final String ENCRYPTED_ACCOUNT_USER_INFO = "account_user_info";
    private static final String TAG = "HwAccountService";
    /**
     * Static, so every instance shares it; it guards reads and writes of huaweiAccount.
     */
    private static final Object ACCOUNT_LOCK = new Object();
    /**
     * Passed as both status and operate code when the sign-in client gives no status or throws.
     */
    private static final int HWID_SDK_INVOKE_GENERIC_ERROR = 0;
    public static final int LOGIN_ERROR_DEFAULT = -1;
    public static final int LOGIN_ERROR_LOGOUT = -2;
    public static final int LOGIN_SUCCESS = 0;
    /**
     * These three caches start as null and are set to "" when cleared; the getters treat both as
     * empty and reread preferences.
     */
    private String uid = null;
    private String sessionId = null;
    private String hwUserInfo = null;
    /**
     * Set by getAccount through compareAndSet and cleared by every success and failure handler, so
     * a second getAccount call during a running sign-in is dropped.
     */
    private final AtomicBoolean signInProcessing = new AtomicBoolean(false);
    /**
     * Shared by getAccountPromise and getAccessTokenPromise; while it is not done, both return it
     * instead of starting new work.
     */
    private Promise<Pair<Integer, HwAccountUserInfo>> signInPromise = null;
    /**
     * Keystore alias used for every encrypt and decrypt in this class, so all three stored values
     * depend on the same key.
     */
    private static final String ACCOUNT_ALIAS = "huawei_browser_aes_alias";
    private Context context;
    private HwAccountListener accountListener;
    /**
     * Null means no account is loaded; written under ACCOUNT_LOCK, and volatile so
     * hasHwAccountLogin can read it without the lock.
     */
    private volatile AccountInfo huaweiAccount;
    private SharedPreferences sharedPreferences;
    private ThreadPoolExecutor executor;
    private int channelId;

    /**
     * The listener may be null; every notify method checks for that and only logs.
     */
    HwAccountService(HwAccountListener accountListener) {
        this.accountListener = accountListener;
    }

    /**
     * Returns false and leaves all fields untouched when context, executor or preferences is null,
     * so later calls would fail on those fields.
     */
    public boolean initHwAccount(Context context, int channelId, ThreadPoolExecutor executor, SharedPreferences sharedPreferences) {
        if (context == null || executor == null || sharedPreferences == null) {
            Logger.e(TAG, "input params is invalid!");
            return false;
        }
        Logger.i(TAG, "initHwAccount");
        this.context = context;
        this.channelId = channelId;
        this.executor = executor;
        this.sharedPreferences = sharedPreferences;
        return true;
    }

    /**
     * Always returns false.
     */
    public boolean needDownloadHWID() {
        return false;
    }

    /**
     * Clears both the cache and the stored entry, so the next getHwUserId call goes back to
     * preferences and finds no key.
     */
    private void clearHwUserId() {
        uid = "";
        removeString(ENCRYPTED_UID);
    }

    private void clearHwUserInfo() {
        hwUserInfo = "";
        removeString(ENCRYPTED_ACCOUNT_USER_INFO);
    }

    private void clearSessionId() {
        sessionId = "";
        removeString(ENCRYPTED_SESSION_ID);
    }

    /**
     * Fills the result step by step and returns early when data is missing. With detail info but
     * no base info, the result holds only the user id and no access token. An empty nickname falls
     * back to the login user name, and a null auth info gives an access token of "".
     */
    private HwAccountUserInfo createUserInfo(@NonNull AccountInfo accountInfo) {
        HwAccountUserInfo hwUser = new HwAccountUserInfo();
        UserDetailInfo detailInfo = accountInfo.getUserDetailInfo();
        if (detailInfo == null) {
            Logger.i(TAG, "createUserInfo detailInfo is null");
            return hwUser;
        }
        hwUser.setUserId(detailInfo.getUserID());
        BaseInfo baseInfo = detailInfo.getBaseInfo();
        if (baseInfo == null) {
            Logger.i(TAG, "createUserInfo baseInfo is null");
            return hwUser;
        }
        String nickName = baseInfo.getNickname();
        hwUser.setUserName(StringUtils.isEmpty(nickName) ? baseInfo.getLoginUserName() : nickName);
        hwUser.setRegCountryCode(baseInfo.getNationalCode());
        hwUser.setServiceCountryCode(baseInfo.getSrvNationalCode());
        hwUser.setAvatarUrl(baseInfo.getHeadPictureURL());
        hwUser.setAgeRange(String.valueOf(baseInfo.getAgeGroupFlag()));
        AuthInfo authInfo = accountInfo.getAuthInfo();
        hwUser.setAccessToken(authInfo == null ? "" : authInfo.getAt());
        return hwUser;
    }

    /**
     * With needLogin false it only queries the stored session and never uses the activity. With
     * true it starts interactive sign-in, which needs the activity.
     */
    private void getAccountInternal(boolean needLogin, Activity activity, @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        if (!needLogin) {
            queryUserDetailInfo(accountPromise);
        } else {
            signInAndQuery(activity, accountPromise);
        }
    }

    /**
     * Produces the device id from the persistent UUID of AccountUtils, with empty strings as the
     * other arguments of e_2.a. Both the sign-in client and openAccountManager use it.
     */
    private String getDeviceInfo(Context context) {
        return e_2.a("", AccountUtils.getPersistentUUID(context), "", "");
    }

    /**
     * Only builds the client with the app id, redirect URI, device id, four scopes and the result
     * listener; signInAndQuery starts it. When the listener sees status.d() true, it hands the
     * code from authAccountTask.a() to loginWithAuthCode. On any other status it reports
     * status.b() and status.a() as failure codes.
     */
    @NonNull
    private h getHuaWeiIdSignInClient(boolean needLogin, @NonNull Activity activity,
            @Nullable final Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        t<v> taskListener = authAccountTask -> {
            // A missing task or status is reported with the generic code 0 for both values, so a
            // listener error of 0 can come from this case.
            if (authAccountTask == null || authAccountTask.getStatus() == null) {
                Logger.i(TAG, "signIn result is null");
                onSDKSignInFailure(HWID_SDK_INVOKE_GENERIC_ERROR, HWID_SDK_INVOKE_GENERIC_ERROR, accountPromise);
                return;
            }
            x status = authAccountTask.getStatus();
            Logger.i(TAG, "signIn status:" + status.b());
            if (status.d()) {
                String authorizationCode = authAccountTask.a();
                loginWithAuthCode(authorizationCode, needLogin, accountPromise);
            } else {
                Logger.i(TAG, "signIn StatusCode:" + status.b() + ", OperateCode:" + status.a() + ", StatusMessage:"
                        + status.c());
                onSDKSignInFailure(status.b(), status.a(), accountPromise);
            }
        };
        String deviceId = getDeviceInfo(activity);
        return new h.b_2(activity).a(APP_ID).d(REDIRECT_URI).b(deviceId)
                .a(new String[] { BASE_PROFILE, SCOPE_COUNTRY, SCOPE_AGE_RANGE, SCOPE_ANONYMOUS }).a(taskListener)
                .a();
    }

    /**
     * Returns the cached id when it is non-empty; otherwise it decrypts the stored value and
     * caches that result.
     */
    private String getHwUserId() {
        if (StringUtils.isNotEmpty(uid)) {
            return uid;
        }
        String encryptedUid = sharedPreferences.getString(ENCRYPTED_UID, null);
        uid = KeyStoreEncryptUtils.decrypt(ACCOUNT_ALIAS, encryptedUid);
        return uid;
    }

    /**
     * Same lazy pattern as getHwUserId, for the JSON snapshot that onSignInSuccess writes.
     */
    private String getHwUserInfo() {
        if (StringUtils.isNotEmpty(hwUserInfo)) {
            return hwUserInfo;
        }
        String encryptedUserInfo = sharedPreferences.getString(ENCRYPTED_ACCOUNT_USER_INFO, null);
        hwUserInfo = KeyStoreEncryptUtils.decrypt(ACCOUNT_ALIAS, encryptedUserInfo);
        return hwUserInfo;
    }

    /**
     * Same lazy pattern, for the session id that handleLoginSuccessResult saves.
     */
    private String getSessionId() {
        if (StringUtils.isNotEmpty(sessionId)) {
            return sessionId;
        }
        String encryptedSessionId = sharedPreferences.getString(ENCRYPTED_SESSION_ID, null);
        sessionId = KeyStoreEncryptUtils.decrypt(ACCOUNT_ALIAS, encryptedSessionId);
        return sessionId;
    }

    /**
     * Parses the login response and only accepts body code "0" with a non-empty user id. For
     * example, code "15000003" first signs out and clears all stored data, then reports the
     * failure. A body that does not parse is reported with code "0".
     */
    private void handleLoginSuccessResult(String responseStr, boolean needLogin,
            @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        AccountInfoWithSessionId accountInfoWithSessionId = GsonUtils.instance()
                .fromJson(responseStr, AccountInfoWithSessionId.class);
        if (accountInfoWithSessionId == null) {
            onSignInFailure(needLogin, "0", StringUtils.EMPTY, accountPromise);
            return;
        }
        String code = accountInfoWithSessionId.getCode();
        Logger.i(TAG, "handleLoginSuccessResult code:" + code);
        if (!StringUtils.equals(code, "0")) {
            if (isSessionExpired(code)) {
                Logger.i(TAG, "session or auth code illegal");
                signOutAndClearUserInfo();
            }
            onSignInFailure(needLogin, code, accountInfoWithSessionId.getMessage(), accountPromise);
            return;
        }
        UserDetailInfo detailInfo = accountInfoWithSessionId.getUserDetailInfo();
        if (detailInfo == null || StringUtils.isEmpty(detailInfo.getUserID())) {
            Logger.e(TAG, "handleLoginSuccessResult userId is empty.");
            onSignInFailure(needLogin, code, accountInfoWithSessionId.getMessage(), accountPromise);
            return;
        }
        // The session id is persisted before onSignInSuccess, so later silent queries and
        // refreshes can use it. An empty id is skipped by saveSessionId and leaves the previous
        // one in place.
        String sessionId = accountInfoWithSessionId.getSessionId();
        saveSessionId(sessionId);
        // Copies the fields into a plain AccountInfo, because onSignInSuccess and createUserInfo
        // work on that type.
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setAuthInfo(accountInfoWithSessionId.getAuthInfo());
        accountInfo.setUserDetailInfo(detailInfo);
        accountInfo.setCode(accountInfoWithSessionId.getCode());
        accountInfo.setMessage(accountInfoWithSessionId.getMessage());
        onSignInSuccess(needLogin, accountInfo, accountPromise);
    }

    /**
     * Exact string comparison against five codes; any other code, including "0", gives false.
     */
    private boolean isSessionExpired(String code) {
        return StringUtils.equals(code, "15000002") || StringUtils.equals(code, "15000003")
                || StringUtils.equals(code, "15000004") || StringUtils.equals(code, "15000007")
                || StringUtils.equals(code, "15000008");
    }

    /**
     * Runs the exchange on the executor. The invoke report is sent after every request, even when
     * the result is null. A null result is reported as code "404". A non-200 body is parsed as
     * ErrorResponse, and when that fails it falls back to code "0".
     */
    private void loginWithAuthCode(String authCode, boolean needLogin,
            @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        Logger.i(TAG, "loginWithAuthCode");
        executor.submit(() -> {
            HttpResult ret = AccountConfigServer.instance().loginWithAuthCode(context, authCode, QUERY_RANGE_FLAG,
                    APP_ID);
            new AccountServerInvokeReport(0).doReport();
            if (ret == null) {
                Logger.i(TAG, "loginWithAuthCode ret is null");
                onSignInFailure(needLogin, "404", StringUtils.EMPTY, accountPromise);
                return;
            }
            int httpErrorCode = ret.getCode();
            Logger.i(TAG, "loginWithAuthCode httpCode: " + httpErrorCode);
            if (httpErrorCode == HttpURLConnection.HTTP_OK) {
                String responseStr = ret.getBody();
                handleLoginSuccessResult(responseStr, needLogin, accountPromise);
            } else {
                ErrorResponse errorResponse = GsonUtils.instance().fromJson(ret.getBody(), ErrorResponse.class);
                if (errorResponse == null) {
                    Logger.i(TAG, "loginWithAuthCode error response is null");
                    onSignInFailure(needLogin, "0", StringUtils.EMPTY, accountPromise);
                } else {
                    onSignInFailure(needLogin, errorResponse.getCode(), errorResponse.getMessage(), accountPromise);
                }
            }
        });
    }

    /**
     * Every notify method posts to the UI thread, so listener callbacks never run on the executor
     * thread. With no listener they only log.
     */
    private void notifyOnAccountChanged(String oldUserId, String newUserId) {
        if (accountListener == null) {
            Logger.e(TAG, "notify OnAccountChanged null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onAccountChanged(oldUserId, newUserId));
    }

    private void notifyOnBasicUserInfoUpdated(HwAccountUserInfo hwAccountUserInfo) {
        if (accountListener == null) {
            Logger.e(TAG, "notify onBasicUserInfoUpdated null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onBasicUserInfoUpdated(hwAccountUserInfo));
    }

    private void notifyOnHeadPicChanged() {
        if (accountListener == null) {
            Logger.e(TAG, "notify onHeadPicChanged null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onHeadPicChanged());
    }

    private void notifyOnLoginFailed(int errorCode) {
        if (accountListener == null) {
            Logger.e(TAG, "notify OnLoginFailed null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onLoginFailed(errorCode));
    }

    private void notifyOnLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {
        if (accountListener == null) {
            Logger.e(TAG, "notify onLoginSuccess null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onLoginSuccess(hwAccountUserInfo));
    }

    private void notifyOnLogout() {
        if (accountListener == null) {
            Logger.e(TAG, "notify onLogout null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onLogout());
    }

    private void notifyOnUserInfoUpdated(HwAccountUserInfo hwAccountUserInfo) {
        if (accountListener == null) {
            Logger.e(TAG, "notify onUserInfoUpdated null");
            return;
        }
        ThreadUtils.runOnUiThread(() -> accountListener.onUserInfoUpdated(hwAccountUserInfo));
    }

    /**
     * Fails before any network work; promise callers get LOGIN_ERROR_DEFAULT, and listener callers
     * get the code that was passed in.
     */
    private void onQuerySessionIdEmpty(int code, @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        signInProcessing.set(false);
        if (accountPromise != null) {
            accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
        } else {
            notifyOnLoginFailed(code);
        }
    }

    /**
     * Converts the code with default 0, so "15000003" becomes 15000003 and a non-numeric code
     * becomes 0. Report type 1 matches the invoke report index used by queryUserDetailInfo.
     */
    private void onQueryUserDetailFailure(String code, String msg,
            @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        signInProcessing.set(false);
        int intCode = StringUtils.parseInt(code, 0);
        if (accountPromise != null) {
            accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
        } else {
            notifyOnLoginFailed(intCode);
        }
        new AccountServerErrorReport(1, intCode, msg).doReport();
    }

    /**
     * The promise is required because refreshToken runs only on the promise path; no listener is
     * notified. Report type 2 matches refreshToken's invoke report.
     */
    private void onRefreshTokenFailed(@NonNull Promise<Pair<Integer, HwAccountUserInfo>> accountPromise, String code,
            String msg) {
        Logger.i(TAG, "onRefreshTokenFailed " + code);
        signInProcessing.set(false);
        accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
        int intCode = StringUtils.parseInt(code, 0);
        new AccountServerErrorReport(2, intCode, msg).doReport();
    }

    /**
     * Only reports with type 3; revoke runs during sign-out, so nothing waits on its result.
     */
    private void onRevokeSessionFailed(String code, String msg) {
        Logger.i(TAG, "onRevokeSessionFailed " + code);
        int intCode = StringUtils.parseInt(code, 0);
        new AccountServerErrorReport(3, intCode, msg).doReport();
    }

    /**
     * Listener callers receive the status code, not the operate code; both go into the report.
     */
    private void onSDKSignInFailure(int statusCode, int operateCode,
            @Nullable final Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        signInProcessing.set(false);
        if (accountPromise != null) {
            accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
        } else {
            notifyOnLoginFailed(statusCode);
        }
        new AccountLiteSDKErrorReport(1, statusCode, operateCode).doReport();
    }

    /**
     * Sign-out results change no state; failures are only reported.
     */
    private void onSDKSignOutFailure(int statusCode, int operateCode) {
        new AccountLiteSDKErrorReport(2, statusCode, operateCode).doReport();
    }

    /**
     * Shows the failure toast only for interactive sign-in (needLogin true); the silent query path
     * reports through onQueryUserDetailFailure and never shows it.
     */
    private void onSignInFailure(boolean needLogin, String code, String msg,
            @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        signInProcessing.set(false);
        if (needLogin) {
            ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.account_huawei_id_login_failed));
        }
        int intCode = StringUtils.parseInt(code, 0);
        if (accountPromise != null) {
            accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
        } else {
            notifyOnLoginFailed(intCode);
        }
        new AccountServerErrorReport(0, intCode, msg).doReport();
    }

    /**
     * Clears the processing flag first, then checks the user id again, since the query path also
     * ends here.
     */
    private void onSignInSuccess(boolean needLogin, @NonNull AccountInfo accountInfo,
            @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        signInProcessing.set(false);
        UserDetailInfo detailInfo = accountInfo.getUserDetailInfo();
        if (detailInfo == null || StringUtils.isEmpty(detailInfo.getUserID())) {
            Logger.e(TAG, "onSignInSuccess, userId is empty.");
            onSignInFailure(needLogin, accountInfo.getCode(), accountInfo.getMessage(), accountPromise);
            return;
        }
        // The account is published under the lock before the id comparison, so getters see the new
        // account while the stored id is being updated.
        synchronized (ACCOUNT_LOCK) {
            huaweiAccount = accountInfo;
        }
        // Compares against the persisted id. On a first sign-in the stored id is empty, so that
        // counts as a change as well. For example, stored "A" and new "B" saves "B" and, without a
        // promise, calls onAccountChanged("A", "B").
        String oldUserId = getHwUserId();
        String userId = detailInfo.getUserID();
        if (!userId.equals(oldUserId)) {
            Logger.i(TAG, "onSignInSuccess, user id changed!");
            updateAccountInfo(userId);
            if (accountPromise == null) {
                notifyOnAccountChanged(oldUserId, userId);
            }
        }
        Logger.i(TAG, "onSignInSuccess with promise: " + (accountPromise != null));
        HwAccountUserInfo accountUserInfo = createUserInfo(accountInfo);
        // The JSON snapshot is what getAccountUserInfo returns while no account is loaded in
        // memory.
        saveHwUserInfo(GsonUtils.instance().toJson(accountUserInfo));
        // Promise callers only get the promise result; listener callers get both onLoginSuccess
        // and onUserInfoUpdated, in that order.
        if (accountPromise != null) {
            accountPromise.complete(LOGIN_SUCCESS, new Pair<>(LOGIN_SUCCESS, accountUserInfo));
        } else {
            notifyOnLoginSuccess(accountUserInfo);
            notifyOnUserInfoUpdated(accountUserInfo);
        }
    }

    /**
     * The session id is read on the caller's thread and captured by the task. An empty id fails at
     * once with LOGIN_ERROR_DEFAULT and sends no request.
     */
    private void queryUserDetailInfo(@Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        String sessionId = getSessionId();
        if (StringUtils.isEmpty(sessionId)) {
            Logger.i(TAG, "queryUserDetailInfo sessionId is empty");
            onQuerySessionIdEmpty(LOGIN_ERROR_DEFAULT, accountPromise);
            return;
        }
        Logger.i(TAG, "queryUserDetailInfo");
        executor.submit(() -> {
            HttpResult ret = AccountConfigServer.instance().queryUserDetailInfo(context, sessionId, QUERY_RANGE_FLAG);
            new AccountServerInvokeReport(1).doReport();
            if (ret == null) {
                onQueryUserDetailFailure("404", StringUtils.EMPTY, accountPromise);
                return;
            }
            int retCode = ret.getCode();
            Logger.i(TAG, "queryUserDetailInfo retCode:" + retCode);
            // A 200 response still needs body code "0" and a user id. Expired-session codes are
            // checked both here and in the non-200 error body.
            if (retCode == HttpURLConnection.HTTP_OK) {
                String responseStr = ret.getBody();
                AccountInfo accountInfo = GsonUtils.instance().fromJson(responseStr, AccountInfo.class);
                if (accountInfo == null) {
                    Logger.i(TAG, "queryUserDetailInfo accountInfo is null");
                    onQueryUserDetailFailure("0", StringUtils.EMPTY, accountPromise);
                    return;
                }
                String code = accountInfo.getCode();
                Logger.i(TAG, "queryUserDetailInfo code:" + code);
                if (!StringUtils.equals(code, "0")) {
                    if (isSessionExpired(code)) {
                        Logger.i(TAG, "session expired, clear user info");
                        signOutAndClearUserInfo();
                    }
                    onQueryUserDetailFailure(code, accountInfo.getMessage(), accountPromise);
                    return;
                }
                UserDetailInfo detailInfo = accountInfo.getUserDetailInfo();
                if (detailInfo == null || StringUtils.isEmpty(detailInfo.getUserID())) {
                    Logger.e(TAG, "queryUserDetailInfo, userId is empty.");
                    onQueryUserDetailFailure(code, accountInfo.getMessage(), accountPromise);
                    return;
                }
                // Passes needLogin false, so a later failure inside onSignInSuccess shows no
                // toast.
                onSignInSuccess(false, accountInfo, accountPromise);
            } else {
                ErrorResponse errorResponse = GsonUtils.instance().fromJson(ret.getBody(), ErrorResponse.class);
                if (errorResponse == null) {
                    Logger.i(TAG, "queryUserDetailInfo response is null");
                    onQueryUserDetailFailure("0", StringUtils.EMPTY, accountPromise);
                } else {
                    String code = errorResponse.getCode();
                    Logger.i(TAG, "queryUserDetailInfo error response: " + code);
                    if (isSessionExpired(code)) {
                        Logger.i(TAG, "session expired, clear user info");
                        signOutAndClearUserInfo();
                    }
                    onQueryUserDetailFailure(code, errorResponse.getMessage(), accountPromise);
                }
            }
        });
    }

    /**
     * Needs a stored session. Without one it completes the promise with LOGIN_ERROR_DEFAULT at
     * once and sends no request.
     */
    private void refreshToken(@NonNull Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        String sessionId = getSessionId();
        if (StringUtils.isEmpty(sessionId)) {
            Logger.i(TAG, "refreshToken sessionId is null");
            signInProcessing.set(false);
            accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
            return;
        }
        Logger.i(TAG, "refreshToken");
        executor.submit(() -> {
            HttpResult ret = AccountConfigServer.instance().refreshToken(context, sessionId);
            new AccountServerInvokeReport(2).doReport();
            if (ret == null) {
                onRefreshTokenFailed(accountPromise, "404", StringUtils.EMPTY);
                return;
            }

            int httpErrorCode = ret.getCode();
            Logger.i(TAG, "refreshToken retCode:" + httpErrorCode);
            if (httpErrorCode == HttpURLConnection.HTTP_OK) {
                String responseStr = ret.getBody();
                TokenInfo tokenInfo = GsonUtils.instance().fromJson(responseStr, TokenInfo.class);
                if (tokenInfo == null) {
                    Logger.i(TAG, "refreshToken token or authInfo is null");
                    onRefreshTokenFailed(accountPromise, "0", StringUtils.EMPTY);
                    return;
                }
                String code = tokenInfo.getCode();
                Logger.i(TAG, "refreshToken code:" + code);
                // Both a non-"0" code and a missing auth info count as failure and carry the
                // body's code and message.
                if (!StringUtils.equals(code, "0") || tokenInfo.getAuthInfo() == null) {
                    Logger.i(TAG, "refreshToken failed authInfo is null, or code:" + code);
                    onRefreshTokenFailed(accountPromise, code, tokenInfo.getMessage());
                    return;
                }

                // Only the auth info of the loaded account is replaced and user details stay as
                // they were; if no account is loaded, the new token is not kept in memory.
                AuthInfo authInfo = tokenInfo.getAuthInfo();
                synchronized (ACCOUNT_LOCK) {
                    if (huaweiAccount != null) {
                        huaweiAccount.setAuthInfo(authInfo);
                    }
                }
                // The success value is a user info that carries only the access token; all other
                // fields stay at their defaults.
                HwAccountUserInfo emptyAccountUser = new HwAccountUserInfo();
                emptyAccountUser.setAccessToken(authInfo.getAt());
                signInProcessing.set(false);
                signInPromise.complete(LOGIN_SUCCESS, new Pair<>(LOGIN_SUCCESS, emptyAccountUser));
            } else {
                ErrorResponse errorResponse = GsonUtils.instance().fromJson(ret.getBody(), ErrorResponse.class);
                // Defaults to "0" when the error body does not parse, which onRefreshTokenFailed
                // reports as 0.
                String code = HWID_SDK_INVOKE_GENERIC_ERROR + "";
                String msg = "";
                if (errorResponse != null) {
                    code = errorResponse.getCode();
                    msg = errorResponse.getMessage();
                }
                onRefreshTokenFailed(accountPromise, code, msg);
            }
        });
    }

    /**
     * apply writes asynchronously, so the cache fields are what later reads in this process rely
     * on.
     */
    private void removeString(String tagName) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(tagName);
        editor.apply();
    }

    /**
     * Used for failures found before sign-in starts (no activity or no network); listener callers
     * get LOGIN_ERROR_LOGOUT instead of a server code.
     */
    private void resetSignInProcess(@Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        signInProcessing.set(false);
        if (accountPromise != null) {
            accountPromise.complete(LOGIN_ERROR_DEFAULT, null);
        } else {
            notifyOnLoginFailed(LOGIN_ERROR_LOGOUT);
        }
    }

    /**
     * Reads the session id on the calling thread, so signOutAndClearUserInfo must call it before
     * clearSessionId or no revoke would be sent.
     */
    private void revokeSession() {
        String sessionId = getSessionId();
        if (StringUtils.isEmpty(sessionId)) {
            Logger.i(TAG, "revokeSession sessionId is null");
            return;
        }
        executor.submit(() -> {
            HttpResult ret = AccountConfigServer.instance().revokeSession(context, sessionId);
            new AccountServerInvokeReport(3).doReport();
            if (ret == null) {
                Logger.i(TAG, "revokeSession ret is null");
                onRevokeSessionFailed("404", StringUtils.EMPTY);
                return;
            }
            Logger.i(TAG, "revokeSession httpCode:" + ret.getCode());
            // The body is parsed whatever the HTTP code is; a body code of "0" counts as success
            // and is not reported.
            ErrorResponse errorResponse = GsonUtils.instance().fromJson(ret.getBody(), ErrorResponse.class);
            if (errorResponse == null) {
                Logger.i(TAG, "revokeSession response is null");
                onRevokeSessionFailed("0", StringUtils.EMPTY);
            } else {
                String code = errorResponse.getCode();
                Logger.i(TAG, "revokeSession error response: " + code);
                if (!StringUtils.equals(code, "0")) {
                    onRevokeSessionFailed(code, errorResponse.getMessage());
                }
            }
        });
    }

    /**
     * An empty id is ignored, so the previously stored id stays.
     */
    private void saveHwUserId(String userId) {
        if (StringUtils.isEmpty(userId)) {
            Logger.i(TAG, "saveHwUserId is empty");
            return;
        }
        uid = userId;
        String encryptedUid = KeyStoreEncryptUtils.encrypt(ACCOUNT_ALIAS, userId);
        writeString(ENCRYPTED_UID, encryptedUid);
    }

    /**
     * An empty snapshot is ignored and the earlier one stays.
     */
    private void saveHwUserInfo(String userInfo) {
        if (StringUtils.isEmpty(userInfo)) {
            Logger.i(TAG, "saveHwUserInfo is empty");
            return;
        }
        hwUserInfo = userInfo;
        String encryptedUserInfo = KeyStoreEncryptUtils.encrypt(ACCOUNT_ALIAS, userInfo);
        writeString(ENCRYPTED_ACCOUNT_USER_INFO, encryptedUserInfo);
    }

    private void saveSessionId(String accountSessionId) {
        if (StringUtils.isEmpty(accountSessionId)) {
            Logger.i(TAG, "saveSessionId is null");
            return;
        }
        sessionId = accountSessionId;
        String encryptedSessionId = KeyStoreEncryptUtils.encrypt(ACCOUNT_ALIAS, accountSessionId);
        writeString(ENCRYPTED_SESSION_ID, encryptedSessionId);
    }

    /**
     * Checks the activity and the network first, and both failures release the processing flag.
     * The network case also shows a toast. Disk reads are allowed while the client is built and
     * started, and the invoke report is sent only when starting did not throw q.
     */
    private void signInAndQuery(Activity activity, @Nullable Promise<Pair<Integer, HwAccountUserInfo>> accountPromise) {
        if (activity == null) {
            Logger.i(TAG, "signInAndQuery activity is null");
            resetSignInProcess(accountPromise);
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(activity)) {
            Logger.i(TAG, "signInAndQuery network not connected");
            resetSignInProcess(accountPromise);
            ToastUtils.toastShortMsg(context, ResUtils.getString(context, R.string.account_connect_wifi_first));
            return;
        }

        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            Logger.i(TAG, "signIn");
            h service = getHuaWeiIdSignInClient(true, activity, accountPromise);
            service.a();
            new AccountLiteSDKInvokeReport(1).doReport();
        } catch (q e) {
            Logger.e(TAG, "signIn exception " + e.toString());
            onSDKSignInFailure(HWID_SDK_INVOKE_GENERIC_ERROR, HWID_SDK_INVOKE_GENERIC_ERROR, accountPromise);
        }
    }

    /**
     * Sign-out through the client is fire-and-forget: the callback only reports failures and never
     * touches local state, which signOutAndClearUserInfo clears on its own.
     */
    private void signOut() {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            Logger.i(TAG, "signOut");
            o.b(context, accountTask -> {
                if (accountTask == null || accountTask.getStatus() == null) {
                    Logger.i(TAG, "signOut result is null");
                    onSDKSignOutFailure(HWID_SDK_INVOKE_GENERIC_ERROR, HWID_SDK_INVOKE_GENERIC_ERROR);
                    return;
                }
                x status = accountTask.getStatus();
                Logger.i(TAG, "signOut status: " + status.b());
                if (!status.d()) {
                    onSDKSignOutFailure(status.b(), status.a());
                }
            });
            new AccountLiteSDKInvokeReport(2).doReport();
        } catch (q e) {
            Logger.e(TAG, "signOut exception " + e.toString());
            onSDKSignOutFailure(HWID_SDK_INVOKE_GENERIC_ERROR, HWID_SDK_INVOKE_GENERIC_ERROR);
        }
    }

    /**
     * The in-memory account is dropped first, so the getters return empty at once. revokeSession
     * runs before clearSessionId so it still finds the session. Listeners get onLogout and an
     * empty user info even when a promise call led here.
     */
    private void signOutAndClearUserInfo() {
        synchronized (ACCOUNT_LOCK) {
            this.huaweiAccount = null;
        }
        signOut();
        revokeSession();
        clearSessionId();
        clearHwUserInfo();
        clearHwUserId();
        notifyOnLogout();

        HwAccountUserInfo emptyAccountUser = new HwAccountUserInfo();
        notifyOnUserInfoUpdated(emptyAccountUser);
    }

    private void updateAccountInfo(String newUserID) {
        saveHwUserId(newUserID);
    }

    private void writeString(String tagName, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(tagName, value);
        editor.apply();
    }

    /**
     * Returns "" when no account is loaded or it has no auth info; it never triggers a refresh.
     */
    public String getAccessToken() {
        synchronized (ACCOUNT_LOCK) {
            if (huaweiAccount == null) {
                return StringUtils.EMPTY;
            }
            AuthInfo authInfo = huaweiAccount.getAuthInfo();
            return authInfo == null ? StringUtils.EMPTY : authInfo.getAt();
        }
    }

    /**
     * If a promise from this method or from getAccountPromise is still pending, that same promise
     * is returned, so the value may come from a sign-in rather than a refresh.
     */
    @NonNull
    public Promise<Pair<Integer, HwAccountUserInfo>> getAccessTokenPromise() {
        Logger.i(TAG, "getAccessTokenPromise");
        if (signInPromise != null && !signInPromise.isDone()) {
            Logger.i(TAG, "return current promise");
            return signInPromise;
        }
        signInPromise = new Promise<>();
        refreshToken(signInPromise);
        return signInPromise;
    }

    /**
     * Calls during a running sign-in return without any callback, so only the first caller's flow
     * notifies the listener.
     */
    public void getAccount(boolean needLogin, Activity activity) {
        Logger.i(TAG, "getAccount needLogin: " + needLogin);
        if (!signInProcessing.compareAndSet(false, true)) {
            Logger.i(TAG, "silent sign in processing");
            return;
        }
        getAccountInternal(needLogin, activity, null);
    }

    /**
     * Does not set signInProcessing; repeated calls are merged through the pending promise, while
     * the handlers still clear the flag on completion.
     */
    @NonNull
    public Promise<Pair<Integer, HwAccountUserInfo>> getAccountPromise(boolean needLogin, Activity activity) {
        Logger.i(TAG, "getAccount promise needLogin: " + needLogin);
        if (signInPromise != null && !signInPromise.isDone()) {
            Logger.i(TAG, "return current promise");
            return signInPromise;
        }
        signInPromise = new Promise<>();
        getAccountInternal(needLogin, activity, signInPromise);
        return signInPromise;
    }

    /**
     * With an account in memory it builds fresh info. Otherwise it starts a silent query and at
     * once returns the last stored snapshot, which can be stale, or null if none was saved.
     */
    public HwAccountUserInfo getAccountUserInfo() {
        Logger.i(TAG, "getAccountUserInfo");
        synchronized (ACCOUNT_LOCK) {
            if (huaweiAccount != null) {
                return createUserInfo(huaweiAccount);
            }
        }
        Logger.w(TAG, "cloud account is null, try get account!");
        getAccount(false, null);
        return GsonUtils.instance().fromJson(getHwUserInfo(), HwAccountUserInfo.class);
    }

    /**
     * Returns "" when no account or no detail info is loaded.
     */
    public String getUserId() {
        synchronized (ACCOUNT_LOCK) {
            if (huaweiAccount == null) {
                return StringUtils.EMPTY;
            }
            UserDetailInfo detailInfo = huaweiAccount.getUserDetailInfo();
            return detailInfo == null ? StringUtils.EMPTY : detailInfo.getUserID();
        }
    }

    /**
     * Returns the nickname only, with no fallback to the login name as createUserInfo has.
     */
    public String getUserName() {
        synchronized (ACCOUNT_LOCK) {
            if (huaweiAccount == null) {
                return StringUtils.EMPTY;
            }
            UserDetailInfo detailInfo = huaweiAccount.getUserDetailInfo();
            if (detailInfo == null) {
                return StringUtils.EMPTY;
            }
            BaseInfo baseInfo = detailInfo.getBaseInfo();
            return baseInfo == null ? StringUtils.EMPTY : baseInfo.getNickname();
        }
    }

    /**
     * Reads the volatile field without the lock; true only after a successful sign-in or query and
     * until signOutAndClearUserInfo.
     */
    public boolean hasHwAccountLogin() {
        return huaweiAccount != null;
    }

    /**
     * Passes the current access token, the device id and flags "3" to o.b. If status.d() is false
     * in the callback, it runs a silent getAccount to resync. If it is true, it clears all local
     * account state. A null task only logs.
     */
    public void openAccountManager(Activity activity) {
        if (activity == null) {
            Logger.i(TAG, "openAccountManager activity is null");
            return;
        }
        if (!NetworkUtils.isNetWorkConnected(activity)) {
            Logger.i(TAG, "openAccountManager network not connected");
            ToastUtils.toastShortMsg(activity, ResUtils.getString(context, R.string.account_connect_wifi_first));
            return;
        }

        String at = getAccessToken();
        String deviceId = getDeviceInfo(activity);
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "openAccountManager deviceInfo:" + deviceId);
        }
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            String flags = "3";
            o.b(activity, at, deviceId, flags, accountTask -> {
                if (accountTask == null || accountTask.getStatus() == null) {
                    Logger.i(TAG, "openAccountManager signOutResult is null");
                    return;
                }
                x status = accountTask.getStatus();
                if (!status.d()) {
                    Logger.i(TAG, "sign out NOT success " + status.b());
                    getAccount(false, null);
                } else {
                    Logger.i(TAG, "sign out success");
                    signOutAndClearUserInfo();
                }
            });
            new AccountLiteSDKInvokeReport(3).doReport();
        }
    }

    /**
     * Callbacks are always invoked from the UI thread through the notify methods.
     */
    public interface HwAccountListener {

        /**
         * The old id comes from stored preferences and can be empty on a first sign-in.
         */
        void onAccountChanged(@NonNull final String oldAccountId, @Nullable final String newAccountId);

        void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo);

        void onHeadPicChanged();

        void onLoginFailed(int loginState);

        void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo);

        void onLogout();

        void onUserInfoUpdated(@NonNull final HwAccountUserInfo hwAccountUserInfo);
    }
}

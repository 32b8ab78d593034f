/*
 * Implements the account service on top of the account SDK. signIn either starts interactive login
 * through a proxy activity or runs a throttled silent sign-in on the shared executor. The SDK
 * callbacks go to onSignInSuccess or onSignInFailure, which update accountCache, notify
 * accountListener and complete the caller's promise. State shared across calls is the silent and
 * login promises, the needToRefresh flag, the frequency helper and defaultService. initHwAccount
 * sets defaultService and the helper, replaces the executor's rejection policy and wires a
 * broadcast handler whose events raise the refresh flag, re-query the profile or log the user out.
 */
package com.huawei.feedskit.account.logic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.feedskit.account.R;
import com.huawei.feedskit.account.activity.EmptyProxyActivity;
import com.huawei.feedskit.account.activity.PersonalInfoJumperActivity;
import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.broadcast.HwAccountBroadcast;
import com.huawei.feedskit.account.listener.ExitPersonalInfoHandler;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.account.report.AccountSdkErrorInfo;
import com.huawei.feedskit.account.utils.AccountUtil;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.SettingSystemManager;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.hms.utils.HMSPackageManager;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.File;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 认证服务层实现类：HMS帐号
 */
public class HMSAccountServiceImpl extends BaseHwAccountService {
    private static final String TAG = "HMSAccountServiceImpl";

    /**
     * 华为帐号密码校验Uri
     */
    private static final String HWID_ACCOUNT_KEY_VERIFY_URI = "hwid://com.huawei.hwid/VerifyPassword";

    /**
     * SUCCESS and FAILED serve as promise result codes. SUCCESS is also the first element of the
     * success pair, while SIGN_IN_CANCELED appears only as the first element of the pair built by
     * getErrorResult.
     */
    private static final int SUCCESS = 0;
    private static final int FAILED = -1;
    private static final int SIGN_IN_CANCELED = -2;

    /**
     * 静默登录的promise
     */
    private Promise<Pair<Integer, HwAccountUserInfo>> signInPromise = new Promise<>();

    /**
     * 是否需要刷新帐号信息
     */
    private final AtomicBoolean needToRefresh = new AtomicBoolean(true);

    /**
     * 拉起登录页面时的promise
     */
    private Promise<Pair<Integer, HwAccountUserInfo>> loginSignInPromise = new Promise<>();

    /**
     * Built from the context passed to initHwAccount. It is used when getAccountInternal gets no
     * activity and by queryAccountInfo, and both of those log and stop while it is null.
     */
    @Nullable
    private HuaweiIdAuthService defaultService;

    /**
     * Created lazily on the first openPersonalInfo call and reused afterwards; each call replaces
     * its callback and registers it again.
     */
    @Nullable
    private ExitPersonalInfoHandler exitPersonalInfoHandler;

    /**
     * 静默登录调用频率限制帮助类
     */
    private SilentSignInFrequencyHelper silentSignInFrequencyHelper = new SilentSignInFrequencyHelperAT();

    /**
     * 构造方法
     *
     * @param hwAccountListener 帐号监听器
     */
    HMSAccountServiceImpl(@NonNull HwAccountService.HwAccountListener hwAccountListener) {
        super(hwAccountListener);
    }

    /**
     * 使用异步方式，调用HMS帐号SDK API获取用户信息
     * 空安全和登录状态检查交给调用者
     *
     * @param needLogin 启动帐号登录页面标识
     * @param activity  宿主Activity,可传空
     * @param promise   需要通知的promise
     */
    private void getAccountInternal(boolean needLogin, @Nullable Activity activity,
                                    @NonNull Promise<Pair<Integer, HwAccountUserInfo>> promise) {
        // The service is picked on the calling thread: an activity-bound one when an activity is
        // given, otherwise defaultService.
        final HuaweiIdAuthService service;
        if (activity != null) {
            service = AccountUtil.getHuaweiIdAuthService(activity);
        } else {
            // use default service
            Logger.i(TAG, "getAccountInternal, use default service");
            service = defaultService;
        }
        if (executor == null) {
            Logger.e(TAG, "getAccountInternal, executor is null");
            return;
        }
        // silentSignIn starts on the executor, and both SDK listeners are dispatched to the same
        // executor, so the success and failure handlers run off the caller's thread. needLogin and
        // promise pass through unchanged to choose the failure branch and the promise to complete.
        executor.execute(() -> {
            if (service == null) {
                Logger.e(TAG, "getAccountInternal, service is null");
                return;
            }
            service.silentSignIn()
                    .addOnSuccessListener(executor, result -> onSignInSuccess(needLogin, result, promise))
                    .addOnFailureListener(executor, tr -> onSignInFailure(needLogin, tr, promise));
        });
    }

    /**
     * Result used when a previously signed-in account has become invalid: the promise code is
     * FAILED and the pair carries SIGN_IN_CANCELED with null user info. Other failures complete
     * with a null payload instead.
     */
    private Promise.Result<Pair<Integer, HwAccountUserInfo>> getErrorResult() {
        Pair<Integer, HwAccountUserInfo> errorPair = new Pair<>(SIGN_IN_CANCELED, null);
        return new Promise.Result<>(FAILED, errorPair);
    }

    /**
     * With a network connection the text is the sign-in failed message formatted with the app name
     * string; without one it is the connect-first message.
     */
    private String getFailedString() {
        // 获取登录失败的提示消息
        Context context = this.context;
        String appName = ResUtils.getString(context, R.string.huawei_browser_name);
        return NetworkUtils.isNetWorkConnected(context)
                ? ResUtils.getString(context, R.string.account_signin_failed, appName)
                : ResUtils.getString(context, R.string.account_connect_wifi_first);
    }

    /**
     * 登录失败处理
     *
     * @param needLogin  是否需要拉起登录页面
     * @param tr         登录失败异常
     * @param promise    注册在该次登录的promise
     */
    private void onSignInFailure(boolean needLogin, @Nullable Exception tr, @NonNull Promise<Pair<Integer,
            HwAccountUserInfo>> promise) {
        // status stays -1 unless the exception is an ApiException. A null exception, as passed for
        // a null result or empty uid, also gives -1, and that value goes to notifyOnLoginFailed
        // and the error report.
        int status = -1;
        if (tr instanceof ApiException) {
            status = ((ApiException) tr).getStatusCode();
        }
        Logger.i(TAG, "onSignInFailed, status: " + status + ", needLogin:" + needLogin);
        if (status == 2002) {
            // 静默登录返回此错误码时，需用户主动登录并进行授权
            if (needLogin) {
                // Interactive path: the proxy activity is started and the method returns without
                // completing the promise, toasting or reporting. In this class,
                // handleLoginActivityResult is what later completes loginSignInPromise.
                launchLoginActivity();
                return;
            } else {
                // Silent path with this status: listeners first receive an empty user info as the
                // token change. If a user id is still stored, the stored id is emptied and the
                // promise gets getErrorResult. The server logout and cache clearing then run
                // asynchronously, and the toast, notifyOnLoginFailed and error report below are
                // all skipped.
                accountListener.onAccessTokenChanged(new HwAccountUserInfo());
                // 本地还有上次登录的帐号，当前的帐号失效了，则进行帐号登出。
                if (!TextUtils.isEmpty(accountCache.getDecryptHwUserId())) {
                    Logger.i(TAG, "Status has changed from last user login to logout.");
                    updateAccountInfo("");
                    // 表示登录失败
                    promise.complete(getErrorResult());
                    Logger.i(TAG, "onSignInFailed, logout");
                    serverLogoutAndClearUserInfo();
                    return;
                } else {
                    // No previous user: only the cache is cleared, and control falls through to
                    // the common failure handling below.
                    accountCache.clearUserInfo();
                }
            }
        }

        Context context = this.context;

        // 显示登录失败的toast
        if (context != null && needLogin) {
            // The toast is shown only for interactive sign-in, so silent refreshes fail without a
            // visible message.
            ToastUtils.toastShortMsg(context, getFailedString());
        }

        // Ordinary failures complete with FAILED and a null pair, so callers must cope with a
        // missing payload.
        promise.complete(FAILED, null);
        accountListener.notifyOnLoginFailed(status);

        // When reportDelegate is null, no SDK error is reported; the report carries the status and
        // an empty user id.
        if (reportDelegate != null) {
            reportDelegate.onSdkErrorReport(new AccountSdkErrorInfo(1, 1, status, "",
                    "sign in failed"));
        }
    }

    /**
     * 获取、创建用户信息的帮助类
     *
     * @param result 华为AuthHuaweiId对象
     * @return HwAccountUserInfo
     */
    private HwAccountUserInfo createUserInfo(@Nullable AuthHuaweiId result) {
        // A null result yields an empty user info rather than null.
        if (result == null) {
            return new HwAccountUserInfo();
        }
        // The cached user is read before the new one is built so its nickname survives a refresh.
        // The auth code held in the cache becomes lastAuthCode, so the previous and current codes
        // travel together.
        HwAccountUserInfo previousUserInfo = accountCache.getHuaweiAccount();
        HwAccountUserInfo userInfo = new HwAccountUserInfo();
        userInfo.setUserId(result.getUid());
        userInfo.setUserName(result.getDisplayName());

        if (previousUserInfo != null) {
            // 保留已缓存的昵称
            userInfo.setNickname(previousUserInfo.getNickname());
        }

        userInfo.setRegCountryCode(result.getCountryCode());
        userInfo.setServiceCountryCode(result.getServiceCountryCode());
        userInfo.setAvatarUrl(result.getAvatarUriString());
        userInfo.setAgeRange(result.getAgeRange());
        userInfo.setAccessToken(result.getAccessToken());
        userInfo.setAuthCode(result.getAuthorizationCode());
        userInfo.setLastAuthCode(accountCache.getAuthCode());
        // The session token and its expiry are carried over from the cache only when session
        // tokens are enabled; otherwise they are reset to 0 and null.
        userInfo.setStExpirationTime(isSessionTokenEnable() ?
                accountCache.getStExpirationTime() : 0L);
        userInfo.setSessionToken(isSessionTokenEnable() ?
                accountCache.getSessionToken() : null);

        // The timestamp is the local time this object was built, not a time reported by the SDK.
        userInfo.setAuthCodeObtainTime(System.currentTimeMillis());

        return userInfo;
    }

    /**
     * 收到登出消息，清除帐号数据
     */
    private void clearAccountDataAndNotify() {
        // The order is: the cache is cleared, then logout listeners are notified, then the stored
        // id is emptied and accounts.xml removed.
        accountCache.clearUserInfo();
        notifyLogout();
        updateAccountInfo("");
    }

    /**
     * 更新帐号信息.
     *
     * @param decryptUserId 解密的用户id
     */
    private void updateAccountInfo(String decryptUserId) {
        // An empty id marks that no user is stored. Every call also deletes accounts.xml,
        // including when a new user id is saved.
        accountCache.saveEncryptHwUserId(decryptUserId);
        // 删除已存在的帐号信息file
        deleteAccountInfo();
    }

    /**
     * 拉起帐号登录页面
     */
    private void launchLoginActivity() {
        // Prefers the foreground activity. When there is none, the service context is used and
        // FLAG_ACTIVITY_NEW_TASK is added, because Android requires it when an activity is started
        // from a non-activity context.
        Context launchContext = ActivityManager.getInstance().getCurrentActivity();
        if (launchContext == null) {
            launchContext = context;
        }
        Intent intent = new Intent(launchContext, EmptyProxyActivity.class);
        if (!(launchContext instanceof Activity)) {
            Logger.w(TAG, "launchLoginActivity, not activity context.");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean result = IntentUtils.safeStartActivity(launchContext, intent);
        Logger.i(TAG, "need login hwid, start activity:" + result);
    }

    /**
     * 判断当前整个应用的请求是否需要真正的刷新
     *
     * @param forceUpdate 是否要强制刷新用户信息
     * @return true - 需要调用静默登录，false - 不需要
     */
    private boolean needToCallSignIn(boolean forceUpdate) {
        // A forced update always proceeds and also clears a pending refresh, so the next unforced
        // call does not trigger a second sign-in.
        if (forceUpdate) {
            needToRefresh.set(false);
            return true;
        }

        // 需要刷新时只允许一次调用
        if (needToRefresh.compareAndSet(true, false)) {
            Logger.i(TAG, "try once refresh");
            return true;
        }
        Logger.d(TAG, "no need to call sign");
        return false;
    }

    /**
     * 静默登录回调处理
     *
     * @param needLogin 是否需要拉起登录
     * @param result    华为AuthHuaweiId对象
     * @param promise   注册在该次登录的promise
     */
    private void onSignInSuccess(boolean needLogin, @Nullable AuthHuaweiId result, @NonNull Promise<Pair<Integer,
            HwAccountUserInfo>> promise) {
        Logger.i(TAG, "onSignInSuccess needLogin = " + needLogin);
        // A null result or an empty uid is handled as a failure with a null exception, so status
        // -1 is reported.
        if (result == null) {
            Logger.e(TAG, "onSignInFailed, AuthHuaweiId is null");
            onSignInFailure(needLogin, null, promise);
            return;
        }
        String curUserId = result.getUid();
        if (TextUtils.isEmpty(curUserId)) {
            Logger.e(TAG, "cur userId is empty.");
            onSignInFailure(needLogin, null, promise);
            return;
        }

        // 修改静默登录阻止状态为允许
        SettingSystemManager.getInstance().setForbidSilentLoginStatus(0);

        // Missing fields are only reported; the sign-in continues.
        checkAccountAndReport(result);

        HwAccountUserInfo userInfo = createUserInfo(result);

        accountCache.setHwUserInfo(userInfo);

        // Example: with stored id "a" and result uid "b", the id "b" is saved, accounts.xml
        // deleted and notifyOnAccountChanged("a", "b") called. The same uid skips this, and a null
        // stored id counts as a change.
        String previousUserId = accountCache.getDecryptHwUserId();

        if (!curUserId.equals(previousUserId)) {
            Logger.i(TAG, "onLogin account info userId changed!");
            updateAccountInfo(curUserId);
            accountListener.notifyOnAccountChanged(previousUserId, curUserId);
        }

        // 表示登录成功
        promise.complete(SUCCESS, new Pair<>(SUCCESS, userInfo));

        // 通知登录结果
        accountListener.notifyOnLoginSuccess(userInfo);
        // 通知登录相关回调
        accountListener.notifyOnUserInfoAvailable(userInfo);
        // 通知更新回调
        accountListener.notifyOnUserInfoUpdated(userInfo);

        // 保存帐号信息到SP
        accountCache.saveHwUserInfoToSP(userInfo);

        // Listeners get the token change only after the user info has been written to SP.
        accountListener.onAccessTokenChanged(userInfo);

        // With session tokens off, nickname and avatar are queried afterwards with true; the
        // head-pic handler calls the same method with false.
        if (!isSessionTokenEnable()) {
            queryNicknameAvatarInfo(true);
        }
    }

    // 检查华为帐号信息，进行上报
    private void checkAccountAndReport(AuthHuaweiId result) {
        // A null uid becomes empty so each report has a string id. Display name, auth code and
        // access token are checked independently, and each missing one is reported with its own
        // code.
        String userId = result.getUid();
        if (userId == null) {
            userId = "";
        }

        if (TextUtils.isEmpty(result.getDisplayName())) {
            Logger.i(TAG, "displayName is empty");
            if (reportDelegate != null) {
                reportDelegate.onSdkErrorReport(new AccountSdkErrorInfo(1, 1,
                        420000, userId, "displayName is empty"));
            }
        }

        if (TextUtils.isEmpty(result.getAuthorizationCode())) {
            Logger.i(TAG, "authCode is empty");
            if (reportDelegate != null) {
                reportDelegate.onSdkErrorReport(new AccountSdkErrorInfo(1, 1,
                        420001, userId, "authCode is empty"));
            }
        }

        if (TextUtils.isEmpty(result.getAccessToken())) {
            Logger.i(TAG, "accessToken is empty");
            if (reportDelegate != null) {
                reportDelegate.onSdkErrorReport(new AccountSdkErrorInfo(1, 1,
                        420003, userId, "accessToken is empty"));
            }
        }
    }

    /**
     * 从华为帐号Core侧查询帐号信息
     *
     * @return 返回查询到的帐号信息
     */
    private Promise<AuthHuaweiId> queryAccountInfo() {
        // Runs a silent sign-in on defaultService without touching the cache or listeners, for the
        // head-pic broadcast. It completes SUCCESS with the result, or FAILED with null on a null
        // result or any failure.
        Logger.i(TAG, "queryAccountInfo begin");
        Promise<AuthHuaweiId> promise = new Promise<>();
        if (executor == null) {
            Logger.e(TAG, "queryAccountInfo, executor is null");
            return promise;
        }
        executor.execute(() -> {
            if (defaultService == null) {
                Logger.e(TAG, "queryAccountInfo, defaultService is null");
                return;
            }
            defaultService.silentSignIn()
                    .addOnSuccessListener(executor, result -> {
                        if (result == null) {
                            Logger.e(TAG, "queryAccountInfo success: account is null");
                            promise.complete(FAILED, null);
                            return;
                        }
                        promise.complete(SUCCESS, result);
                    })
                    .addOnFailureListener(executor, tr -> {
                        if (tr instanceof ApiException) {
                            Logger.e(TAG, "queryAccountInfo, status: " + ((ApiException) tr).getStatusCode());
                        }
                        promise.complete(FAILED, null);
                    });
        });
        return promise;
    }

    /**
     * 服务器登出并清除本地帐号信息
     */
    private void serverLogoutAndClearUserInfo() {
        // Runs on the executor: server logout first, then cache clearing, then logout
        // notification.
        Promise.supplyAsync(() -> {
            serverLogout(context);
            accountCache.clearUserInfo();
            accountListener.notifyOnLogout();
            return null;
        }, executor);
    }

    /**
     * 删除帐号缓存数据
     */
    private void deleteAccountInfo() {
        Logger.i(TAG, "deleteAccountInfo begin");
        Context context = this.context;
        if (context == null) {
            Logger.e(TAG, "deleteAccountInfo, context is null");
            return;
        }
        // Only accounts.xml in the app files directory is deleted; other listed files stay, and an
        // empty listing ends early.
        File dir = context.getFilesDir();
        List<String> fileList = FileUtils.readFileNameList(dir);
        if (fileList.isEmpty()) {
            Logger.d(TAG, "No file in files dir. end");
            return;
        }
        for (String item : fileList) {
            if ("accounts.xml".equals(item)) {
                Logger.d(TAG, "Delete account info file.");
                FileUtils.deleteFile(dir.getPath() + File.separator + "accounts.xml");
            }
        }
        Logger.i(TAG, "deleteAccountInfo end");
    }

    @Override
    public void handleLoginActivityResult(@Nullable Task<AuthHuaweiId> authHuaweiIdTask) {
        Logger.i(TAG, "handleLoginActivityResult");

        // Login results always go to loginSignInPromise with needLogin false, so a failure with
        // the status that needs user authorization takes the silent branch instead of relaunching
        // login.
        Promise<Pair<Integer, HwAccountUserInfo>> promise = loginSignInPromise;
        if (authHuaweiIdTask == null) {
            Logger.e(TAG, "authHuaweiIdTask is null");
            onSignInFailure(false, null, promise);
            return;
        }
        if (authHuaweiIdTask.isSuccessful()) {
            Logger.i(TAG, "sign in success");
            onSignInSuccess(false, authHuaweiIdTask.getResult(), promise);
        } else {
            Logger.e(TAG, "sign in failed");
            onSignInFailure(false, authHuaweiIdTask.getException(), promise);
        }
    }

    @Override
    public Intent getAccountIntent() {
        Logger.i(TAG, "getAccountIntent");
        // This intent is used by openAccountManager to open the account settings screen with a
        // logout option.
        Intent intent = new Intent();
        intent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SafeIntentUtils.safeSetPackage(intent, "com.huawei.hwid");
        intent.putExtra("channel", accountParameter.getChannelId());
        intent.putExtra("showLogout", true);
        return intent;
    }

    @Override
    public void onSwitchToForeground() {
        // With session tokens enabled, a foreground switch does not mark a refresh; the ST
        // frequency helper decides when a silent sign-in repeats.
        if (isSessionTokenEnable()) {
            return;
        }
        needToRefresh.set(true);
    }

    @Override
    public void initHwAccount(@NonNull Context context, @NonNull AccountParameter parameter,
                              @NonNull ThreadPoolExecutor executor, @NonNull SharedPreferences sp,
                              @Nullable AccountReport report, @Nullable String userAgent) {
        super.initHwAccount(context, parameter, executor, sp, report, userAgent);
        // A stored session token is cleared while the feature is off.
        if (!isSessionTokenEnable()) {
            clearSessionToken();
        }
        // Replaces the executor's rejection policy: a rejected task is not run but only logged,
        // and needToRefresh is raised so a later unforced signIn retries.
        executor.setRejectedExecutionHandler((r, executor1) -> {
            Logger.w(TAG, "RejectedExecution happen, need to refresh account");
            needToRefresh.set(true);
        });
        // The handler's callbacks react to account broadcasts; init() is called on it immediately.
        new HwAccountBroadcast(this.context, new HwAccountBroadcast.BroadcastHandler() {
            @Override
            public void onHeadPicChanged() {
                Logger.i(TAG, "onHeadPicChanged: Head pic changed broadcast received.");
                // With no logged-in user, the refresh flag is raised and the event dropped without
                // notifying head-pic listeners.
                if (!hasHwAccountLogin()) {
                    needToRefresh.set(true);
                    Logger.w(TAG, "onHeadPicChanged cloudAccount is null, ignore the event!");
                    return;
                }
                // On success the profile is rebuilt. The cache entry is replaced only while a user
                // is logged in, but listeners and SP are updated either way.
                // notifyOnHeadPicChanged is called even when the query fails.
                queryAccountInfo().thenAccept(result -> {
                    if (result.getCode() == SUCCESS) {
                        HwAccountUserInfo userInfo = createUserInfo(result.getResult());
                        if (HMSAccountServiceImpl.this.hasHwAccountLogin()) {
                            accountCache.setHwUserInfo(userInfo);
                        }
                        accountListener.notifyOnUserInfoUpdated(userInfo);
                        accountCache.saveHwUserInfoToSP(userInfo);
                        accountListener.onAccessTokenChanged(userInfo);
                        queryNicknameAvatarInfo(false);
                    }
                    Logger.i(TAG, "notify HeardPicChange");
                    accountListener.notifyOnHeadPicChanged();
                });
            }

            @Override
            public void onUserNameChanged() {
                Logger.i(TAG, "onUserNameChanged: User name changed broadcast received.");
                // Drops the cached user info and raises the flag, so the next unforced signIn
                // performs a silent sign-in.
                needToRefresh.set(true);
                accountCache.setHwUserInfo(null);
            }

            @Override
            public void onLogin(String userId) {
                Logger.i(TAG, "On system onLogin broadcast received and login");
                // The flag is raised before getAccount(false, null) so a refresh is pending when
                // it runs.
                needToRefresh.set(true);
                HMSAccountServiceImpl.this.getAccount(false, null);
            }

            @Override
            public void onLogout(@NonNull final String currentAccountId) {
                Logger.i(TAG, "On system onLogout broadcast received and logout");
                // The logout is applied only when a user is cached, the context exists, the system
                // no longer reports a login and the broadcast id matches the cached user id; any
                // other case is ignored.
                if (accountCache.getHuaweiAccount() == null) {
                    Logger.w(TAG, "broadcast receive onLogout, current account is not login");
                    return;
                }

                Context context = HMSAccountServiceImpl.this.context;
                if (context == null) {
                    Logger.e(TAG, "onLogout, context is null");
                    return;
                }

                // 检查用户是不是处于登出状态，如果还是登录状态，忽略此次广播
                if (AccountUtil.isHwIdLogin(context)) {
                    Logger.w(TAG, "user is still login status, ignore this logout message.");
                    return;
                }

                if (!TextUtils.equals(currentAccountId, accountCache.getUserId())) {
                    Logger.w(TAG, "On system logout broadcast received, not current user.");
                    return;
                }

                // Server logout and local clearing run on the executor, in that order.
                executor.submit(() -> {
                    serverLogout(context);
                    clearAccountDataAndNotify();
                });
            }
        }).init();

        // The default service uses the context passed in, not an activity.
        defaultService = AccountUtil.getHuaweiIdAuthService(context);

        // The helper depends on the session token switch. The ST helper allows an unforced silent
        // sign-in at most once per five minutes. The AT helper never reports expiry, so only
        // needToRefresh or forceUpdate trigger a sign-in.
        silentSignInFrequencyHelper = isSessionTokenEnable() ?
                new SilentSignInFrequencyHelperST() : new SilentSignInFrequencyHelperAT();

        Logger.i(TAG, "initHwAccount end");
    }

    @Override
    public void clearAccountDataAndNotify(@Nullable SharedPreferences sp) {
        // sp may be null; it is handed to the cache as given before the data is cleared.
        accountCache.setSharedPreferences(sp);
        clearAccountDataAndNotify();
    }

    @Override
    @NonNull
    public Promise<Pair<Integer, HwAccountUserInfo>> signIn(boolean needLogin,
                                                            @Nullable Activity activity, boolean forceUpdate) {
        // Interactive sign-in always gets a fresh loginSignInPromise, which replaces the previous
        // one, and is never throttled.
        if (needLogin) {
            Logger.i(TAG, "getAccount promise needLogin is true");
            loginSignInPromise = new Promise<>();
            getAccountInternal(true, activity, loginSignInPromise);
            return loginSignInPromise;
        }

        // An unforced call reuses the last silent promise unless a refresh is pending or the
        // helper reports expiry. For example, with session tokens on and no flag raised, a call
        // three minutes after the previous sign-in returns the old, possibly completed, promise.
        // Because of short-circuiting, the helper is consulted only when needToCallSignIn returns
        // false.
        Promise<Pair<Integer, HwAccountUserInfo>> promise = signInPromise;
        if (!needToCallSignIn(forceUpdate) && !silentSignInFrequencyHelper.isLastSilentSignInExpired()) {
            return promise;
        }

        Logger.i(TAG, "getAccount promise :  forceUpdate: " + forceUpdate);

        // onSilentSignIn is chained to completion, so the ST five-minute window starts when a
        // sign-in finishes, not when it starts.
        signInPromise = new Promise<>();
        getAccountInternal(false, activity, signInPromise);
        signInPromise.thenAccept(result -> {
            // 不管是否成功，到这都表示signIn结束
            silentSignInFrequencyHelper.onSilentSignIn();
        });
        return signInPromise;
    }

    @Override
    public void verifyAccountPassword(@NonNull BaseActivity activity, @Nullable String packageName,
                                      @Nullable Action1<Boolean> action) {
        Logger.i(TAG, "verifyAccountPassword");
        try {
            // Opens the HMS package's password verification screen with type 0.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(HWID_ACCOUNT_KEY_VERIFY_URI));
            intent.setPackage(HMSPackageManager.getInstance(activity).getHMSPackageName());
            intent.putExtra("VERIFY_PASSWORD_TYPE", 0);
            SafeIntentUtils.makeSafeBrowsable(intent);
            // The action gets TRUE only on RESULT_OK; on cancel, on a null result or when action
            // is null, nothing is called.
            activity.startActivityForResult(new SafeIntent(intent)).thenAccept(result -> {
                if (action != null && result != null && result.getCode() == Activity.RESULT_OK) {
                    action.call(Boolean.TRUE);
                }
            });
        } catch (ActivityNotFoundException exception) {
            Logger.e(TAG, "verify failed, can't fount activity. " + exception.getMessage());
        } catch (AndroidRuntimeException runtimeException) {
            Logger.e(TAG, "verify failed, runtime exception. " + runtimeException.getMessage());
        } catch (Exception ex) {
            Logger.e(TAG, "verify failed, exception exist. " + ex.getMessage());
        }
    }

    @Override
    public void openAccountManager(Activity activity) {
        if (activity == null) {
            Logger.i(TAG, "openAccountManager activity is null");
            return;
        }
        Intent intent = getAccountIntent();
        try {
            // Launch errors are logged at info level and swallowed.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException exception) {
            Logger.i(TAG, "openAccountManager ActivityNotFoundException:" + exception.getMessage());
        } catch (Exception ex) {
            Logger.i(TAG, "openAccountManager Exception:" + ex.getMessage());
        }
    }

    @Override
    public void openPersonalInfo(@Nullable Activity activity, @NonNull Action0 callback) {
        if (exitPersonalInfoHandler == null) {
            exitPersonalInfoHandler = new ExitPersonalInfoHandler();
        }
        exitPersonalInfoHandler.setCallback(callback);
        // Registered under message id 3376 on every call, before the activity is launched.
        NewsDispatcher.instance().register(3376,
                exitPersonalInfoHandler);
        Context launchContext;
        // A finishing or destroyed activity is not used as the launch context; the application
        // context is used with FLAG_ACTIVITY_NEW_TASK instead.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            launchContext = ContextUtils.getApplicationContext();
        } else {
            launchContext = activity;
        }
        Intent intent = new Intent(launchContext, PersonalInfoJumperActivity.class);
        if (!(launchContext instanceof Activity)) {
            Logger.w(TAG, "openPersonalInfo, not activity context.");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean result = IntentUtils.safeStartActivity(launchContext, intent);
        Logger.i(TAG, "openPersonalInfo: " + result);
    }

    @Override
    protected boolean isCacheSessionTokenValid() {
        // The cache judges validity against the refresh interval from accountParameter.
        return accountCache.isSessionTokenValid(accountParameter.getAccountStRefreshInterval());
    }

    @Override
    public boolean isSessionTokenEnable() {
        // Only the value 1 enables session tokens; any other value means off.
        return accountParameter.getSessionTokenEnable() == 1;
    }

    /**
     * Throttle used when session tokens are on. lastSignInTs starts at 0, so the first check
     * reports expiry. abs() also treats a clock moved back by five minutes or more as expired.
     */
    private static class SilentSignInFrequencyHelperST implements SilentSignInFrequencyHelper {
        // 静默登录的最小间隔：5分钟
        private static final long AUTH_CODE_VALID_INTERVAL = 5 * 60 * 1000;

        // 上一次静默登录时间
        private long lastSignInTs = 0L;

        /**
         * 查询用户上一次静默登录的时间 和当前的时间
         *
         * @return true - 满足条件 , false - 不满足条件
         */
        @Override
        public boolean isLastSilentSignInExpired() {
            // Example: last at 1,000,000 ms and now 1,200,000 gives 200,000 < 300,000, so false;
            // at 1,300,000 the difference is exactly 300,000, so true.
            return Math.abs(System.currentTimeMillis() - lastSignInTs) >= AUTH_CODE_VALID_INTERVAL;
        }

        /**
         * 开始一次静默登录后，调用
         */
        @Override
        public void onSilentSignIn() {
            lastSignInTs = System.currentTimeMillis();
        }
    }

    /**
     * Used when session tokens are off: it never reports expiry and records nothing.
     */
    private static class SilentSignInFrequencyHelperAT implements SilentSignInFrequencyHelper {
        @Override
        public boolean isLastSilentSignInExpired() {
            return false;
        }

        @Override
        public void onSilentSignIn() {
        }
    }

    /**
     * signIn calls isLastSilentSignInExpired before starting an unforced silent sign-in, and calls
     * onSilentSignIn when that sign-in's promise completes.
     */
    private interface SilentSignInFrequencyHelper {
        /**
         * 判断距离上一次静默登录，有没有过期
         *
         * @return true - 需要重新进行静默登录
         */
        boolean isLastSilentSignInExpired();

        /**
         * 一次静默登录发出后调用
         */
        void onSilentSignIn();
    }
}

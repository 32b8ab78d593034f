/*
 * Keeps one process-wide manager that sends every account operation to a single HwAccountService
 * implementation, picked once in the constructor, and relays the service's account events to
 * registered listeners. initHwAccount must succeed before most public methods do real work. Until
 * then they log and return null or false, do nothing, or hand back a promise completed with
 * LOGIN_ERROR_NO_INIT. The promise-based token methods choose between a cached value, a
 * session-token refresh and a fresh account fetch. initPromise lets getAccountUserInfoPromise wait
 * on a worker thread until initialization has finished.
 */
package com.huawei.feedskit.account.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.feedskit.account.bean.AccountParameter;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.report.AccountReport;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 华为账号管理类-逻辑层
 */
public class HwAccountManager {
    /**
     * 未初始化帐号
     */
    public static final int LOGIN_ERROR_NO_INIT = -1;

    private static final String TAG = "HwAccountManager";

    /**
     * Created lazily by getInstance; volatile so that double-checked locking publishes a fully
     * constructed manager to other threads.
     */
    @Nullable
    private static volatile HwAccountManager sHwAccountManger;

    /**
     * Receivers of every event relayed by the inner listener. The concurrent queue lets dispatch
     * iterate while other threads add or remove listeners, and addListener and removeListener also
     * lock on it so that checking and mutating happen together.
     */
    private final ConcurrentLinkedQueue<HwAccountService.HwAccountListener> mListeners =
        new ConcurrentLinkedQueue<>();
    /**
     * Assigned once in the constructor and never replaced; every delegated call goes to this
     * instance.
     */
    @NonNull
    private final HwAccountService mAccountService; // may be NoHMSAccountServiceImpl or HMSAccountServiceImpl

    /**
     * Set to true only inside initHwAccount while holding initLock, and never reset; nearly every
     * public method reads it first and bails out while it is false.
     */
    private final AtomicBoolean isInitialized = new AtomicBoolean(false);
    private final Object initLock = new Object();
    /**
     * Completed by initHwAccount with 0 on success, or with LOGIN_ERROR_NO_INIT for invalid
     * arguments or a repeat call; getAccountUserInfoPromise waits on it.
     */
    private final Promise<Boolean> initPromise = new Promise<>();

    private HwAccountManager() {
        // Each callback logs the event and forwards it unchanged, in queue order, to every
        // registered listener. The service gets this object rather than mListeners directly, so
        // listeners added later still receive events.
        HwAccountService.HwAccountListener mInnerAccountListener = new HwAccountService.HwAccountListener() {
            @Override
            public void onAccessTokenChanged(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onAccessTokenChanged");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onAccessTokenChanged(userInfo);
                }
            }

            @Override
            public void onAccountChanged(@NonNull String userId, @Nullable String userName) {
                Logger.i(TAG, "onAccountChanged");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onAccountChanged(userId, userName);
                }
            }

            @Override
            public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onBasicUserInfoUpdated");
                // The user name reaches the log only when debug logging is supported; the info
                // line above carries no user data.
                if (Logger.isSupportDebug()) {
                    Logger.d(TAG, "onUserInfoUpdated: " + userInfo.getUserName());
                }
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onBasicUserInfoUpdated(userInfo);
                }
            }

            @Override
            public void onHeadPicChanged() {
                Logger.i(TAG, "onHeadPicChanged");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onHeadPicChanged();
                }
            }

            @Override
            public void onLoginFailed(int errorCode) {
                Logger.i(TAG, "onLoginFailed");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onLoginFailed(errorCode);
                }
            }

            @Override
            public void onLoginSuccess(@NonNull HwAccountUserInfo hwAccountUserInfo) {
                Logger.i(TAG, "onLoginSuccess");
                if (Logger.isSupportDebug()) {
                    Logger.d(TAG, "onLoginSuccess: " + hwAccountUserInfo.getUserName());
                }
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onLoginSuccess(hwAccountUserInfo);
                }
            }

            @Override
            public void onLogout() {
                Logger.i(TAG, "onLogout");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onLogout();
                }
            }

            @Override
            public void onSessionTokenChanged(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onSessionTokenChanged");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onSessionTokenChanged(userInfo);
                }
            }

            @Override
            public void onUserInfoAvailable(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onUserInfoAvailable");
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onUserInfoAvailable(userInfo);
                }
            }

            @Override
            public void onUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onUserInfoUpdated");
                if (Logger.isSupportDebug()) {
                    Logger.d(TAG, "onUserInfoUpdated: " + userInfo.getUserName());
                }
                for (HwAccountService.HwAccountListener listener : mListeners) {
                    listener.onUserInfoUpdated(userInfo);
                }
            }
        };
        // A cross-package run uses the non-HMS implementation, otherwise the HMS one; the choice
        // depends on the application context available when getInstance first runs.
        if (ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            mAccountService = new NoHMSAccountServiceImpl(mInnerAccountListener);
        } else {
            mAccountService = new HMSAccountServiceImpl(mInnerAccountListener);
        }
    }

    /**
     * 需要时清除缓存的 session token
     *
     * @param clearCachedSt whether need to clear cached session token
     */
    private void clearCachedStIfNeeded(boolean clearCachedSt) {
        // Used on each failure branch of getSessionTokenPromise, so a caller asking for
        // forceLogoutIfNeed loses the cached session token whenever a forced refresh fails.
        if (clearCachedSt) {
            mAccountService.clearSessionToken();
        }
    }

    /**
     * Fetches the account with the third flag true, the same flag used by refreshLogin and the
     * forced session-token path, then maps the result to its access token. A null at any step
     * (result, pair, pair.second or the token) becomes an empty string, which fails the promise.
     * For example, code 0 with pair.second null yields "" and then Promise.fail().
     */
    private Promise<String> getAccessTokenPromiseBySignIn() {
        // 获取帐号 result
        return mAccountService.getAccountPromise(false, null, true)
            // 拿到 result 之后，查看 result
            .thenCompose(
                result -> {
                    // 从 result 中拿出 pair 做一些非空判断，如果为空就返回一个空字符串
                    String accessToken = Optional.ofNullable(result).map(Promise.Result::getResult)
                        .map(pair -> pair.second).map(HwAccountUserInfo::getAccessToken).orElse("");
                    if (StringUtils.isEmpty(accessToken)) {
                        Logger.i(TAG, "getAccessTokenPromise signIn accessToken is empty");
                        return Promise.fail();
                    }
                    return Promise.success(accessToken);
                }
            );
    }

    /**
     * 提供给 app 调用的获取单例方式
     *
     * @return 华为账号管理单例实例
     */
    public static HwAccountManager getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building a manager and a second service.
        if (sHwAccountManger == null) {
            synchronized (HwAccountManager.class) {
                if (sHwAccountManger == null) {
                    sHwAccountManger = new HwAccountManager();
                }
            }
        }
        return sHwAccountManger;
    }

    /**
     * Network setup is optional: a null bridge is only logged. Because this runs after
     * isInitialized is set, it cannot undo a successful initialization.
     */
    private void initNetwork(@Nullable FeedsNetwork feedsNetwork, @Nullable String key) {
        if (feedsNetwork == null) {
            Logger.e(TAG, "netWork feedsNetwork is null");
            return;
        }
        mAccountService.setAccountNetwork(feedsNetwork, key);
    }

    /**
     * True only when both tokens are non-empty and different. For example, ("a", "b") gives true,
     * while ("a", "a") and (null, "b") give false.
     */
    private boolean isSessionTokenChanged(@Nullable String oldSessionToken, @Nullable String newSessionToken) {
        return !StringUtils.isEmpty(oldSessionToken) && !StringUtils.isEmpty(newSessionToken)
            && !StringUtils.equals(oldSessionToken, newSessionToken);
    }

    /**
     * 添加监听接口
     *
     * @param listener 账号变化监听
     */
    public void addListener(HwAccountService.HwAccountListener listener) {
        // Holding the lock makes contains-then-add atomic, so a listener is never registered
        // twice; a null or duplicate listener is only logged.
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
                Logger.i(TAG, "addListener");
            } else {
                Logger.w(TAG,
                    "addListener, listener is null or has add listener");
            }
        }
    }

    /**
     * 查询登录状态，返回结果
     *
     * @param demands demand
     */
    public void checkAccountLoginStateThenCall(Action1<Boolean> demands) {
        Logger.i(TAG, "checkAccountLoginStateThenCall()");
        // Before init, demands receives false synchronously on the calling thread. After init it
        // is called later from the async continuation.
        if (!isInitialized.get()) {
            Logger.e(TAG, "manager never init!");
            demands.call(false);
            return;
        }
        // getInstance() returns this same singleton, so this is an ordinary self-call with
        // needNotify false and no activity.
        getInstance().getAccountPromise(false, null).thenAcceptAsync(result -> {
            if (result == null) {
                Logger.e(TAG, "getAccountPromise result is null!");
                demands.call(false);
                return;
            }
            int code = result.getCode();
            Pair<Integer, HwAccountUserInfo> pair = result.getResult();
            if (pair == null) {
                Logger.e(TAG, "getAccountPromise pair is null!");
                demands.call(false);
                return;
            }
            // Reports true only for code 0 with non-null user info. A null pair, a non-zero code
            // (logged with pair.first) or missing user info all report false.
            if (code == 0) {
                HwAccountUserInfo accountUserInfo = pair.second;
                if (accountUserInfo == null) {
                    Logger.i(TAG, "getAccountPromise account user info is null");
                    demands.call(false);
                    return;
                }
                Logger.i(TAG, "getAccountPromise success");
                demands.call(true);
            } else {
                Logger.w(TAG, "getAccountPromise fail: " + pair.first);
                demands.call(false);
            }
        });
    }

    /**
     * 清除 account 数据
     *
     * @param sharedPreferences sharedPreferences
     */
    public void clearAccountData(@Nullable SharedPreferences sharedPreferences) {
        Logger.i(TAG, "clearAccountData");
        // Not gated on initialization, unlike most methods here; it always reaches the service.
        mAccountService.clearAccountDataAndNotify(sharedPreferences);
    }

    /**
     * app 进程中，获取当前缓存的 access token
     *
     * @return access token, 可能为空
     */
    @Nullable
    public String getAccessToken() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccessToken never init!");
            return null;
        }
        Logger.i(TAG, "getAccessToken from cache");
        return mAccountService.getAccessToken();
    }

    /**
     * 获取 access token 异步接口
     *
     * @param forceUpdate 是否强制更新
     * @return 异步结果，值为 accessToken
     */
    public Promise<String> getAccessTokenPromise(boolean forceUpdate) {
        Promise<String> resultPromise = new Promise<>();
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccessTokenPromise never init!");
            // The same code is used for "not initialized" and, below, for "no cached token", so
            // callers cannot tell the two apart by code.
            resultPromise.complete(LOGIN_ERROR_NO_INIT, null);
            return resultPromise;
        }
        Logger.i(TAG, "getAccessTokenPromise, forceUpdate: " + forceUpdate);
        // Without forceUpdate, no network work happens: the promise is already complete with 0 and
        // the cached token, or with LOGIN_ERROR_NO_INIT when the cache is empty.
        if (!forceUpdate) {
            // 不强制更新时，获取缓存accessToken异步返回
            String accessToken = mAccountService.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                resultPromise.complete(LOGIN_ERROR_NO_INIT, null);
            } else {
                resultPromise.complete(0, accessToken);
            }
            return resultPromise;
        }
        // Forced path: without session-token support, always sign in again. With support, refresh
        // the access token while the account is valid, otherwise sign in again.
        if (!mAccountService.isSessionTokenEnable()) {
            // 不支持 session token 时，重新signIn获取accessToken异步返回
            return getAccessTokenPromiseBySignIn();
        }
        // 支持 session token 时
        if (mAccountService.isAccountValid()) {
            // session Token有效时，刷新access Token异步返回
            Logger.i(TAG, "getAccessTokenPromise sessionToken is valid");
            return mAccountService.refreshAccessToken();
        } else {
            // session Token无效，重新signIn获取accessToken异步返回
            Logger.i(TAG, "getAccessTokenPromise sessionToken is not valid");
            return getAccessTokenPromiseBySignIn();
        }
    }

    /**
     * 获取帐号，异步获取
     *
     * @param needNotify needNotify
     * @param activity   activity
     */
    public void getAccount(boolean needNotify, Activity activity) {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccount never init!");
            return;
        }
        Logger.i(TAG, "getAccount: " + needNotify);
        mAccountService.getAccount(needNotify, activity);
    }

    /**
     * 获取 intent 对象
     *
     * @return account intent
     */
    @Nullable
    public Intent getAccountIntent() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountIntent never init!");
            return null;
        }
        Logger.i(TAG, "getAccountIntent");
        return mAccountService.getAccountIntent();
    }

    /**
     * 获取帐号，返回异步结果 get account promise
     *
     * @param needNotify needNotify
     * @param activity   activity
     * @return 异步结果
     */
    @NonNull
    public Promise<Pair<Integer, HwAccountUserInfo>> getAccountPromise(boolean needNotify, @Nullable Activity activity) {
        // Before init, returns a completed promise whose code and pair.first are both
        // LOGIN_ERROR_NO_INIT and whose pair.second is null, so callers can still unpack the pair.
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountPromise never init!");
            Promise<Pair<Integer, HwAccountUserInfo>> promise = new Promise<>();
            promise.complete(LOGIN_ERROR_NO_INIT, new Pair<>(LOGIN_ERROR_NO_INIT, null));
            return promise;
        }
        Logger.i(TAG, "getAccountPromise: " + needNotify);
        // Passes false as the third flag, whereas refreshLogin, the sign-in path and the forced
        // session-token path pass true.
        return mAccountService.getAccountPromise(needNotify, activity, false);
    }

    /**
     * 获取用户信息
     *
     * @return 返回用户信息
     */
    @Nullable
    public HwAccountUserInfo getAccountUserInfo() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountUserInfo never init!");
            return null;
        }
        Logger.i(TAG, "getAccountUserInfo");
        return mAccountService.getAccountUserInfo();
    }

    /**
     * 获取缓存的用户信息
     *
     * @return 返回缓存的用户信息
     */
    @Nullable
    public HwAccountUserInfo getAccountUserInfoFromCache() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountUserInfoFromCache never init!");
            return null;
        }
        Logger.i(TAG, "getAccountUserInfoFromCache");
        return mAccountService.getAccountUserInfoFromCache();
    }

    /**
     * 等待初始化完成后异步获取用户信息
     *
     * @return 返回用户信息的异步结果
     */
    public Promise<HwAccountUserInfo> getAccountUserInfoPromise() {
        Logger.i(TAG, "getAccountUserInfoPromise");
        // Unlike the other accessors this is not gated on isInitialized. It may be called before
        // init and waits for it on a disk-IO worker instead.
        return Promise.supplyAsync(() -> {
            // Blocks the worker for at most 10 * 1000 time units. A timeout (null result) or
            // failed init (non-zero code) yields a null user info rather than a failed promise.
            Promise.Result<Boolean> result = initPromise.result(10 * 1000);
            Logger.d(TAG, "getAccountUserInfoPromise wait init finished");
            if (result == null || result.getCode() != 0) {
                Logger.e(TAG, "getAccountUserInfoPromise wait init failed");
                return null;
            }
            return mAccountService.getAccountUserInfo();
        }, FeedsKitExecutors.instance().diskIo());
    }

    /**
     * app 进程中，获取缓存的 session token
     *
     * @return session token
     */
    @Nullable
    public String getSessionToken() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccessToken never init!");
            return null;
        }
        Logger.i(TAG, "getSessionToken from cache");
        return mAccountService.getSessionToken();
    }

    /**
     * 获取session token，异步获取
     *
     * @param forceUpdate 是否强制更新
     * @param activity    activity
     * @return 返回获取session token结果
     */
    public Promise<String> getSessionTokenPromise(boolean forceUpdate, @Nullable Activity activity) {
        // Delegates with forceLogoutIfNeed false and no caller token, so isSessionTokenChanged is
        // always false here. The cache is used unless forceUpdate is true.
        return getSessionTokenPromise(forceUpdate, activity, false, null);
    }

    /**
     * 获取缓存的用户ID
     *
     * @return 返回用户ID
     */
    @Nullable
    public String getUserId() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getUserId never init!");
            return null;
        }
        String userId = mAccountService.getUserId();
        Logger.d(TAG, "getUserId：" + userId);
        return userId;
    }

    /**
     * 获取缓存的用户名
     *
     * @return 返回用户名
     */
    @Nullable
    public String getUserName() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getUserName never init!");
            return null;
        }
        String userName = mAccountService.getUserName();
        Logger.d(TAG, "getUserName：" + userName);
        return userName;
    }

    /**
     * handle login activity result
     *
     * @param updateTask AuthHuaweiId
     */
    public void handleLoginActivityResult(@Nullable Task<AuthHuaweiId> updateTask) {
        if (!isInitialized.get()) {
            Logger.e(TAG, "handleLoginActivityResult never init!");
            return;
        }
        Logger.i(TAG, "handleLoginActivityResult from cache");
        mAccountService.handleLoginActivityResult(updateTask);
    }

    /**
     * 判断是否有华为账号登录
     *
     * @return true–登录，false–未登录
     */
    public boolean hasHwAccountLogin() {
        if (!isInitialized.get()) {
            Logger.d(TAG, "hasHwAccountLogin never init!");
            return false;
        }
        boolean hasHwAccountLogin = mAccountService.hasHwAccountLogin();
        Logger.i(TAG, "hasHwAccountLogin:" + hasHwAccountLogin);
        return hasHwAccountLogin;
    }

    /**
     * 初始化 account
     *
     * @param context         上下文
     * @param accountInitParam 初始化参数
     * @param threadPool      线程池
     * @param sp              sp
     * @param feedsNetwork    networkbridge 对象
     * @param reporter        帐号上报实例
     * @param appId           appId
     * @param domainName      domainName
     * @return true > 初始化成功; false > 初始化失败
     */
    public boolean initHwAccount(Context context, AccountParameter accountInitParam,
        ThreadPoolExecutor threadPool, SharedPreferences sp,
        @Nullable FeedsNetwork feedsNetwork, @Nullable AccountReport reporter, @Nullable String appId,
        @Nullable String domainName) {
        // Invalid arguments complete initPromise with LOGIN_ERROR_NO_INIT so that waiters stop
        // waiting. They leave isInitialized false, so a later call with valid arguments still runs
        // initialization.
        if (accountInitParam == null) {
            Logger.e(TAG, "accountInitParam is null");
            initPromise.complete(LOGIN_ERROR_NO_INIT, null);
            return false;
        }
        if (context == null || threadPool == null || sp == null) {
            Logger.e(TAG, "other params is invalid!");
            initPromise.complete(LOGIN_ERROR_NO_INIT, null);
            return false;
        }
        Logger.i(TAG, "initHwAccount begin");
        synchronized (initLock) {
            // Checking and setting the flag under initLock means only the first valid call
            // initializes the service. The flag is set before initPromise completes, so a waiter
            // released by code 0 finds the manager usable.
            if (!isInitialized.get()) {
                mAccountService.initHwAccount(context, accountInitParam, threadPool, sp, reporter, domainName);
                isInitialized.set(true);
                initPromise.complete(0, null);
                initNetwork(feedsNetwork, appId);
            } else {
                Logger.i(TAG, "account already init");
                // A repeat call returns false without touching the service or the network bridge.
                initPromise.complete(LOGIN_ERROR_NO_INIT, null);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否启用 session token
     *
     * @return true > 启用; false > 未启用
     */
    public boolean isSessionTokenEnable() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "account not init.");
            return false;
        }
        return mAccountService.isSessionTokenEnable();
    }

    /**
     * 判断是否需要下载统一认证
     *
     * @return true > 需要下载统一认证; false > 不需要下载统一认证
     */
    public boolean needDownloadHwId() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "needDownloadHwId never init!");
            return false;
        }
        boolean needDownloadHwId = mAccountService.needDownloadHwId();
        Logger.i(TAG, "needDownloadHwId:" + needDownloadHwId);
        return needDownloadHwId;
    }

    /**
     * 切换到应用前台
     */
    public void onSwitchToForeground() {
        // Not gated on initialization; forwarded to the service directly.
        Logger.i(TAG, "onSwitchToForeground");
        mAccountService.onSwitchToForeground();
    }

    /**
     * 打开 hw account
     *
     * @param activity activity
     */
    public void openAccountManager(Activity activity) {
        if (!isInitialized.get()) {
            Logger.e(TAG, "openAccountManager never init!");
            return;
        }
        Logger.i(TAG, "openAccountManager");
        mAccountService.openAccountManager(activity);
    }

    /**
     * 打开帐号，异步获取帐号操作结果
     *
     * @param activity activity
     * @param callback call back
     */
    public void openPersonalInfo(@Nullable Activity activity, @Nullable Action1<HwAccountUserInfo> callback) {
        Logger.i(TAG, "openPersonalInfo");
        if (!isInitialized.get()) {
            Logger.e(TAG, "openPersonalInfo never init!");
            return;
        }
        // The lambda runs once the service signals that the personal-info flow is done. It then
        // queries nickname and avatar (argument false) and passes the resulting user info to
        // callback, or null when the result or its value is null.
        mAccountService.openPersonalInfo(activity, () -> {
            if (callback == null) {
                Logger.i(TAG, "openPersonalInfo: callback is null");
                return;
            }
            mAccountService.queryNicknameAvatarInfo(false)
                .thenAcceptAsync(result -> {
                    if (result == null || result.getResult() == null) {
                        Logger.e(TAG, "openPersonalInfo: result is null");
                        callback.call(null);
                        return;
                    }
                    callback.call(result.getResult());
                });
        });
    }

    /**
     * 重新刷新登录态
     *
     * @param activity activity
     */
    public void refreshLogin(@Nullable Activity activity) {
        Logger.i(TAG, "refreshLogin");
        if (!isInitialized.get()) {
            Logger.e(TAG, "refreshLogin never init!");
            return;
        }
        // Does nothing when no account is logged in. Otherwise it re-fetches the account with the
        // third flag true and discards the returned promise.
        if (!mAccountService.hasHwAccountLogin()) {
            return;
        }
        mAccountService.getAccountPromise(false, activity, true);
    }

    /**
     * 删除账号监听接口
     *
     * @param listener listener
     */
    public void removeListener(HwAccountService.HwAccountListener listener) {
        synchronized (mListeners) {
            // Null is rejected with an error log. Removing a listener that was never added simply
            // leaves the queue unchanged.
            if (listener == null) {
                Logger.e(TAG, "removeListener listener is null!");
                return;
            }
            mListeners.remove(listener);
            Logger.i(TAG, "removeListener");
        }
    }

    /**
     * 跳转到华为账号，校验二次认证密码
     *
     * @param baseActivity baseActivity
     * @param scopeID      scopeID
     * @param callback     callback
     */
    public void verifyAccountPassword(@NonNull BaseActivity baseActivity, @Nullable String scopeID,
        @Nullable Action1<Boolean> callback) {
        Logger.i(TAG, "verifyAccountPassword");
        // Before init the callback is never invoked. Otherwise the activity, scope and callback go
        // to the service unchanged.
        if (!isInitialized.get()) {
            Logger.e(TAG, "verifyAccountPassword never init!");
            return;
        }
        Logger.i(TAG, "verifyAccountPassword");
        mAccountService.verifyAccountPassword(baseActivity, scopeID, callback);
    }

    /**
     * Resolves a session token. It completes with LOGIN_ERROR_NO_INIT before init or when session
     * tokens are disabled. The cache is returned when forceUpdate is false, or when the caller's
     * sessionToken and the cached one are both non-empty and differ. For example, caller "a" with
     * cache "b" gets "b" without refetching. Otherwise the account is fetched again and its
     * session token completes the promise.
     */
    public Promise<String> getSessionTokenPromise(boolean forceUpdate, @Nullable Activity activity,
        boolean forceLogoutIfNeed, @Nullable String sessionToken) {
        Promise<String> promise = new Promise<>();
        if (!isInitialized.get()) {
            Logger.e(TAG, "getSessionTokenPromise never init!");
            promise.complete(LOGIN_ERROR_NO_INIT, null);
            return promise;
        }
        Logger.i(TAG, "getSessionTokenPromise, forceUpdate: " + forceUpdate + ", clearCachedSt:"
            + forceLogoutIfNeed);
        if (!mAccountService.isSessionTokenEnable()) {
            Logger.i(TAG, "getSessionTokenPromise session token is not enable");
            promise.complete(LOGIN_ERROR_NO_INIT, null);
            return promise;
        }
        String cachedSessionToken = mAccountService.getSessionToken();
        // An empty cache completes with LOGIN_ERROR_NO_INIT even on this shortcut. When the cache
        // is empty and the caller passed a token, isSessionTokenChanged is false, so a forced
        // request still falls through to the fetch below.
        if (!forceUpdate || isSessionTokenChanged(sessionToken, cachedSessionToken)) {
            // 不强制更新或 session token 已变化时，返回缓存的 session token
            if (TextUtils.isEmpty(cachedSessionToken)) {
                promise.complete(LOGIN_ERROR_NO_INIT, null);
            } else {
                promise.complete(0, cachedSessionToken);
            }
            return promise;
        }
        // The third flag true matches the sign-in and refresh paths. Every failure (null result,
        // null pair, non-zero code, missing user info or empty token) completes with
        // LOGIN_ERROR_NO_INIT and clears the cached token when forceLogoutIfNeed is set.
        mAccountService.getAccountPromise(false, activity,
            true).thenAcceptAsync(result -> {
            if (result == null) {
                Logger.e(TAG, "getAccountPromise result is null!");
                promise.complete(LOGIN_ERROR_NO_INIT, null);
                clearCachedStIfNeeded(forceLogoutIfNeed);
                return;
            }
            int code = result.getCode();
            Pair<Integer, HwAccountUserInfo> pair = result.getResult();
            if (pair == null) {
                Logger.e(TAG, "getAccountPromise pair is null!");
                promise.complete(LOGIN_ERROR_NO_INIT, null);
                clearCachedStIfNeeded(forceLogoutIfNeed);
                return;
            }
            if (code == 0) {
                HwAccountUserInfo accountUserInfo = pair.second;
                if (accountUserInfo == null || TextUtils.isEmpty(accountUserInfo.getSessionToken())) {
                    Logger.i(TAG, "getAccountPromise account user info is null");
                    promise.complete(LOGIN_ERROR_NO_INIT, null);
                    clearCachedStIfNeeded(forceLogoutIfNeed);
                    return;
                }
                Logger.i(TAG, "getAccountPromise success");
                promise.complete(0, accountUserInfo.getSessionToken());
            } else {
                Logger.w(TAG, "getAccountPromise fail: " + pair.first);
                promise.complete(LOGIN_ERROR_NO_INIT, null);
                clearCachedStIfNeeded(forceLogoutIfNeed);
            }
        });
        // Returned before the fetch finishes; it completes later from the async continuation
        // above.
        return promise;
    }
}

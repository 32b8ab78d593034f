/*
 * Wraps one HwAccountService behind a lazily created singleton, guards each account call with an
 * initialized flag, and passes service events on to registered listeners. The constructor gives
 * the service one internal listener whose callbacks snapshot the registered list and forward each
 * event to every entry. initHwAccount must succeed before the other calls do real work. Until then
 * each guarded call logs an error and returns null, false, nothing, or a promise completed with
 * LOGIN_ERROR_NO_INIT. Promise methods turn the service's code-and-pair results into plain success
 * or failure outcomes.
 */
package com.huawei.hicloud.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.huawei.hicloud.account.network.AccountNetwork;
import com.huawei.hicloud.base.concurrent.Action1;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.log.Logger;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

public class HwAccountManager {

    /**
     * Code used when the manager is not initialized; getAccessTokenPromise also completes with it
     * on every failure, including an empty token.
     */
    public static final int LOGIN_ERROR_NO_INIT = -1;

    public static final int LOGIN_SUCCESS = 0;

    private static final String TAG = "HwAccountManager";

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile HwAccountManager sHwAccountManger = null;

    private AccountNetwork mAccountNetwork;

    /**
     * Set only from the result of initHwAccount. It is atomic because
     * checkAccountLoginStateThenCall, getAccessToken and getAccessTokenPromise read it without
     * taking the instance lock.
     */
    private AtomicBoolean isInitialized = new AtomicBoolean(false);

    /**
     * Guarded by its own monitor rather than the instance lock that the synchronized methods take,
     * so adding or removing a listener does not wait on account calls.
     */
    private final ArrayList<HwAccountService.HwAccountListener> mListeners = new ArrayList<>();

    private HwAccountService mAccountService = null;

    private HwAccountManager() {
        // Each callback takes a snapshot through getListenersCopy before iterating. A listener
        // that adds or removes itself during dispatch then cannot cause a
        // ConcurrentModificationException, and the list lock is not held while listener code runs.
        mAccountService = new HwAccountService(new HwAccountService.HwAccountListener() {
            @Override
            public void onAccountChanged(@NonNull String userId, @Nullable String userName) {
                Logger.i(TAG, "onAccountChanged");
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onAccountChanged(userId, userName);
                }
            }

            @Override
            public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onBasicUserInfoUpdated");
                // The user name is logged only at debug level; the info line carries just the
                // event name.
                if (Logger.isSupportDebug()) {
                    Logger.d(TAG, "onUserInfoUpdated: " + userInfo.getUserName());
                }
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onBasicUserInfoUpdated(userInfo);
                }
            }

            @Override
            public void onHeadPicChanged() {
                Logger.i(TAG, "onHeadPicChanged");
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onHeadPicChanged();
                }
            }

            @Override
            public void onLoginFailed(int errorType) {
                Logger.i(TAG, "onLoginFailed");
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onLoginFailed(errorType);
                }
            }

            @Override
            public void onLoginSuccess(HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onLoginSuccess");
                if (Logger.isSupportDebug()) {
                    Logger.d(TAG, "onLoginSuccess: " + userInfo.getUserName());
                }
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onLogout() {
                Logger.i(TAG, "onLogout");
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onLogout();
                }
            }

            @Override
            public void onUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {
                Logger.i(TAG, "onUserInfoUpdated");
                if (Logger.isSupportDebug()) {
                    Logger.d(TAG, "onUserInfoUpdated: " + userInfo.getUserName());
                }
                ArrayList<HwAccountService.HwAccountListener> listeners = getListenersCopy();
                for (HwAccountService.HwAccountListener listener : listeners) {
                    listener.onUserInfoUpdated(userInfo);
                }
            }
        });
    }

    public static HwAccountManager getInstance() {
        // The unlocked first check keeps the common path free of locking. The second check inside
        // the lock stops two racing threads from both constructing an instance.
        if (sHwAccountManger == null) {
            // single instance
            synchronized (HwAccountManager.class) {
                if (sHwAccountManger == null) {
                    sHwAccountManger = new HwAccountManager();
                }
            }
        }
        return sHwAccountManger;
    }

    private ArrayList<HwAccountService.HwAccountListener> getListenersCopy() {
        synchronized (mListeners) {
            // The copy is taken under the lock, so callers iterate a snapshot that later add or
            // remove calls cannot change.
            return new ArrayList<>(mListeners);
        }
    }

    public void addListener(HwAccountService.HwAccountListener listener) {
        synchronized (mListeners) {
            // Null and duplicates are rejected, with duplicates found by equals through contains.
            // A listener registered twice is therefore still notified once per event.
            if (listener != null && !mListeners.contains(listener)) {
                mListeners.add(listener);
                Logger.i(TAG, "addListener");
            } else {
                Logger.w(TAG, "addListener, listener is null or has add listener");
            }
        }
    }

    /**
     * Reports through action whether a user is logged in. The result is true only when the manager
     * is initialized, the result and its pair are non-null, the code is 0 and pair.second holds
     * user info. Before initialization the action is called before this method returns; otherwise
     * it is called from the thenAcceptAsync continuation.
     */
    public void checkAccountLoginStateThenCall(Action1<Boolean> action) {
        Logger.i(TAG, "checkAccountLoginStateThenCall()");
        if (!isInitialized.get()) {
            Logger.e(TAG, "manager never init!");
            action.call(false);
            return;
        }
        // Passes isAccess false and no activity, so this is a query with no activity to show any
        // sign-in screen.
        getInstance().getAccountPromise(false, null).thenAcceptAsync(result -> {
            if (result == null) {
                Logger.e(TAG, "getAccountPromise result is null!");
                action.call(false);
                return;
            }
            int code = result.getCode();
            Pair<Integer, HwAccountUserInfo> pair = result.getResult();
            if (pair == null) {
                Logger.e(TAG, "getAccountPromise pair is null!");
                action.call(false);
                return;
            }
            // A code of 0 alone is not enough; a null user info in the pair still counts as not
            // logged in.
            if (code == 0) {
                HwAccountUserInfo userInfo = pair.second;
                if (userInfo != null) {
                    Logger.i(TAG, "getAccountPromise success");
                    action.call(true);
                } else {
                    Logger.i(TAG, "getAccountPromise account user info is null");
                    action.call(false);
                }
            } else {
                // Logs pair.first, the code inside the pair, not the outer result code.
                Logger.w(TAG, "getAccountPromise fail: " + pair.first);
                action.call(false);
            }
        });
    }

    /**
     * Takes no instance lock, unlike most queries here, so it does not wait behind synchronized
     * calls.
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
     * With fresh false, the token from the service decides the result at once: null or empty
     * completes with LOGIN_ERROR_NO_INIT, otherwise with LOGIN_SUCCESS and the token. With fresh
     * true it asks the service for a token promise and completes the returned promise later.
     */
    public Promise<String> getAccessTokenPromise(boolean fresh, Activity activity) {
        Promise<String> promise = new Promise<>();
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccessTokenPromise never init!");
            promise.complete(LOGIN_ERROR_NO_INIT, null);
            return promise;
        }
        Logger.i(TAG, "getAccessTokenPromise, forceUpdate: " + fresh);
        if (!fresh) {
            String accessToken = mAccountService.getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                promise.complete(LOGIN_ERROR_NO_INIT, null);
            } else {
                promise.complete(LOGIN_SUCCESS, accessToken);
            }
            return promise;
        }
        // Success needs a non-null result, a non-null pair, code 0, user info and a non-empty
        // token. Every other branch completes with LOGIN_ERROR_NO_INIT and null, and each branch
        // completes the promise exactly once.
        mAccountService.getAccessTokenPromise().thenAcceptAsync(result -> {
            if (result == null) {
                Logger.e(TAG, "getAccessTokenPromise result is null!");
                promise.complete(LOGIN_ERROR_NO_INIT, null);
                return;
            }
            int code = result.getCode();
            Pair<Integer, HwAccountUserInfo> pair = result.getResult();
            if (pair == null) {
                Logger.e(TAG, "getAccessTokenPromise pair is null!");
                promise.complete(LOGIN_ERROR_NO_INIT, null);
                return;
            }
            if (code == 0) {
                HwAccountUserInfo accountUserInfo = pair.second;
                if (accountUserInfo != null && !TextUtils.isEmpty(accountUserInfo.getAccessToken())) {
                    Logger.i(TAG, "getAccessTokenPromise success");
                    promise.complete(LOGIN_SUCCESS, accountUserInfo.getAccessToken());
                } else {
                    Logger.i(TAG, "getAccessTokenPromise account user info is null");
                    promise.complete(LOGIN_ERROR_NO_INIT, null);
                }
            } else {
                Logger.w(TAG, "getAccessTokenPromise fail: " + pair.first);
                promise.complete(LOGIN_ERROR_NO_INIT, null);
            }
        });
        return promise;
    }

    /**
     * Holds the instance lock during the service call, as the other synchronized methods do, so
     * these calls run one at a time.
     */
    public synchronized void getAccount(boolean isAccess, Activity activity) {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccount never init!");
            return;
        }
        Logger.i(TAG, "getAccount: " + isAccess);
        mAccountService.getAccount(isAccess, activity);
    }

    @Nullable
    public synchronized Intent getAccountIntent() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountIntent never init!");
            return null;
        }
        Logger.i(TAG, "getAccountIntent");
        return null;
    }

    /**
     * Returns null until setAccountNetwork has been called.
     */
    public AccountNetwork getAccountNetwork() {
        return mAccountNetwork;
    }

    @NonNull
    public synchronized Promise<Pair<Integer, HwAccountUserInfo>> getAccountPromise(boolean isAccess, Activity activity) {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountPromise never init!");
            Promise<Pair<Integer, HwAccountUserInfo>> future = new Promise<>();
            // The outer code and pair.first are both LOGIN_ERROR_NO_INIT, so a caller such as
            // checkAccountLoginStateThenCall can read either one and get the same code.
            future.complete(LOGIN_ERROR_NO_INIT, new Pair<>(LOGIN_ERROR_NO_INIT, null));
            return future;
        }
        Logger.i(TAG, "getAccountPromise: " + isAccess);
        return mAccountService.getAccountPromise(isAccess, activity);
    }

    @Nullable
    public synchronized HwAccountUserInfo getAccountUserInfo() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getAccountUserInfo never init!");
            return null;
        }
        Logger.i(TAG, "getAccountUserInfo");
        return mAccountService.getAccountUserInfo();
    }

    @Nullable
    public synchronized String getUserId() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getUserId never init!");
            return null;
        }
        return mAccountService.getUserId();
    }

    @Nullable
    public synchronized String getUserName() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "getUserName never init!");
            return null;
        }
        return mAccountService.getUserName();
    }

    public synchronized boolean hasHwAccountLogin() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "hasHwAccountLogin never init!");
            return false;
        }
        return mAccountService.hasHwAccountLogin();
    }

    /**
     * If any argument is null, returns false without touching state. If already initialized,
     * returns true without calling the service again. Otherwise it returns the service's result.
     */
    public synchronized boolean initHwAccount(Context context, int version, ThreadPoolExecutor threadPool,
        SharedPreferences settings) {
        Logger.i(TAG, "initHwAccount begin");
        if (context == null || threadPool == null || settings == null){
            Logger.e(TAG, "input params is invalid!");
            return false;
        }
        if (isInitialized.get()) {
            Logger.w(TAG, "already initialized");
            return true;
        }
        // The service's result becomes the flag, so a failed init leaves the manager uninitialized
        // and a later call can retry.
        boolean result = mAccountService.initHwAccount(context, version, threadPool, settings);
        isInitialized.set(result);
        Logger.i(TAG, "initHwAccount: " + result);
        return result;
    }

    public synchronized boolean needDownloadHWID() {
        if (!isInitialized.get()) {
            Logger.e(TAG, "needDownloadHWID never init!");
            return false;
        }
        return mAccountService.needDownloadHWID();
    }

    public synchronized void openAccountManager(Activity activity) {
        if (!isInitialized.get()) {
            Logger.e(TAG, "openAccountManager never init!");
            return;
        }
        Logger.i(TAG, "openAccountManager");
        mAccountService.openAccountManager(activity);
    }

    /**
     * A null listener is logged and ignored; removing a listener that was never added changes
     * nothing.
     */
    public void removeListener(HwAccountService.HwAccountListener listener) {
        synchronized (mListeners) {
            if (listener == null) {
                Logger.e(TAG, "removeListener listener is null!");
                return;
            }
            mListeners.remove(listener);
            Logger.i(TAG, "removeListener");
        }
    }

    /**
     * Plain assignment with no lock or initialization check, so it can be called before or after
     * initHwAccount.
     */
    public void setAccountNetwork(AccountNetwork accountNetwork) {
        mAccountNetwork = accountNetwork;
    }
}

/*
 * Wraps a single HwAccountListener and forwards each account event to it. Every call is posted
 * through ThreadUtils.runOnUiThread, so callers on any thread can notify without switching threads
 * themselves. Each notify method captures its arguments in a lambda. The account objects passed
 * along are the same instances the caller holds, not copies made here.
 */
package com.huawei.feedskit.account.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountService;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

/**
 * Account的listener的调用，需要放到UI线程
 */
public class AccountListenerManager {
    @NonNull
    protected HwAccountService.HwAccountListener accountListener;

    /**
     * The listener is set once here; no method in this class replaces it.
     */
    public AccountListenerManager(@NonNull HwAccountService.HwAccountListener accountListener) {
        this.accountListener = accountListener;
    }

    /**
     * 账号变化时的回调
     *
     * @param oldValue 老账号
     * @param newValue 新账号
     */
    public void notifyOnAccountChanged(String oldValue, @Nullable String newValue) {
        ThreadUtils.runOnUiThread(() -> accountListener.onAccountChanged(oldValue, newValue));
    }

    /**
     * 头像变化时的回调
     */
    public void notifyOnHeadPicChanged() {
        ThreadUtils.runOnUiThread(() -> accountListener.onHeadPicChanged());
    }

    /**
     * 账号登录失败时的回调
     *
     * @param status 失败状态码
     */
    public void notifyOnLoginFailed(int status) {
        ThreadUtils.runOnUiThread(() -> accountListener.onLoginFailed(status));
    }

    /**
     * 账号登录成功时的回调
     *
     * @param userInfo 用户信息
     */
    public void notifyOnLoginSuccess(@NonNull HwAccountUserInfo userInfo) {
        ThreadUtils.runOnUiThread(() -> accountListener.onLoginSuccess(userInfo));
    }

    /**
     * 账号登出时的回调
     */
    public void notifyOnLogout() {
        ThreadUtils.runOnUiThread(() -> accountListener.onLogout());
    }

    /**
     * SessionToken值变更的回调
     *
     * @param targetInfo 变更后的用户信息
     */
    public void notifyOnSessionTokenChanged(@NonNull HwAccountUserInfo targetInfo) {
        ThreadUtils.runOnUiThread(() -> accountListener.onSessionTokenChanged(targetInfo));
    }

    /**
     * 获取用户信息成功
     *
     * @param userInfo AccountUserInfo
     */
    public void notifyOnUserInfoAvailable(@NonNull HwAccountUserInfo userInfo) {
        ThreadUtils.runOnUiThread(() -> accountListener.onUserInfoAvailable(userInfo));
    }

    /**
     * 更新用户信息时的回调
     *
     * @param userInfo 用户信息
     */
    public void notifyOnUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {
        ThreadUtils.runOnUiThread(() -> accountListener.onUserInfoUpdated(userInfo));
    }

    /**
     * access token变化时需要通知的回调
     *
     * @param userInfo 用户数据
     */
    public void onAccessTokenChanged(@NonNull HwAccountUserInfo userInfo) {
        // Lacks the notify prefix but forwards to the UI thread exactly like the methods above.
        ThreadUtils.runOnUiThread(() -> accountListener.onAccessTokenChanged(userInfo));
    }
}

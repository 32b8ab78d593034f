/*
 * Implements every callback of HwAccountService.HwAccountListener with an empty body, so an
 * instance can be passed wherever a listener is required and every account event is ignored. The
 * class is public and not final, so a subclass can override just the callbacks it needs and
 * inherit no-op behaviour for the rest.
 */
package com.huawei.feedskit.account.logic;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.bean.HwAccountUserInfo;

/**
 * 空实现类
 */
public class EmptyHwAccountListener implements HwAccountService.HwAccountListener {
    @Override
    public void onAccessTokenChanged(@NonNull HwAccountUserInfo userInfo) {

    }

    @Override
    public void onAccountChanged(@NonNull String userId, @Nullable String userName) {

    }

    @Override
    public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {

    }

    @Override
    public void onHeadPicChanged() {

    }

    /**
     * The error code is dropped; a subclass that needs login failures must override this.
     */
    @Override
    public void onLoginFailed(int errorCode) {

    }

    @Override
    public void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onSessionTokenChanged(@NonNull HwAccountUserInfo userInfo) {

    }

    @Override
    public void onUserInfoAvailable(@NonNull HwAccountUserInfo userInfo) {

    }

    @Override
    public void onUserInfoUpdated(@NonNull HwAccountUserInfo userInfo) {

    }
}

/*
 * Gives an account listener that ignores every event: each callback it overrides has an empty
 * body, so a caller can register it as is or subclass it and override only the events it needs.
 */
package com.huawei.hicloud.account.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.account.HwAccountService;
import com.huawei.hicloud.account.HwAccountUserInfo;

public class EmptyHwAccountListener implements HwAccountService.HwAccountListener {

    /**
     * Left empty like the other callbacks, so an account change causes no work here.
     */
    @Override
    public void onAccountChanged(@NonNull String oldAccountType, @Nullable String oldAccountId) {

    }

    @Override
    public void onLoginSuccess(HwAccountUserInfo hwAccountUserInfo) {

    }

    @Override
    public void onLoginFailed(int errorCode) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {

    }

    @Override
    public void onBasicUserInfoUpdated(@NonNull HwAccountUserInfo hwAccountUserInfo) {

    }

    @Override
    public void onHeadPicChanged() {

    }
}

/*
 * Passes both AccountInfoCallback events straight through to a wrapped callback of the same
 * interface, adding no behaviour of its own.
 */
package com.huawei.feedskit.account.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;

/**
 * 转发 AccountInfoProvider.AccountInfoCallback 的回调
 */
public class ConvertInfoCallback implements AccountInfoProvider.AccountInfoCallback {
    @NonNull
    private AccountInfoProvider.AccountInfoCallback accountInfoCallback;

    public ConvertInfoCallback(AccountInfoProvider.AccountInfoCallback accountInfoCallback) {
        this.accountInfoCallback = accountInfoCallback;
    }

    @Override
    public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo userInfo) {
        // Runs on whatever thread invokes this method; nothing is moved to the UI thread here.
        accountInfoCallback.onGetAccountInfoComplete(userInfo);
    }

    @Override
    public void onStartShowLoadingPage() {
        accountInfoCallback.onStartShowLoadingPage();
    }
}

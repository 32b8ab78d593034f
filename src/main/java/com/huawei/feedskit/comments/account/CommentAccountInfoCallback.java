/*
 * Adapts the account provider's callback to two caller-supplied actions: loading start runs
 * showLoading, and completion hands the user info, which may be null, to accountAction.
 */
package com.huawei.feedskit.comments.account;

import androidx.annotation.Nullable;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Action1;

public class CommentAccountInfoCallback implements AccountInfoProvider.AccountInfoCallback {

    private final Action0 showLoading;
    private final Action1<HwAccountUserInfo> accountAction;

    public CommentAccountInfoCallback(Action0 showLoading,
            Action1<HwAccountUserInfo> accountAction) {
        this.showLoading = showLoading;
        this.accountAction = accountAction;
    }

    @Override
    public void onGetAccountInfoComplete(@Nullable HwAccountUserInfo userInfo) {
        accountAction.call(userInfo);
    }

    @Override
    public void onStartShowLoadingPage() {
        showLoading.call();
    }
}

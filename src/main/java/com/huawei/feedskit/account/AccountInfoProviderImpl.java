/*
 * Bridges the account provider interface to HwAccountManager and turns its promises into plain
 * callbacks. Access tokens are fetched and awaited on the network IO pool, and session tokens are
 * delivered through an async continuation. Nickname and avatar requests are answered with a status
 * code from getNicknameAvatarStatus. The current activity from ActivityManager is passed wherever
 * the account manager is given an activity.
 */
package com.huawei.feedskit.account;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.account.api.AccountInfoProvider;
import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.feedskit.account.logic.HwAccountManager;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.utils.AccountUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;

public class AccountInfoProviderImpl implements AccountInfoProvider {
    private static final String TAG = "AccountInfoProviderImpl";

    @Override
    public void onRequestAccessToken(@Nullable final Action1<String> callback, boolean forceUpdate) {
        // Runs off the caller's thread because result(3000L) blocks while it waits on the promise,
        // bounded by that argument.
        FeedsKitExecutors.instance().networkIo().submit(() -> {
            Promise.Result<String> result;
            Logger.i(TAG, "begin getAccessToken ");
            result = HwAccountManager.getInstance().getAccessTokenPromise(forceUpdate).result(3000L);
            if (result == null) {
                Logger.i(TAG, "getAccessToken end result = null");
            } else {
                Logger.d(TAG, "getAccessToken end, result is empty: " + StringUtils.isEmpty(result.getResult()));
            }
            if (callback != null) {
                // A null result is passed on as null, so callers must treat null as no token; the
                // callback runs on the network IO thread.
                callback.call(result == null ? null : result.getResult());
            }
        });
    }

    @Override
    public void onRequestSessionToken(@Nullable Action1<String> callback, boolean forceUpdate,
        boolean clearCachedSt, @Nullable String oldST) {
        Logger.i(TAG, "onRequestSessionToken: forceUpdate=" + forceUpdate + ", clear=" + clearCachedSt);
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        // The activity is null when none has been recorded yet, and it is passed through
        // unchanged.
        HwAccountManager.getInstance().getSessionTokenPromise(forceUpdate, currentActivity, clearCachedSt, oldST)
            .thenAcceptAsync((result) -> {
                if (result == null || StringUtils.isEmpty(result.getResult())) {
                    Logger.i(TAG, "getSessionToken end result = null");
                }
                if (callback != null) {
                    // Null and empty results are only logged; the callback still fires, with null
                    // for a missing result and an empty string passed through as is.
                    callback.call(result == null ? null : result.getResult());
                }
            });
    }

    @Override
    public void enterAccountNickNameSetting(@NonNull final Action1<Integer> callback) {
        Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
        HwAccountManager.getInstance().openPersonalInfo(currentActivity,
                userInfo -> callback.call(getNicknameAvatarStatus(userInfo)));
    }

    @Override
    public void onRequestAccountInfo(final AccountInfoCallback callback, final boolean needLogin) {
        AccountUtil.requestAccountInfo(callback, needLogin);
    }

    @Override
    public void onRequestNickNameAndAvatarInfo(@NonNull final NicknameInfoCallback callback) {
        HwAccountUserInfo userInfo = HwAccountManager.getInstance().getAccountUserInfo();
        // Answered synchronously on the caller's thread; a null user info yields status -1 and a
        // null nickname.
        callback.onGetNicknameInfoComplete(new NicknameAvatarInfo(userInfo));
    }

    /**
     * -1: no user info, 0: neither, 1: nickname only, 2: avatar only, 3: avatar and nickname.
     */
    private static int getNicknameAvatarStatus(@Nullable HwAccountUserInfo userInfo) {
        if (userInfo == null) {
            return -1;
        }
        boolean hasAvatar = !StringUtils.isEmpty(userInfo.getAvatarUrl());
        // The nickname is checked first. For example, a nickname without an avatar URL returns 1,
        // and an avatar alone returns 2.
        if (!StringUtils.isEmpty(userInfo.getNickname())) {
            // 有昵称
            return hasAvatar ? 3 : 1;
        }
        return hasAvatar ? 2 : 0;
    }

    /**
     * Snapshot taken at construction, so later account changes do not alter it.
     */
    private static class NicknameAvatarInfo implements NicknameInfo {

        @Nullable
        private final String nickname;

        @NonNull
        private final Integer status;

        public NicknameAvatarInfo(@Nullable HwAccountUserInfo userInfo) {
            nickname = userInfo == null ? null : userInfo.getNickname();
            status = getNicknameAvatarStatus(userInfo);
        }

        @NonNull
        @Override
        public Integer getNickNameAndAvatarStatus() {
            return status;
        }

        @Nullable
        @Override
        public String getNickname() {
            return nickname;
        }
    }
}

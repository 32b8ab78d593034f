package com.huawei.feedskit.account.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.account.bean.HwAccountUserInfo;
import com.huawei.hicloud.concurrent.Action1;

/**
 * provide account info and sessionToken
 */
public interface AccountInfoProvider {

    interface AccountInfoCallback {
        @UiThread
        void onGetAccountInfoComplete(@Nullable HwAccountUserInfo accountUserInfo);

        /**
         * Lets the UI show a loading page before the account result arrives.
         */
        @UiThread
        void onStartShowLoadingPage();
    }

    interface NicknameInfo {
        /**
         * Boxed Integer, so callers must handle null before unboxing.
         */
        Integer getNickNameAndAvatarStatus();

        @Nullable
        String getNickname();
    }

    interface NicknameInfoCallback {
        @UiThread
        void onGetNicknameInfoComplete(@Nullable NicknameInfo nicknameInfo);
    }

    /**
     * NicknameAvatarStatus includes nickname and avatar setting status
     */
    interface NicknameAvatarStatus {
        /**
         * The values work as a two-bit mask: bit 0 is nickname, bit 1 is avatar. BOTH_EXIST =
         * NICKNAME_ONLY | AVATAR_ONLY = 1 | 2 = 3. UNKNOWN (-1) lies outside the mask.
         */
        int UNKNOWN = -1;
        int NEITHER_EXIST = 0; // neither nickname nor avatar exists
        int NICKNAME_ONLY = 1; // only nickname exists
        int AVATAR_ONLY = 2; // only avatar exists
        int BOTH_EXIST = 3; // both nickname and avatar exist
    }

    /**
     * enterAccountNickNameSetting
     *
     * @param callbackAction callbackAction
     */
    void enterAccountNickNameSetting(@NonNull Action1<Integer> callbackAction);

    /**
     * onRequestAccessToken
     *
     * @param callbackAction       callbackAction
     * @param disableLoginActivity disableLoginActivity
     */
    void onRequestAccessToken(@Nullable Action1<String> callbackAction,
            boolean disableLoginActivity);

    /**
     * onRequestAccountInfo
     *
     * @param callbackAction       callbackAction
     * @param disableLoginActivity disableLoginActivity
     */
    void onRequestAccountInfo(AccountInfoCallback callbackAction,
            boolean disableLoginActivity);

    /**
     * onRequestNickNameAndAvatarInfo
     *
     * @param callbackAction callbackAction
     */
    void onRequestNickNameAndAvatarInfo(@NonNull NicknameInfoCallback callbackAction);

    /**
     * onRequestSessionToken
     *
     * @param callbackAction       callbackAction
     * @param disableLoginActivity disableLoginActivity
     * @param forceRefresh         forceRefresh
     * @param feedsV3Idempotent    feedsV3Idempotent
     */
    void onRequestSessionToken(@Nullable Action1<String> callbackAction,
            boolean disableLoginActivity, boolean forceRefresh, @Nullable String feedsV3Idempotent);

}

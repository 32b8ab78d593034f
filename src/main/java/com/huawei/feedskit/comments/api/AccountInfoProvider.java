package com.huawei.feedskit.comments.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.hicloud.base.concurrent.Action1;

/**
 * Provider account relative data
 *
 */
public interface AccountInfoProvider {
    /**
     * enter user account nickname settings
     *
     * @param postComplete callback after actions executed completely, receives an action code
     */
    void enterAccountNickNameSetting(@NonNull Action1<Integer> postComplete);

    /**
     * Fetch nickname and avatar info
     *
     * @param callback callback when nickname info fetched
     */
    void onRequestNickNameAndAvatarInfo(@NonNull NicknameInfoCallback callback);

    /**
     * Fetch account info
     *
     * @param callback callback when account info fetched, should be passed to footer
     * @param showGreyPage if true, should show grey page when provide data.
     */
    void onRequestAccountInfo(AccountInfoCallback callback, boolean showGreyPage);

    /**
     * Fetch access token
     *
     * @param callback Callback when have get accessToken.
     * @param reGetAccessToken true will re get access token
     */
    void onRequestAccessToken(@Nullable Action1<String> callback, boolean reGetAccessToken);

    /**
     *  The callback for Request AccountInfo
     */
    interface AccountInfoCallback {
        /**
         * When need to show Grey screen
         */
        @UiThread
        void onStartShowLoadingPage();

        /**
         * When Request AccountInfo finish
         */
        @UiThread
        void onGetAccountInfoComplete(AccountUserInfo accountUserInfo);
    }
    /**
     *  The callback for Request NicknameInfo
     */
    interface NicknameInfoCallback {
        /**
         * When Request NicknameInfo finish
         */
        @UiThread
        void onGetNicknameInfoComplete(NicknameInfo nicknameInfo);
    }

    /**
     *  The interface for NicknameInfo
     */
    interface NicknameInfo {
        /**
         * get nickname
         * @return nickName
         */
        String getNickname();
        /**
         * get nickname avatar status
         * @return status
         */
        Integer getNickNameAndAvatarStatus();
    }

    /**
     * indicate nickname avatar status
     */
    interface NicknameAvatarStatus {
        /**
         * Unknown
         */
        int UNKNOWN = -1;
        /**
         * none of avatar and nick name exist
         */
        int NEITHER_EXIST = 0;
        /**
         * only nick name exist
         */
        int NICKNAME_ONLY = 1;
        /**
         * only avatar exist
         */
        int AVATAR_ONLY = 2;
        /**
         * both of avatar and nick name exist
         */
        int BOTH_EXIST = 3;
    }

    /**
     * Account User info
     */
    interface AccountUserInfo {
        /**
         * Account data handed to AccountInfoCallback.onGetAccountInfoComplete. This interface does
         * not say that any getter returns non-null, so callers should be ready for null values.
         */
        String getNickname();

        String getUserName();

        String getUserId();

        /**
         * This is the access token carried with the account info, which is separate from the
         * onRequestAccessToken path.
         */
        String getAccessToken();

        String getAvatarUrl();

        /**
         * The interface does not fix the format of this code, so callers should not assume a
         * particular length or case.
         */
        String getRegCountryCode();
    }
}

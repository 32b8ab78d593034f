package com.huawei.feedskit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.concurrent.Action1;

/**
 * Provides account information to the news feed.
 */
public interface NewsFeedAccountInfoProvider {

    /**
     * Read-only account user info.
     */
    interface AccountUserInfo {
        /**
         * Gets user id.
         *
         * @return the user Id
         */
        String getUserId();

        /**
         * get user name.
         *
         * @return user name.
         */
        String getUserName();

        /**
         * get nick name.
         *
         * @return nick name
         */
        String getNickname();

        /**
         * get avatar url.
         *
         * @return avatar url
         */
        String getAvatarUrl();

        /**
         * get access token.
         *
         * @return access token
         */
        String getAccessToken();

        /**
         * get country code.
         *
         * @return country code
         */
        String getRegCountryCode();
    }

    /**
     * Nickname and avatar info.
     */
    interface NicknameInfo {
        /**
         * get nick name and avatar status
         *
         * @return the nick name and avatar status
         */
        Integer getNickNameAndAvatarStatus();

        /**
         * get nick name
         *
         * @return   String means nick name.
         */
        String getNickname();
    }

    /**
     * Callback receiving account user info.
     */
    interface AccountInfoCallback {
        /**
         * Called when the loading page starts showing.
         */
        void onStartShowLoadingPage();

        /**
         * Called when the account info is available.
         *
         * @param accountUserInfo accountUserInfo
         */
        void onGetAccountInfoComplete(AccountUserInfo accountUserInfo);
    }

    /**
     * Request the nick name and avatar info.
     *
     * @param action callback receiving the nickname info
     */
    void onRequestNickNameAndAvatarInfo(@NonNull NicknameInfoCallback action);

    /**
     * Request the account info.
     *
     * @param action callback receiving the account info
     * @param isPrior immediately request account info.
     */
    void onRequestAccountInfo(AccountInfoCallback action, boolean isPrior);

    /**
     * Request the access token.
     *
     * @param action callback receiving the access token
     * @param isPrior immediately request the access token.
     */
    void onRequestAccessToken(@Nullable Action1<String> action, boolean isPrior);

    /**
     * enter account nickname setting.
     *
     * @param action callback receiving the result
     */
    void enterAccountNickNameSetting(@NonNull Action1<Integer> action);

    /**
     * NicknameInfoCallback.
     */
    interface NicknameInfoCallback {
        /**
         * nicknameInfoComplete
         *
         * @param nicknameInfo nicknameInfo
         */
        void onGetNicknameInfoComplete(NicknameInfo nicknameInfo);
    }

    /**
     * AccountInfoWrapper.
     */
    class AccountInfoWrapper implements AccountInfoCallback {
        /**
         * Volatile, so a value written by onGetAccountInfoComplete on one thread is seen by
         * getUserId on another without locking.
         */
        private volatile String userId;

        /**
         * The loading-page signal is not used here; this wrapper only captures the user id.
         */
        @Override
        public void onStartShowLoadingPage() {
            // do nothing
        }

        @Override
        public void onGetAccountInfoComplete(AccountUserInfo accountUserInfo) {
            // A null info clears any earlier id instead of keeping it.
            userId = accountUserInfo != null ? accountUserInfo.getUserId() : null;
        }

        /**
         * Null until the callback delivers an info or setUserId is called.
         */
        public String getUserId() {
            return userId;
        }

        /**
         * Sets or clears the id directly, without going through the callback.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

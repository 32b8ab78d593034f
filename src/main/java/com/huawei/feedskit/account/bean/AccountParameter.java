/*
 * Holds the account settings for the current user: a channel id, an app id, the session token
 * refresh interval and a flag for whether session tokens are on. The constants supply defaults and
 * the two flag values. No setter validates its argument, so any int, including zero or a negative
 * value, can be stored.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

/**
 * Contain the parameter of current user
 */
public class AccountParameter {
    public static final int DEFAULT_ACCOUNT_REFRESH_INTERVAL = 168; // default value of  account refresh interval time

    public static final int DEFAULT_CHANNEL_ID = 0; // default channel id.

    public static final int SESSION_TOKEN_ENABLE = 1;

    public static final int SESSION_TOKEN_NOT_ENABLE = 0;

    /**
     * Refresh interval for the session token; DEFAULT_ACCOUNT_REFRESH_INTERVAL is its default, and
     * the unit is not fixed by this class.
     */
    private int accountStRefreshInterval;

    @Nullable
    private String appId;

    private int channelId;

    /**
     * By convention holds SESSION_TOKEN_ENABLE or SESSION_TOKEN_NOT_ENABLE; other values are not
     * rejected, so compare against those constants rather than treating any nonzero value as on.
     */
    private int sessionTokenEnable;

    public AccountParameter(int channelId, @Nullable String appId, int accountStRefreshInterval,
            int sessionTokenEnable) {
        this.channelId = channelId;
        this.appId = appId;
        this.accountStRefreshInterval = accountStRefreshInterval;
        this.sessionTokenEnable = sessionTokenEnable;
    }

    public int getAccountStRefreshInterval() {
        return this.accountStRefreshInterval;
    }

    @Nullable
    public String getAppId() {
        return this.appId;
    }

    public int getChannelId() {
        return this.channelId;
    }

    public int getSessionTokenEnable() {
        return this.sessionTokenEnable;
    }

    public void setAccountStRefreshInterval(int stRefreshInterval) {
        this.accountStRefreshInterval = stRefreshInterval;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSessionTokenEnable(int sessionTokenEnable) {
        this.sessionTokenEnable = sessionTokenEnable;
    }
}

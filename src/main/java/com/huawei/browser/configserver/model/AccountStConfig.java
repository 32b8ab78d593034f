package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * mode class for accountSt_Config configuration from.
 */
public class AccountStConfig {
    /**
     * account refresh interval.
     */
    public static final int ACCOUNT_REFRESH_INTERVAL = 168;

    /**
     * session token enable.
     */
    public static final int DEFAULT_SESSION_TOKEN_ENABLE = 0;

    /**
     * Constructors
     */
    public AccountStConfig() {
    }

    /**
     * account refresh interval
     */
    @SerializedName("accountRefreshInterval")
    private int accountRefreshInterval = ACCOUNT_REFRESH_INTERVAL;

    /**
     * default session token enable
     */
    @SerializedName("sessionTokenEnable")
    private int sessionTokenEnable = DEFAULT_SESSION_TOKEN_ENABLE;

    /**
     * Default get method
     *
     * @return accountRefreshInterval
     */
    public int getAccountRefreshInterval() {
        // Gson calls the no-arg constructor, so a missing accountRefreshInterval key keeps
        // ACCOUNT_REFRESH_INTERVAL (168) rather than 0. No range is checked here, and zero or
        // negative server values are stored as sent.
        return accountRefreshInterval;
    }

    /**
     * function getSessionTokenEnable
     *
     * @return sessionTokenEnable
     */
    public int getSessionTokenEnable() {
        // Stays DEFAULT_SESSION_TOKEN_ENABLE (0) when the key is missing.
        return sessionTokenEnable;
    }

    /**
     * function setAccountRefreshInterval
     *
     * @param accountRefreshInterval Default set method
     */
    public void setAccountRefreshInterval(int accountRefreshInterval) {
        this.accountRefreshInterval = accountRefreshInterval;
    }

    /**
     * function setSessionTokenEnable
     *
     * @param sessionTokenEnable Default set method
     */
    public void setSessionTokenEnable(int sessionTokenEnable) {
        this.sessionTokenEnable = sessionTokenEnable;
    }

    /**
     * <h2>Constructor with parameter</h2>
     *
     * @param accountRefreshInterval accountRefreshInterval
     * @param sessionTokenEnable sessionTokenEnable
     */
    public AccountStConfig(int accountRefreshInterval, int sessionTokenEnable) {
        // Bypasses both defaults, so every value comes from the caller. Gson does not use this
        // constructor.
        this.accountRefreshInterval = accountRefreshInterval;
        this.sessionTokenEnable = sessionTokenEnable;
    }
}

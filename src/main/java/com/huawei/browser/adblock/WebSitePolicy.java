package com.huawei.browser.adblock;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad filter policy of a website, persisted as JSON.
 *
 */
public class WebSitePolicy {
    /**
     * The setting is currently being queried.
     */
    public static final int QUERY_STATUS_QUERYING = 1;
    /**
     * The queried setting.
     */
    public static final int QUERY_STATUS_QUERIED = 0;
    /**
     * The unqueried setting.
     */
    public static final int QUERY_STATUS_NOT_QUERIED = 2;

    /**
     * Enable the ad filtering rule.
     */
    public static final int AD_FILTER_ON = 1;
    /**
     * Disable the ad filtering rule.
     */
    public static final int AD_FILTER_OFF = 0;
    /**
     * The ad filtering rule is not enabled.
     */
    public static final int AD_FILTER_UNSET = -1;

    /**
     * Turn on the bubble interception rule.
     */
    public static final int BUBBLE_FILTER_ON = 1;
    /**
     * Disable the bubble inception rule.
     */
    public static final int BUBBLE_FILTER_OFF = 0;
    /**
     * The bubble interception rule is not enabled.
     */
    public static final int BUBBLE_FILTER_UNSET = -1;

    /**
     * Enable the ad block for fixed positions.
     */
    public static final int FIXED_AD_FILTER_ON = 1;
    /**
     * Disable the ad block for fixed positions.
     */
    public static final int FIXED_AD_FILTER_OFF = 0;
    /**
     * The ad block for fixed positions is not enabled.
     */
    public static final int FIXED_AD_FILTER_UNSET = -1;

    /**
     * Turn on the manual ad blocking.
     */
    public static final int MANUALLY_BLOCK_AD_ON = 1;
    /**
     * Disable manual ad blocking.
     */
    public static final int MANUALLY_BLOCK_AD_OFF = 0;
    /**
     * Manual ad blocking is not turned on.
     */
    public static final int MANUALLY_BLOCK_AD_UNSET = -1;

    /**
     * These JSON names are the stored format. Changing them stops existing saved policies from
     * being read back.
     */
    @SerializedName("domain")
    @Nullable
    private String domain;
    /**
     * Epoch milliseconds. Policies with the oldest value are dropped first when the list is
     * trimmed.
     */
    @SerializedName("lastUsedTime")
    private long lastUsedTime;
    /**
     * Scheme code from SiteSettingUtils.getSchemeCode. Together with domain, it identifies one
     * policy.
     */
    @SerializedName("protocol")
    private int protocol;
    /**
     * -1 unset, 0 off, 1 on. An int field defaults to 0, which means off.
     */
    @SerializedName("adFilterEnable")
    private int adFilterEnable;
    @SerializedName("bubbleFilter")
    private int bubbleFilter;
    /**
     * Transient, so Gson neither saves nor reads it. Policies loaded from storage have 0, which is
     * QUERY_STATUS_QUERIED.
     */
    private transient int cloudQueryStatus;
    @SerializedName("manuallyBlockAd")
    private int manuallyBlockAd = MANUALLY_BLOCK_AD_ON;
    @SerializedName("fixedAdFilterEnable")
    private int fixedAdFilterEnable;

    public int getAdFilterEnable() {
        return adFilterEnable;
    }

    public int getBubbleFilter() {
        return bubbleFilter;
    }

    public int getCloudQueryStatus() {
        return cloudQueryStatus;
    }

    @Nullable
    public String getDomain() {
        return domain;
    }

    public int getFixedAdFilterEnable() {
        return fixedAdFilterEnable;
    }

    public long getLastUsedTime() {
        return lastUsedTime;
    }

    public int getManuallyBlockAd() {
        return manuallyBlockAd;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setAdFilterEnable(int blockPolicy) {
        this.adFilterEnable = blockPolicy;
    }

    public void setBubbleFilter(int bubblePolicy) {
        this.bubbleFilter = bubblePolicy;
    }

    public void setCloudQueryStatus(int queryStatus) {
        this.cloudQueryStatus = queryStatus;
    }

    public void setDomain(@Nullable String domain) {
        this.domain = domain;
    }

    public void setFixedAdFilterEnable(int fixedAdFilterEnable) {
        this.fixedAdFilterEnable = fixedAdFilterEnable;
    }

    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    public void setManuallyBlockAd(int manuallyBlockAd) {
        this.manuallyBlockAd = manuallyBlockAd;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }
}

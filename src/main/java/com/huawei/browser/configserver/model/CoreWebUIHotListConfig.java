/*
 * Carries hot-list settings deserialized by Gson, with field initializers acting as defaults for
 * keys the server leaves out. All four page switches default off (0), and the numeric settings
 * default to 30 items shown, source 80 and interval 600. Only raw ints are exposed, so callers
 * compare against the public TURN_ON/TURN_OFF constants themselves. Every switch constant uses the
 * value 0 or 1.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class CoreWebUIHotListConfig {
    public static final int COMMON_ERROR_PAGE_HOTLIST_TURN_OFF = 0;
    public static final int COMMON_ERROR_PAGE_HOTLIST_TURN_ON = 1;
    public static final int DNS_ERROR_PAGE_HOTLIST_TURN_OFF = 0;
    public static final int DNS_ERROR_PAGE_HOTLIST_TURN_ON = 1;
    /**
     * Public so callers can reuse the same defaults the fields start with.
     */
    public static final int HOT_LIST_DISPLAY_NUM_DEFAULT_VAL = 30;
    public static final int HOT_LIST_SOURCE_DEFAULT_VAL = 80;
    public static final int HOT_SEARCH_REQUEST_INTERVAL_DEFAULT_VAL = 600;
    public static final int MALICIOUS_PROMPT_THREAT_PAGE_HOTLIST_TURN_OFF = 0;
    public static final int MALICIOUS_PROMPT_THREAT_PAGE_HOTLIST_TURN_ON = 1;
    /**
     * Generic on/off pair with the same values as each per-page constant, so either set compares
     * equally against a stored switch.
     */
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int URL_ILLEGAL_THREAT_PAGE_HOTLIST_TURN_OFF = 0;
    public static final int URL_ILLEGAL_THREAT_PAGE_HOTLIST_TURN_ON = 1;
    /**
     * Stored as a plain int code, and this class gives 80 no meaning beyond being the default.
     */
    @SerializedName("hotListSource")
    private int hotListSource = HOT_LIST_SOURCE_DEFAULT_VAL;
    /**
     * Defaults to 600, and the setter accepts any int, including zero or negatives, without
     * checks.
     */
    @SerializedName("hotSearchRequestInterval")
    private int hotSearchRequestInterval = HOT_SEARCH_REQUEST_INTERVAL_DEFAULT_VAL;
    /**
     * Off by default. A stored 1 matches COMMON_ERROR_PAGE_HOTLIST_TURN_ON, and any value other
     * than 0 or 1 matches neither constant.
     */
    @SerializedName("commonErrorPageEnable")
    private int commonErrorPageEnable = COMMON_ERROR_PAGE_HOTLIST_TURN_OFF;
    @SerializedName("dnsErrorPageEnable")
    private int dnsErrorPageEnable = DNS_ERROR_PAGE_HOTLIST_TURN_OFF;
    /**
     * Defaults to 30 entries, and no upper or lower bound is applied here.
     */
    @SerializedName("hotListDisplayNum")
    private int hotListDisplayNum = HOT_LIST_DISPLAY_NUM_DEFAULT_VAL;
    @SerializedName("maliciousPromptThreatPageEnable")
    private int maliciousPromptThreatPageEnable = MALICIOUS_PROMPT_THREAT_PAGE_HOTLIST_TURN_OFF;
    @SerializedName("urlIllegalThreatPageEnable")
    private int urlIllegalThreatPageEnable = URL_ILLEGAL_THREAT_PAGE_HOTLIST_TURN_OFF;

    public int getCommonErrorPageEnable() {
        return commonErrorPageEnable;
    }

    public int getDnsErrorPageEnable() {
        return dnsErrorPageEnable;
    }

    public int getHotListDisplayNum() {
        return hotListDisplayNum;
    }

    public int getHotListSource() {
        return hotListSource;
    }

    public int getHotSearchRequestInterval() {
        return hotSearchRequestInterval;
    }

    public int getMaliciousPromptThreatPageEnable() {
        return maliciousPromptThreatPageEnable;
    }

    public int getUrlIllegalThreatPageEnable() {
        return urlIllegalThreatPageEnable;
    }

    public void setCommonErrorPageEnable(int commonErrorPageEnable) {
        this.commonErrorPageEnable = commonErrorPageEnable;
    }

    public void setDnsErrorPageEnable(int dnsErrorPageEnable) {
        this.dnsErrorPageEnable = dnsErrorPageEnable;
    }

    public void setHotListDisplayNum(int hotListDisplayNum) {
        this.hotListDisplayNum = hotListDisplayNum;
    }

    public void setHotListSource(int hotListSource) {
        this.hotListSource = hotListSource;
    }

    public void setHotSearchRequestInterval(int hotSearchRequestInterval) {
        this.hotSearchRequestInterval = hotSearchRequestInterval;
    }

    public void setMaliciousPromptThreatPageEnable(int maliciousPromptThreatPageEnable) {
        this.maliciousPromptThreatPageEnable = maliciousPromptThreatPageEnable;
    }

    public void setUrlIllegalThreatPageEnable(int urlIllegalThreatPageEnable) {
        this.urlIllegalThreatPageEnable = urlIllegalThreatPageEnable;
    }
}

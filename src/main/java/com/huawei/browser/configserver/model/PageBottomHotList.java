/*
 * Holds the page-bottom hot list settings that Gson fills from JSON keys named by @SerializedName.
 * Because the class has only the implicit no-argument constructor, the field initializers remain
 * as defaults whenever a key is missing from the JSON. The raw securityDetectCode string is split
 * into a list the first time getSecurityDetectCodes is called, and that list is then cached in
 * securityDetectCodes. The other members just store and return their values.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class PageBottomHotList {
    /**
     * Splits securityDetectCode into codes. Empty pieces are dropped afterwards, so "a;;b" yields
     * ["a", "b"].
     */
    private static final String SECURITY_DETECT_CODE_SEPARATOR = ";";
    /**
     * Defaults kept when the JSON omits a key: source 80, request interval 600, display count 30,
     * close interval 60, and carousel interval 3000. Only the carousel interval is a long.
     */
    @SerializedName("hotListSource")
    private int hotListSource = 80;
    @SerializedName("hotSearchRequestInterval")
    private int hotSearchRequestInterval = 600;
    @SerializedName("hotListDisplayNum")
    private int hotListDisplayNum = 30;
    @SerializedName("hotListCloseInterval")
    private int hotListCloseInterval = 60;
    @SerializedName("hotListCarouselInterval")
    private long hotListCarouselInterval = 3000L;

    /**
     * Stays null when the key is absent, so getWhitelist can return null rather than an empty
     * list.
     */
    @SerializedName("whitelist")
    @Nullable
    private List<DisplayRule> whitelist;
    /**
     * These three switches have no initializer, so an absent key leaves them at 0.
     */
    @SerializedName("pageBottomEnable")
    private int pageBottomEnable;
    @SerializedName("CCTPageEnable")
    private int cctPageEnable;
    @SerializedName("thirdAppPageEnable")
    private int thirdAppPageEnable;
    @SerializedName("securityDetectCode")
    @Nullable
    private String securityDetectCode;
    @Nullable
    private List<String> securityDetectCodes;
    /**
     * 普通网页的诈骗识别开关
     */
    @SerializedName("noramlPageMaliciousEnable")
    private int normalPageMaliciousEnable;

    /**
     * Returns a new empty list when the source string is null or empty. Otherwise it splits on ";"
     * and keeps only the non-empty pieces. For example, "x;;y;" gives ["x", "y"].
     */
    private @NonNull
    List<String> parseSecurityDetectCode() {
        if (securityDetectCode == null || StringUtils.isEmpty(securityDetectCode)) {
            return new ArrayList<>();
        }
        return Arrays.stream(securityDetectCode.split(SECURITY_DETECT_CODE_SEPARATOR))
                .filter(StringUtils::isNotEmpty)
                .collect(Collectors.toList());
    }

    public int getCctPageEnable() {
        return cctPageEnable;
    }

    public long getHotListCarouselInterval() {
        return hotListCarouselInterval;
    }

    public int getHotListCloseInterval() {
        return hotListCloseInterval;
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

    public int getNormalPageMaliciousEnable() {
        return normalPageMaliciousEnable;
    }

    public int getPageBottomEnable() {
        return pageBottomEnable;
    }

    public @Nullable
    String getSecurityDetectCode() {
        return securityDetectCode;
    }

    /**
     * Parses only while the cache is null, so every later call returns the same list instance,
     * including one already parsed as empty.
     */
    public @NonNull
    List<String> getSecurityDetectCodes() {
        if (securityDetectCodes == null) {
            securityDetectCodes = parseSecurityDetectCode();
        }
        return securityDetectCodes;
    }

    public int getThirdAppPageEnable() {
        return thirdAppPageEnable;
    }

    public @Nullable
    List<DisplayRule> getWhitelist() {
        return whitelist;
    }

    public void setCctPageEnable(int cctPageEnable) {
        this.cctPageEnable = cctPageEnable;
    }

    public void setHotListCarouselInterval(long hotListCarouselInterval) {
        this.hotListCarouselInterval = hotListCarouselInterval;
    }

    public void setHotListCloseInterval(int hotListCloseInterval) {
        this.hotListCloseInterval = hotListCloseInterval;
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

    public void setNormalPageMaliciousEnable(int normalPageMaliciousEnable) {
        this.normalPageMaliciousEnable = normalPageMaliciousEnable;
    }

    public void setPageBottomEnable(int pageBottomEnable) {
        this.pageBottomEnable = pageBottomEnable;
    }

    public void setSecurityDetectCode(@Nullable String securityDetectCode) {
        this.securityDetectCode = securityDetectCode;
    }

    public void setThirdAppPageEnable(int thirdAppPageEnable) {
        this.thirdAppPageEnable = thirdAppPageEnable;
    }

    public void setWhitelist(@Nullable List<DisplayRule> whitelist) {
        this.whitelist = whitelist;
    }
}

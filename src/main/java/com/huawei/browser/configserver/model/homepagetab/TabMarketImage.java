/*
 * Carries light and dark default strings, a list of TabDegradeIcon entries, an interval and a
 * degrade flag, all read by Gson through the @SerializedName keys. The class only stores them and
 * does no checks on the list and imposes no order on it.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabMarketImage {
    @SerializedName("defaultDark")
    @Nullable
    private String defaultDark;

    @SerializedName("defaultLight")
    @Nullable
    private String defaultLight;

    @SerializedName("degradeIcons")
    @Nullable
    private List<TabDegradeIcon> degradeIcons;

    /**
     * Boxed, so a missing intervalTime stays null. No unit or range is enforced here.
     */
    @SerializedName("intervalTime")
    @Nullable
    private Integer intervalTime;

    /**
     * A missing key leaves null, not false, and isDegrade returns that null. Using its result
     * directly in a condition without a null check throws NullPointerException on unboxing.
     */
    @SerializedName("isDegrade")
    @Nullable
    private Boolean isDegrade;

    @Nullable
    public String getDefaultDark() {
        return defaultDark;
    }

    @Nullable
    public String getDefaultLight() {
        return defaultLight;
    }

    @Nullable
    public List<TabDegradeIcon> getDegradeIcons() {
        return degradeIcons;
    }

    @Nullable
    public Integer getIntervalTime() {
        return intervalTime;
    }

    @Nullable
    public Boolean isDegrade() {
        return isDegrade;
    }

    public void setDefaultDark(@Nullable String defaultDark) {
        this.defaultDark = defaultDark;
    }

    public void setDefaultLight(@Nullable String defaultLight) {
        this.defaultLight = defaultLight;
    }

    public void setDegrade(@Nullable Boolean degrade) {
        isDegrade = degrade;
    }

    public void setDegradeIcons(@Nullable List<TabDegradeIcon> degradeIcons) {
        this.degradeIcons = degradeIcons;
    }

    public void setIntervalTime(@Nullable Integer intervalTime) {
        this.intervalTime = intervalTime;
    }
}

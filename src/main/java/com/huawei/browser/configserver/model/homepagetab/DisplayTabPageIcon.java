/*
 * Gson-mapped entry that pairs a list of TabIcon items from the "iconList" key with an optional
 * effective time and expiration time. All three fields are boxed or nullable, so a key absent from
 * the JSON stays null rather than defaulting to zero.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The {@code DisplayTabPageIcon} class.
 */
public class DisplayTabPageIcon {
    /**
     * effectiveTime.
     */
    @SerializedName("effectiveTime")
    @Nullable
    private Long effectiveTime;

    /**
     * expirationTime.
     */
    @SerializedName("expirationTime")
    @Nullable
    private Long expirationTime;

    /**
     * tabIcons.
     */
    @SerializedName("iconList")
    @Nullable
    private List<TabIcon> iconList;

    @Nullable
    public Long getEffectiveTime() {
        // Boxed Long, so callers must null-check before unboxing; an absent key yields null, not
        // 0.
        return effectiveTime;
    }

    @Nullable
    public Long getExpirationTime() {
        return expirationTime;
    }

    @Nullable
    public List<TabIcon> getIconList() {
        return iconList;
    }

    public void setEffectiveTime(@Nullable Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpirationTime(@Nullable Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    /**
     * Stores the given reference, so later changes to the passed list show through getIconList.
     */
    public void setIconList(@Nullable List<TabIcon> iconList) {
        this.iconList = iconList;
    }
}

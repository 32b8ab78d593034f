/*
 * Holds one icon entry with an icon type and two time bounds, filled by Gson from the keys named
 * in @SerializedName, with plain accessors and no validation.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabDegradeIcon {
    /**
     * The Long and Integer fields are boxed, so null stays distinct from zero when a key is
     * missing. Unboxing a null getter result into a primitive throws NullPointerException.
     */
    @SerializedName("effectiveTime")
    @Nullable
    private Long effectiveTime;

    @SerializedName("expirationTime")
    @Nullable
    private Long expirationTime;

    @SerializedName("tabIconType")
    @Nullable
    private Integer tabIconType;

    @Nullable
    public Long getEffectiveTime() {
        return effectiveTime;
    }

    @Nullable
    public Long getExpirationTime() {
        return expirationTime;
    }

    @Nullable
    public Integer getTabIconType() {
        return tabIconType;
    }

    public void setEffectiveTime(@Nullable Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpirationTime(@Nullable Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setTabIconType(@Nullable Integer tabIconType) {
        this.tabIconType = tabIconType;
    }
}

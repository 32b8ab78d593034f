/*
 * Describes a head image configuration read from JSON by Gson and gives it a content signature.
 * generateContentString joins resourceType, the background config, page color, search box icon and
 * the two times into one string, calling the same method on each non-null nested object. isSame
 * compares two images by those strings. Setters replace fields directly, so a later isSame
 * reflects whatever was set last.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TabHeadImage {
    /**
     * Not included in generateContentString, so isSame still returns true for two images whose
     * lists differ when every other part matches.
     */
    @SerializedName("atmosphereIcons")
    @Nullable
    private List<TabAtmosphereIcon> atmosphereIcons;

    @SerializedName("bgConfig")
    @Nullable
    private TabHeadImageBgConfig bgConfig;

    @SerializedName("effectiveTime")
    @Nullable
    private Long effectiveTime;

    @SerializedName("expirationTime")
    @Nullable
    private Long expirationTime;

    @SerializedName("resourceType")
    @Nullable
    private Integer resourceType;

    @SerializedName("searchBoxIcon")
    @Nullable
    private TabSearchBoxIcon searchBoxIcon;

    @SerializedName("tabPageColor")
    @Nullable
    private TabPageColor tabPageColor;

    public TabHeadImage() {
    }

    @NonNull
    public String generateContentString() {
        // An absent nested object is written as the text null, and the boxed type and times also
        // print as null. For example, resourceType 1 with everything else unset gives
        // TabHeadImage{resourceType=1, bgConfig=null, tabPageColor=null, searchBoxIcon=null,
        // effectiveTime=null, expirationTime=null}.
        return "TabHeadImage{resourceType=" + resourceType + ", bgConfig="
                + (bgConfig == null ? "null" : bgConfig.generateContentString()) + ", tabPageColor="
                + (tabPageColor == null ? "null" : tabPageColor.generateContentString())
                + ", searchBoxIcon="
                + (searchBoxIcon == null ? "null" : searchBoxIcon.generateContentString())
                + ", effectiveTime="
                + effectiveTime
                + ", expirationTime="
                + expirationTime
                + '}';
    }

    @Nullable
    public List<TabAtmosphereIcon> getAtmosphereIcons() {
        return atmosphereIcons;
    }

    @Nullable
    public TabHeadImageBgConfig getBgConfig() {
        return bgConfig;
    }

    @Nullable
    public Long getEffectiveTime() {
        return effectiveTime;
    }

    @Nullable
    public Long getExpirationTime() {
        return expirationTime;
    }

    @Nullable
    public Integer getResourceType() {
        return resourceType;
    }

    @Nullable
    public TabSearchBoxIcon getSearchBoxIcon() {
        return searchBoxIcon;
    }

    @Nullable
    public TabPageColor getTabPageColor() {
        return tabPageColor;
    }

    public boolean isSame(@Nullable TabHeadImage newImage) {
        // A null argument counts as different. The identity check skips building both strings when
        // the two sides are the same object.
        if (newImage == null) {
            return false;
        }
        if (this == newImage) {
            return true;
        }
        // Equal strings mean equal content only as far as each nested generateContentString covers
        // its own fields.
        return generateContentString().equals(newImage.generateContentString());
    }

    public void setAtmosphereIcons(@Nullable List<TabAtmosphereIcon> atmosphereIcons) {
        this.atmosphereIcons = atmosphereIcons;
    }

    public void setBgConfig(@Nullable TabHeadImageBgConfig bgConfig) {
        this.bgConfig = bgConfig;
    }

    public void setEffectiveTime(@Nullable Long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public void setExpirationTime(@Nullable Long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setResourceType(@Nullable Integer resourceType) {
        this.resourceType = resourceType;
    }

    public void setSearchBoxIcon(@Nullable TabSearchBoxIcon searchBoxIcon) {
        this.searchBoxIcon = searchBoxIcon;
    }

    public void setTabPageColor(@Nullable TabPageColor tabPageColor) {
        this.tabPageColor = tabPageColor;
    }
}

/*
 * Holds one ad item's metadata as nullable strings whose JSON keys Gson maps through
 * @SerializedName. Callers get an instance from Gson through the empty constructor, or from the
 * numeric constructors. The numeric constructors store the style and category ints as text and,
 * given an AdMaterial, copy its ids through fillFromAdMaterial.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;

import java.util.Optional;

public class AdItemInfo {
    public static final String ENABLED_VALUE = "1";

    @Nullable
    @SerializedName("appId")
    private String appId;

    @Nullable
    @SerializedName("packageName")
    private String packageName;

    @Nullable
    @SerializedName("adId")
    private String adId;

    @Nullable
    @SerializedName("itemStyle")
    private String itemStyle;

    @Nullable
    @SerializedName("category")
    private String category;

    @Nullable
    @SerializedName("source")
    private String source;

    @Nullable
    @SerializedName("monitorId")
    private String monitorId;

    @Nullable
    @SerializedName("backgroundClick")
    private String backgroundClick;

    /**
     * Leaves every field null until Gson or a setter fills it.
     */
    public AdItemInfo() {
    }

    /**
     * Reached only from fillFromAdMaterial with a non-null AppInfo; both fields are overwritten,
     * even with nulls the AppInfo returns.
     */
    private void copyAppInfo(AppInfo appInfo) {
        this.appId = appInfo.getAppId();
        this.packageName = appInfo.getPackageName();
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getBackgroundClick() {
        return backgroundClick;
    }

    @Nullable
    public String getCategory() {
        return category;
    }

    @Nullable
    public String getItemStyle() {
        return itemStyle;
    }

    @Nullable
    public String getMonitorId() {
        return monitorId;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    /**
     * Final, so the constructor's call to it cannot be redirected by a subclass. appId and
     * packageName change only when the material has an AppInfo, otherwise earlier values stay;
     * adId and source are always overwritten, possibly with null. A null adMaterial throws
     * NullPointerException here.
     */
    public final void fillFromAdMaterial(AdMaterial adMaterial) {
        Optional.ofNullable(adMaterial.getAppInfo()).ifPresent(this::copyAppInfo);
        this.adId = adMaterial.getAdId();
        this.source = adMaterial.getSource();
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setBackgroundClick(@Nullable String backgroundClick) {
        this.backgroundClick = backgroundClick;
    }

    public void setCategory(@Nullable String category) {
        this.category = category;
    }

    public void setItemStyle(@Nullable String itemStyle) {
        this.itemStyle = itemStyle;
    }

    public void setMonitorId(@Nullable String monitorId) {
        this.monitorId = monitorId;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public AdItemInfo(int itemStyle, int category) {
        // Chains with a null backgroundClick; appId, packageName, adId, source and monitorId stay
        // null.
        this(itemStyle, category, null);
    }

    public AdItemInfo(int itemStyle, int category, @Nullable AdMaterial adMaterial,
            @Nullable String monitorId) {
        this(itemStyle, category);
        this.monitorId = monitorId;
        // monitorId is stored before this check, so it survives a null material; returning early
        // avoids the NullPointerException fillFromAdMaterial would throw.
        if (adMaterial == null) {
            return;
        }
        fillFromAdMaterial(adMaterial);
    }

    public AdItemInfo(int itemStyle, int category, @Nullable String backgroundClick) {
        // Numbers are kept as decimal text, e.g. itemStyle 3 and category 12 become "3" and "12".
        this.itemStyle = Integer.toString(itemStyle);
        this.category = Integer.toString(category);
        this.backgroundClick = backgroundClick;
    }
}

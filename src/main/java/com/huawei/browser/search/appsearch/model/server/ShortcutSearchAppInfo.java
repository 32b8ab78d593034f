/*
 * Holds one app entry from a shortcut search response. It carries an id, name, description, icon,
 * package name, click and show URLs and two category levels, all as nullable strings filled by
 * Gson. The only logic is isFastAppValid, which checks whether the entry has a usable name and
 * package.
 */
package com.huawei.browser.search.appsearch.model.server;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ShortcutSearchAppInfo {
    @SerializedName("secCategory")
    @Nullable
    private String secCategory;

    @SerializedName("appId")
    @Nullable
    private String appId;

    @SerializedName("appName")
    @Nullable
    private String appName;

    @SerializedName("description")
    @Nullable
    private String description;

    @SerializedName("icon")
    @Nullable
    private String icon;

    @SerializedName("packageName")
    @Nullable
    private String packageName;

    @SerializedName("clickUrl")
    @Nullable
    private String clickUrl;

    @SerializedName("thirdCategory")
    @Nullable
    private String thirdCategory;

    /**
     * A nullable string like the others; the class stores it as received and never checks or
     * changes it.
     */
    @SerializedName("showUrl")
    @Nullable
    private String showUrl;

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public String getSecCategory() {
        return secCategory;
    }

    @Nullable
    public String getThirdCategory() {
        return thirdCategory;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    @Nullable
    public String getShowUrl() {
        return showUrl;
    }

    /**
     * Needs both appName and packageName to be non-null and non-empty, since TextUtils.isEmpty
     * treats null and "" the same way. For example, appName "Reader" with packageName "" gives
     * false. No other field, such as icon or clickUrl, is checked.
     */
    public boolean isFastAppValid() {
        return !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(packageName);
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSecCategory(@Nullable String secCategory) {
        this.secCategory = secCategory;
    }

    public void setShowUrl(@Nullable String showUrl) {
        this.showUrl = showUrl;
    }

    public void setThirdCategory(@Nullable String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }
}

/*
 * Gathers what AgdJumpHandler needs to open, download or reserve an app. The package name,
 * AgdParam and interaction type are pulled out of a feed Creative, while install type, app name
 * and app id are passed in directly. The constructor accepts a null creative, or null links inside
 * it, by chaining Optionals, so the creative-derived fields fall back to null and interactionType
 * falls back to 0. Every field can still be changed through its setter afterwards.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.AgdParam;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Optional;

/**
 * agd跳转信息类
 *
 */
public class AgdJumpInfo {
    @Nullable
    private String packageName;

    @Nullable
    private String installType;

    @Nullable
    private String appId;

    @Nullable
    private String appName;

    /**
     * AgdJumpHandler switches on this value: 2 launches or downloads, 8 reserves, and any other
     * value, including the fallback 0, is only logged.
     */
    private int interactionType;

    @Nullable
    private AgdParam agdParam;

    public AgdJumpInfo(
            @Nullable Creative creative, @Nullable String installType,
            @Nullable String appName, @Nullable String appId) {
        this.installType = installType;
        // Example: a null creative gives interactionType 0, packageName null and agdParam null,
        // while the other three fields keep the arguments as given.
        interactionType = Optional.ofNullable(creative).map(Creative::getInteractionType)
                .orElse(0);
        // Two steps can yield null here: the creative itself and its ApkInfo.
        packageName = Optional.ofNullable(creative).map(Creative::getApkInfo)
                .map(ApkInfo::getPackageName).orElse(null);
        agdParam = Optional.ofNullable(creative).map(Creative::getAgdParam).orElse(null);
        this.appName = appName;
        this.appId = appId;
    }

    @Nullable
    public AgdParam getAgdParam() {
        return agdParam;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    @Nullable
    public String getInstallType() {
        return installType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /**
     * 是否拥有有效的包名
     *
     * @return true表示存在有效的包名，反之false
     */
    public boolean hasPackageName() {
        return StringUtils.isNotEmpty(packageName);
    }

    public void setAgdParam(@Nullable AgdParam agdParam) {
        this.agdParam = agdParam;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    public void setInstallType(@Nullable String installType) {
        this.installType = installType;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }
}

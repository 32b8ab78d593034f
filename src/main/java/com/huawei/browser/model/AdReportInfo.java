/*
 * Holds the identifiers reported for an ad, built from an ad material and a monitor id. Gson
 * serializes it under the names in its SerializedName annotations. The constructor fills what its
 * inputs provide and leaves the rest null, and the setters let callers fill or overwrite any field
 * afterwards.
 */
package com.huawei.browser.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;

import java.util.Optional;

public class AdReportInfo {
    @SerializedName("adId")
    @Nullable
    private String adId;

    @SerializedName("appId")
    @Nullable
    private String appId;

    @SerializedName("monitorId")
    @Nullable
    private String monitorId;

    @SerializedName("packageName")
    @Nullable
    private String packageName;

    /**
     * 广告的来源 {@link AdMaterial#getSource()}
     */
    @SerializedName("source")
    @Nullable
    private String source;

    /**
     * The monitor id is applied before the null check, so new AdReportInfo(null, "m1") still
     * carries monitorId "m1" while adId, appId, packageName and source stay null. When the
     * material has no AppInfo, appId and packageName stay null but adId and source are still
     * copied.
     */
    public AdReportInfo(@Nullable AdMaterial adMaterial, String monitorId) {
        Optional.ofNullable(monitorId).ifPresent(this::applyMonitorId);
        if (adMaterial == null) {
            return;
        }
        Optional.ofNullable(adMaterial.getAppInfo()).ifPresent(this::applyAppInfo);
        this.adId = adMaterial.getAdId();
        this.source = adMaterial.getSource();
    }

    private void applyMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    private void applyAppInfo(AppInfo appInfo) {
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

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSource(String source) {
        this.source = source;
    }
}

package com.huawei.feedskit.ad.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.openalliance.ad.inter.data.AppInfo;

import java.util.Optional;

/**
 * A wrapper for huawei ad app info.
 *
 */
public class AdAppInfo {
    private static final String TAG = "AppInfo";
    @Nullable
    private String uniqueId;
    @Nullable
    private String appName;
    @Nullable
    private String packageName;
    @Nullable
    private String iconUrl;
    /**
     * Holds whatever size the SDK reported at construction; no unit or range is checked here.
     */
    private long fileSize;

    /**
     * Default Constructor
     *
     * @param appInfo appInfo.
     */
    public AdAppInfo(@NonNull AppInfo appInfo) {
        // Values are read from the SDK object once, here. Later changes to that AppInfo do not
        // reach this wrapper, and the setters change only this wrapper.
        this.uniqueId = appInfo.getUniqueId();
        this.appName = appInfo.getAppName();
        this.packageName = appInfo.getPackageName();
        this.iconUrl = appInfo.getIconUrl();
        this.fileSize = appInfo.getFileSize();
    }

    /**
     * Get appName.
     *
     * @return appName.
     */
    @Nullable
    public String getAppName() {
        return appName;
    }

    /**
     * Get fileSize.
     *
     * @return fileSize.
     */
    public long getFileSize() {
        return fileSize;
    }

    /**
     * Get iconUrl.
     *
     * @return iconUrl.
     */
    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Get packageName.
     *
     * @return packageName.
     */
    @Nullable
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get uniqueId.
     *
     * @return uniqueId.
     */
    @NonNull
    public String getUniqueId() {
        // A null uniqueId is returned as an empty string, so callers can compare or key on it
        // without a null check. The setter still accepts null.
        return Optional.ofNullable(uniqueId).orElse("");
    }

    /**
     * Set appName.
     *
     * @param appName appName.
     */
    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    /**
     * Set fileSize.
     *
     * @param fileSize fileSize.
     */
    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    /**
     * Set iconUrl.
     *
     * @param iconUrl iconUrl.
     */
    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Set packageName.
     *
     * @param packageName packageName.
     */
    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    /**
     * Set uniqueId.
     *
     * @param uniqueId uniqueId.
     */
    public void setUniqueId(@Nullable String uniqueId) {
        this.uniqueId = uniqueId;
    }
}

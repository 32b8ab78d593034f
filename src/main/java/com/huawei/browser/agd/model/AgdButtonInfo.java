package com.huawei.browser.agd.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.agd.InstallState;

/**
 * 下载用AgdButtonInfo,接口返回值
 */
public class AgdButtonInfo {
    /**
     * The constant INITIAL_PROGRESS.
     */
    public static final int INITIAL_PROGRESS = 0;
    private static final String TAG = "AgbButtonInfo";
    @Nullable
    private String appId;
    private InstallState installState;
    private int downloadProgress;

    /**
     * Instantiates a new Agd button info.
     */
    public AgdButtonInfo() {
        // Starts with no app id, NOT_INSTALL and a progress of 0, the same value as
        // INITIAL_PROGRESS.
        this(null, InstallState.NOT_INSTALL, 0);
    }

    /**
     * Instantiates a new Agd button info.
     *
     * @param appId            the app id
     * @param installState     the install state
     * @param downloadProgress the downloadProgress
     */
    public AgdButtonInfo(@Nullable String appId, InstallState installState, int downloadProgress) {
        this.appId = appId;
        this.installState = installState;
        // The value is stored as given, with no range check. The setter is private, so progress
        // and install state are fixed after construction and only appId can change.
        setDownloadProgress(downloadProgress);
    }

    private void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    /**
     * Gets the app id.
     *
     * @return the app id
     */
    @Nullable
    public String getAppId() {
        return appId;
    }

    /**
     * Gets the downloadProgress.
     *
     * @return the downloadProgress
     */
    public int getDownloadProgress() {
        return downloadProgress;
    }

    /**
     * Gets the install state.
     *
     * @return the install state
     */
    public InstallState getInstallState() {
        return installState;
    }

    /**
     * Sets the app id.
     *
     * @param appId the app id
     */
    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    /**
     * Used for logging, and includes the app id.
     */
    @NonNull
    @Override
    public String toString() {
        return "AgdButtonInfo{" + "appId='" + this.appId + '\'' + ", installState="
                + this.installState + ", downloadProgress=" + this.downloadProgress + '}';
    }
}

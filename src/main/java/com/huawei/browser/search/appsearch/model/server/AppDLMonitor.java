package com.huawei.browser.search.appsearch.model.server;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of download and install notification URLs. Each key maps to a single String, and
 * every field is null when its key is absent.
 */
public class AppDLMonitor {

    /**
     * URL of the third-party application download notification.
     */
    @SerializedName("dlStartUrls")
    @Nullable
    private String dlStartUrls;

    /**
     * URL of the notification when the third-party application download is canceled.
     */
    @SerializedName("dlCancelUrls")
    @Nullable
    private String dlCancelUrls;

    /**
     * URL of the notification delivered after successful download of a third-party application.
     */
    @SerializedName("dlSuccessUrls")
    @Nullable
    private String dlSuccessUrls;

    /**
     * URL of the notification delivered after the third-party application fails to be downloaded.
     */
    @SerializedName("dlFailUrls")
    @Nullable
    private String dlFailUrls;

    /**
     * URL of the third-party application installation notification.
     */
    @SerializedName("installUrls")
    @Nullable
    private String installUrls;

    /**
     * URL of the installation failure notification.
     */
    @SerializedName("installFailUrls")
    @Nullable
    private String installFailUrls;

    @Nullable
    public String getDlCancelUrls() {
        return dlCancelUrls;
    }

    @Nullable
    public String getDlFailUrls() {
        return dlFailUrls;
    }

    @Nullable
    public String getDlStartUrls() {
        return dlStartUrls;
    }

    @Nullable
    public String getDlSuccessUrls() {
        return dlSuccessUrls;
    }

    @Nullable
    public String getInstallFailUrls() {
        return installFailUrls;
    }

    @Nullable
    public String getInstallUrls() {
        return installUrls;
    }

    public void setDlCancelUrls(@Nullable String dlCancelUrls) {
        this.dlCancelUrls = dlCancelUrls;
    }

    public void setDlFailUrls(@Nullable String dlFailUrls) {
        this.dlFailUrls = dlFailUrls;
    }

    public void setDlStartUrls(@Nullable String dlStartUrls) {
        this.dlStartUrls = dlStartUrls;
    }

    public void setDlSuccessUrls(@Nullable String dlSuccessUrls) {
        this.dlSuccessUrls = dlSuccessUrls;
    }

    public void setInstallFailUrls(@Nullable String installFailUrls) {
        this.installFailUrls = installFailUrls;
    }

    public void setInstallUrls(@Nullable String installUrls) {
        this.installUrls = installUrls;
    }

    /**
     * Prints every URL in full. A null field appears quoted, so an empty instance gives
     * "AppDLMonitor{dlStartUrls='null', dlCancelUrls='null', …, installFailUrls='null'}".
     */
    @Override
    public String toString() {
        return "AppDLMonitor{"
                + "dlStartUrls='" + dlStartUrls + '\''
                + ", dlCancelUrls='" + dlCancelUrls + '\''
                + ", dlSuccessUrls='" + dlSuccessUrls + '\''
                + ", dlFailUrls='" + dlFailUrls + '\''
                + ", installUrls='" + installUrls + '\''
                + ", installFailUrls='" + installFailUrls + '\''
                + '}';
    }
}

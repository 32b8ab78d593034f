/*
 * Groups the monitoring links reported during an app's download and install lifecycle: one list
 * each for download start, success, failure and cancel, and for install and install failure. Gson
 * fills the lists from JSON, and any key missing from the payload leaves its list null, which is
 * why every field and getter is marked @Nullable. Nothing here sends requests or checks the URLs;
 * the class only stores the lists and returns the same references.
 */
package com.huawei.feedskit.data.model.appdlinfo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * app 监控信息
 *
 */
public class AppDlMonitor {
    /**
     * 下载取消监控链接
     */
    @SerializedName("dlCancelUrls")
    private @Nullable List<String> dlCancelUrls;

    /**
     * 下载失败监控链接
     */
    @SerializedName("dlFailUrls")
    private @Nullable List<String> dlFailUrls;

    /**
     * 开始下载监控链接
     */
    @SerializedName("dlStartUrls")
    private @Nullable List<String> dlStartUrls;

    /**
     * 下载成功监控链接
     */
    @SerializedName("dlSuccessUrls")
    private @Nullable List<String> dlSuccessUrls;

    /**
     * 安装失败监控链接
     */
    @SerializedName("installFailUrls")
    private @Nullable List<String> installFailUrls;

    /**
     * 安装监控链接
     */
    @SerializedName("installUrls")
    private @Nullable List<String> installUrls;


    /**
     * Callers must check for null before iterating, because no getter substitutes an empty list.
     */
    public @Nullable List<String> getDlCancelUrls() {
        return dlCancelUrls;
    }

    public @Nullable List<String> getDlFailUrls() {
        return dlFailUrls;
    }

    public @Nullable List<String> getDlStartUrls() {
        return dlStartUrls;
    }

    public @Nullable List<String> getDlSuccessUrls() {
        return dlSuccessUrls;
    }

    public @Nullable List<String> getInstallFailUrls() {
        return installFailUrls;
    }

    public @Nullable List<String> getInstallUrls() {
        return installUrls;
    }

    public void setDlCancelUrls(List<String> dlCancelUrls) {
        this.dlCancelUrls = dlCancelUrls;
    }

    public void setDlFailUrls(List<String> dlFailUrls) {
        this.dlFailUrls = dlFailUrls;
    }

    public void setDlStartUrls(List<String> dlStartUrls) {
        this.dlStartUrls = dlStartUrls;
    }

    public void setDlSuccessUrls(List<String> dlSuccessUrls) {
        this.dlSuccessUrls = dlSuccessUrls;
    }

    public void setInstallFailUrls(List<String> installFailUrls) {
        this.installFailUrls = installFailUrls;
    }

    public void setInstallUrls(List<String> installUrls) {
        this.installUrls = installUrls;
    }
}

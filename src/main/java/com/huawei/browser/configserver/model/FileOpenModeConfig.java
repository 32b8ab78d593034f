/*
 * Gson-mapped config with an openDownloadWithSpecApp int and a list of FileOpenPackageConfig
 * entries, each pairing file suffixes with components; the int defaults to 0 and the list to null
 * when missing.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileOpenModeConfig {
    /**
     * Package-private fields, readable directly by classes in this package.
     */
    @SerializedName("openDownloadWithSpecApp")
    int openDownloadWithSpecApp;

    @SerializedName("fileOpenPackageConfigs")
    @Nullable
    List<FileOpenPackageConfig> fileOpenPackageConfigs;

    @Nullable
    public List<FileOpenPackageConfig> getFileOpenPackageConfigs() {
        return fileOpenPackageConfigs;
    }

    public int getOpenDownloadWithSpecApp() {
        return openDownloadWithSpecApp;
    }

    public void setFileOpenPackageConfigs(
            @Nullable List<FileOpenPackageConfig> fileOpenPackageConfigs) {
        this.fileOpenPackageConfigs = fileOpenPackageConfigs;
    }

    public void setOpenDownloadWithSpecApp(int openDownloadWithSpecApp) {
        this.openDownloadWithSpecApp = openDownloadWithSpecApp;
    }
}

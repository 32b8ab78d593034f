/*
 * Gson-mapped entry pairing a list of file name suffixes with a list of supportComponents strings;
 * FileOpenModeConfig holds a list of these entries.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileOpenPackageConfig {
    @SerializedName("supportComponents")
    @Nullable
    List<String> supportComponents;

    /**
     * Suffix strings are stored as given, with no case or leading-dot normalisation here, so a
     * reader must match the form the server sends.
     */
    @SerializedName("fileNameSuffixList")
    @Nullable
    List<String> fileNameSuffixList;

    @Nullable
    public List<String> getFileNameSuffixList() {
        return fileNameSuffixList;
    }

    @Nullable
    public List<String> getSupportComponents() {
        return supportComponents;
    }

    public void setFileNameSuffixList(@Nullable List<String> fileNameSuffixList) {
        this.fileNameSuffixList = fileNameSuffixList;
    }

    public void setSupportComponents(@Nullable List<String> supportComponents) {
        this.supportComponents = supportComponents;
    }
}

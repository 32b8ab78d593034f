/*
 * Gson model of save-to-cloud-disk settings: a flag that allows image saves and an optional list
 * of forbidden download entries. It also offers string constants for a wildcard entry and for the
 * comma and slash separators that callers can use to split entries or MIME types.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 存云盘配置比对类
 */
public class CloudDiskCfg {
    /**
     * 默认禁止的图片保存项
     */
    public static final String DEFAULT_FORBID_IMAGE_SAVE_ENTRY = "*";

    /**
     * 图片保存项分割符
     */
    public static final String FORBID_IMAGE_SAVE_ENTRY_SEPERATOR = ",";

    /**
     *  MIME类型分割符
     */
    public static final String MIME_TYPE_CONTENT_SEPERATOR = "/";

    /**
     * False when the key is missing, because the primitive keeps its default.
     */
    @SerializedName("allowImageSaveEntry")
    private boolean allowImageSaveEntry;

    /**
     * Null when absent. Each element keeps the exact string the server sent.
     */
    @SerializedName("forbidDownloadSaveEntry")
    @Nullable
    private List<String> forbidDownloadSaveEntry;

    @Nullable
    public List<String> getForbidDownloadSaveEntry() {
        return forbidDownloadSaveEntry;
    }

    public boolean isAllowImageSaveEntry() {
        return allowImageSaveEntry;
    }

    public void setAllowImageSaveEntry(boolean allowImageSaveEntry) {
        this.allowImageSaveEntry = allowImageSaveEntry;
    }

    public void setForbidDownloadSaveEntry(@Nullable List<String> forbidDownloadSaveEntry) {
        this.forbidDownloadSaveEntry = forbidDownloadSaveEntry;
    }
}

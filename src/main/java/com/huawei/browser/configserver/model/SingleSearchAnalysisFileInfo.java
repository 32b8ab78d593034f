package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * The single search analysis file info.
 */
public class SingleSearchAnalysisFileInfo {
    /**
     * Every field stays null when its key is missing from the server JSON, so check isValid before
     * reading any of them.
     */
    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("searchEngineName")
    @Nullable
    private String searchEngineName;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("sha256")
    @Nullable
    private String sha256;

    /**
     * To get file name.
     *
     * @return file name
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * To get search engine list name.
     *
     * @return search engine list name
     */
    @Nullable
    public String getSearchEngineName() {
        return searchEngineName;
    }

    /**
     * To get file SHA256 value.
     *
     * @return file sha256 value
     */
    @Nullable
    public String getSha256() {
        return sha256;
    }

    /**
     * To get search analysis download url.
     *
     * @return search analysis download url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * To verify the validity of the parameter.
     *
     * @return true if the parameter is valid otherwise return false
     */
    public boolean isValid() {
        // An entry is usable only when all four values are non-empty. A single gap, such as a
        // missing sha256, rejects the whole entry.
        return StringUtils.isNotEmpty(name)
            && StringUtils.isNotEmpty(searchEngineName)
            && StringUtils.isNotEmpty(url)
            && StringUtils.isNotEmpty(sha256);
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setSearchEngineName(@Nullable String searchEngineName) {
        this.searchEngineName = searchEngineName;
    }

    public void setSha256(@Nullable String sha256) {
        this.sha256 = sha256;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}

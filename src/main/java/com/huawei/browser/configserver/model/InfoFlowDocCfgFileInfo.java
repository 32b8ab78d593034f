/*
 * Describes an info-flow document config file read from JSON: its name, url, search engine address
 * and name, and a SHA-256 string. isValid reports whether the required fields are filled in.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class InfoFlowDocCfgFileInfo {
    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("searchEngineAddr")
    @Nullable
    private String searchEngineAddr;

    @SerializedName("searchEngineName")
    @Nullable
    private String searchEngineName;

    @SerializedName("sha256")
    @Nullable
    private String sha256;

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getSearchEngineAddr() {
        return searchEngineAddr;
    }

    @Nullable
    public String getSearchEngineName() {
        return searchEngineName;
    }

    @Nullable
    public String getSha256() {
        return sha256;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isValid() {
        // Requires four fields to pass StringUtils.isNotEmpty and stops at the first that fails.
        // searchEngineName is not checked, so an entry without it can still be valid.
        return StringUtils.isNotEmpty(name)
                && StringUtils.isNotEmpty(searchEngineAddr)
                && StringUtils.isNotEmpty(url)
                && StringUtils.isNotEmpty(sha256);
    }
}

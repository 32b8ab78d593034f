/*
 * Wraps a cache-clearing file as a FileHead header and a ClearCache body, both read by Gson and
 * both null when their key is missing.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ClearCacheFile {
    @SerializedName("body")
    @Nullable
    private ClearCache body;

    /**
     * The JSON key here is "header", not "head" as in ChannelCfgResponse.
     */
    @SerializedName("header")
    @Nullable
    private FileHead header;

    @Nullable
    public ClearCache getBody() {
        return body;
    }

    @Nullable
    public FileHead getHeader() {
        return header;
    }

    public void setBody(ClearCache body) {
        this.body = body;
    }

    public void setHeader(FileHead header) {
        this.header = header;
    }
}

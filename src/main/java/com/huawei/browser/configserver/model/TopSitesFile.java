package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Both parts stay null when the server omits "header" or "body", so every getter result needs a
 * null check before use.
 */
public class TopSitesFile {
    @SerializedName("header")
    @Nullable
    private TopSitesFileHead header;

    /**
     * The getter hands back the stored reference, and a missing list and an empty list are
     * different states here.
     */
    @SerializedName("body")
    @Nullable
    private List<TopSites> body;

    /**
     * 获取 body
     *
     * @return body
     */
    @Nullable
    public List<TopSites> getBody() {
        return body;
    }

    /**
     * 获取 header
     *
     * @return header
     */
    @Nullable
    public TopSitesFileHead getHeader() {
        return header;
    }

    /**
     * 设置 body
     *
     * @param body body
     */
    public void setBody(@Nullable List<TopSites> body) {
        this.body = body;
    }

    /**
     * 设置 header
     *
     * @param header header
     */
    public void setHeader(@Nullable TopSitesFileHead header) {
        this.header = header;
    }
}

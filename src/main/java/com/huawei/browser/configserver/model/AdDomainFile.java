/*
 * Maps a JSON document with a "header" object of AdDomainFileHead version strings and a "body"
 * object holding an AdDomainFileData whitelist. Either part is null when its key is missing, so a
 * reader checks each before use.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Ad Domain file header + body
 */
public class AdDomainFile {
    @SerializedName("body")
    @Nullable
    private AdDomainFileData body;

    @SerializedName("header")
    @Nullable
    private AdDomainFileHead header;

    @Nullable
    public AdDomainFileData getBody() {
        return body;
    }

    @Nullable
    public AdDomainFileHead getHeader() {
        return header;
    }

    public void setBody(@Nullable AdDomainFileData body) {
        this.body = body;
    }

    public void setHeader(@Nullable AdDomainFileHead header) {
        this.header = header;
    }
}

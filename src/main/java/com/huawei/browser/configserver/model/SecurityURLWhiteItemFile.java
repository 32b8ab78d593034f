/*
 * Holds a parsed whitelist file made of a header describing the file and a body of
 * SecurityURLWhiteItem entries. Each part is null when the JSON lacks its key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** 白名单文件数据 */
public class SecurityURLWhiteItemFile {
    /**
     * url 的白名单数据
     */
    @Nullable
    @SerializedName("body")
    private List<SecurityURLWhiteItem> body;

    /**
    * 文件的描述标志信息
    */
    @Nullable
    @SerializedName("header")
    private SecurityURLWhiteItemFileHead header;

    /**
     * May return null rather than an empty list, so a caller must check before iterating.
     */
    @Nullable
    public List<SecurityURLWhiteItem> getBody() {
        return body;
    }

    @Nullable
    public SecurityURLWhiteItemFileHead getHeader() {
        return header;
    }

    /**
     * Keeps the given list instance itself.
     */
    public void setBody(@Nullable List<SecurityURLWhiteItem> body) {
        this.body = body;
    }

    public void setHeader(@Nullable SecurityURLWhiteItemFileHead header) {
        this.header = header;
    }
}

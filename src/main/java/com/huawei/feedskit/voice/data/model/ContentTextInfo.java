/*
 * Holds one piece of article text. The serialized body is used by the disk writer as the cache
 * file path, and realText holds the text written into that file.
 */
package com.huawei.feedskit.voice.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 内容元数据信息
 */
public class ContentTextInfo {
    @SerializedName("type")
    @Nullable
    private String type;

    @SerializedName("body")
    @Nullable
    private String body;

    /**
     * Marked transient so Gson neither writes nor reads it; the text has to be set in code before
     * a save, or the file gets null content.
     */
    @Nullable
    private transient String realText;

    @Nullable
    public String getBody() {
        return body;
    }

    @Nullable
    public String getRealText() {
        return realText;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setBody(@Nullable String body) {
        this.body = body;
    }

    public void setRealText(@Nullable String realText) {
        this.realText = realText;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }
}

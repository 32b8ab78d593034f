/*
 * Holds the content of a single article: one ContentTextInfo that overrides the base class's null
 * getter and no-op setter, so the disk writer can save it as one file.
 */
package com.huawei.feedskit.voice.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 当前阅读单个文章的内容元数据信息
 */
public class SourceReadInfo extends BaseSourceReadInfo {
    /**
     * Stays null until it is set or parsed, and the disk writer skips the entry while it is null.
     */
    @SerializedName("contentTextInfo")
    @Nullable
    private ContentTextInfo contentTextInfo;

    @Override
    @Nullable
    public ContentTextInfo getContentTextInfo() {
        return contentTextInfo;
    }

    @Override
    public void setContentTextInfo(@Nullable ContentTextInfo contentTextInfo) {
        this.contentTextInfo = contentTextInfo;
    }
}

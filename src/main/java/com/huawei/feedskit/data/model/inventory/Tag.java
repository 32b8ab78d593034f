/*
 * Gson-mapped tag made of four nullable strings (content, style, tagCode and videoStyle), each
 * filled from the JSON key of the same name.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Tag {
    /**
     * Null when the JSON lacks the key; every getter here returns the stored value unchanged.
     */
    @SerializedName("content")
    @Nullable
    private String content;

    @SerializedName("style")
    @Nullable
    private String style;

    @SerializedName("tagCode")
    @Nullable
    private String tagCode;

    @SerializedName("videoStyle")
    @Nullable
    private String videoStyle;

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getStyle() {
        return style;
    }

    @Nullable
    public String getTagCode() {
        return tagCode;
    }

    @Nullable
    public String getVideoStyle() {
        return videoStyle;
    }

    /**
     * Stores the argument as given, null included, and replaces any earlier value.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setStyle(@Nullable String style) {
        this.style = style;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setVideoStyle(@Nullable String videoStyle) {
        this.videoStyle = videoStyle;
    }
}

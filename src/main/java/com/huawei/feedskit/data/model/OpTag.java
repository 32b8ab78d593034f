/*
 * Models an operation tag from JSON with a code, a content string, a style and a videoStyle.
 * equals and hashCode use only code and content, so two tags that differ only in style or
 * videoStyle are equal. setVideoStyle returns the tag itself so calls can be chained, unlike the
 * other setters.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class OpTag {
    @Nullable
    @SerializedName("code")
    private String code;
    /**
     * The JSON key for this field is the single letter c, so the annotation value, not the field
     * name, must match incoming data.
     */
    @Nullable
    @SerializedName("c")
    private String content;
    @Nullable
    @SerializedName("style")
    private String style;
    @Nullable
    @SerializedName("videoStyle")
    private String videoStyle;

    /**
     * Both code and content must match. code is compared through StringUtils.equal; content is
     * compared directly, and null equals only null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OpTag)) {
            return false;
        }
        OpTag opTag = (OpTag) object;
        if (!StringUtils.equal(getCode(), opTag.getCode())) {
            return false;
        }
        String ownContent = this.content;
        String otherContent = opTag.getContent();
        return ownContent != null ? ownContent.equals(otherContent) : otherContent == null;
    }

    @Nullable
    public String getCode() {
        return this.code;
    }

    @Nullable
    public String getContent() {
        return this.content;
    }

    @Nullable
    public String getStyle() {
        return this.style;
    }

    @Nullable
    public String getVideoStyle() {
        return this.videoStyle;
    }

    /**
     * Computes 31 * codeHash + contentHash, with 0 for a null field. For example, code "a" (hash
     * 97) and content null give 97 * 31 + 0 = 3007. It must use the same two fields as equals.
     */
    public int hashCode() {
        int codeHash;
        int contentHash = 0;
        String code = this.code;
        if (code != null) {
            codeHash = code.hashCode();
        } else {
            codeHash = 0;
        }
        int result = codeHash * 31;
        String content = this.content;
        if (content != null) {
            contentHash = content.hashCode();
        }
        return result + contentHash;
    }

    public void setCode(@Nullable String code) {
        this.code = code;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }

    public void setStyle(@Nullable String style) {
        this.style = style;
    }

    public OpTag setVideoStyle(@Nullable String videoStyle) {
        this.videoStyle = videoStyle;
        return this;
    }
}

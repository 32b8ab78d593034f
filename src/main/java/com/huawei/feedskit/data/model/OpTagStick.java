/*
 * Holds a code and a content string, with content under JSON key c, and gives value equality on
 * both. Its equality and hashing match OpTag's, but it has no style fields. An OpTagStick never
 * equals an OpTag, since each equals checks for its own class.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class OpTagStick {
    @Nullable
    @SerializedName("code")
    private String code;
    @Nullable
    @SerializedName("c")
    private String content;

    /**
     * Equal when the codes match by StringUtils.equal and the contents match directly, with a null
     * content equal only to null.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OpTagStick)) {
            return false;
        }
        OpTagStick opTag = (OpTagStick) object;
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

    /**
     * Computes 31 * code hash + content hash, with null fields counting as 0. For example, code
     * null and content "a" give 0 * 31 + 97 = 97.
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
}

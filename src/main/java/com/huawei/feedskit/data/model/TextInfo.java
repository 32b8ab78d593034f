/*
 * Bundles a document id with its title and text, each a nullable string mapped to the JSON key of
 * the same name, with no behaviour beyond plain getters and setters.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 文字信息。
 *
 */

public class TextInfo {
    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("text")
    @Nullable
    private String text;

    @SerializedName("title")
    @Nullable
    private String title;

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}

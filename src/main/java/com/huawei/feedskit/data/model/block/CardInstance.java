/*
 * Gson model of one entry in a block's cards list: a content id from "cId", a content type from
 * "ct" and a seq position. No equals is defined, so cards compare by identity.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Card instance.
 *
 */
public class CardInstance {
    /**
     * Article ID.
     */
    @Nullable
    @SerializedName("cId")
    private String contentId;

    /**
     * Content type.
     */
    @Nullable
    @SerializedName("ct")
    private String contentType;

    /**
     * Card sequence in page.
     */
    @SerializedName("seq")
    private int seq;

    @Nullable
    public String getContentId() {
        return contentId;
    }

    @Nullable
    public String getContentType() {
        return contentType;
    }

    /**
     * Stays 0 when "seq" is missing from the JSON.
     */
    public int getSeq() {
        return seq;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }
}

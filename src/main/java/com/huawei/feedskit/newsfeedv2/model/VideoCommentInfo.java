/*
 * Gson model for one video's comment data that binds each field to its JSON name and returns the
 * values it was given unchanged.
 */
package com.huawei.feedskit.newsfeedv2.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * VideoCommentInfo
 */
public class VideoCommentInfo {
    @SerializedName("uuid")
    @Nullable
    String uuid;

    @SerializedName("docid")
    @Nullable
    String docId;

    /**
     * Primitive fields default to false and 0 when the JSON leaves them out, so a missing count
     * cannot be told apart from zero.
     */
    @SerializedName("upStatus")
    boolean upStatus;

    @SerializedName("up")
    int up;

    @SerializedName("commentCount")
    int commentCount;

    public int getCommentCount() {
        return commentCount;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    public int getUp() {
        return up;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public boolean isUpStatus() {
        return upStatus;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setDocId(@Nullable String docId) {
        this.docId = docId;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public void setUpStatus(boolean upStatus) {
        this.upStatus = upStatus;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Gson-mapped result carrying commentId, docId and replyId strings, the same three keys as
 * DeleteTargetObject. Any key absent from the JSON leaves its field null, so each getter may
 * return null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeleteCommentResponse {
    @SerializedName("commentId")
    @Nullable
    private String commentId;
    @SerializedName("docId")
    @Nullable
    private String docId;
    @SerializedName("replyId")
    @Nullable
    private String replyId;

    @Nullable
    public String getCommentId() {
        return this.commentId;
    }

    @Nullable
    public String getDocId() {
        return this.docId;
    }

    @Nullable
    public String getReplyId() {
        return this.replyId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}

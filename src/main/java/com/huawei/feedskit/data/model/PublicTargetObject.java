/*
 * Names a target by document id, optionally narrowed to a comment and a mentioned reply, with JSON
 * keys matching the field names.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PublicTargetObject {
    @SerializedName("docId") private String docId;
    @SerializedName("commentId") @Nullable private String commentId;
    @SerializedName("mentionedReplyId") @Nullable private String mentionedReplyId;

    public PublicTargetObject(String docId) {
        this.docId = docId;
    }

    /**
     * Fills all three fields at once; pass null for the parts that do not apply.
     */
    public PublicTargetObject(String docId, @Nullable String commentId, @Nullable String mentionedReplyId) {
        this.docId = docId;
        this.commentId = commentId;
        this.mentionedReplyId = mentionedReplyId;
    }

    @Nullable
    public String getCommentId() {
        return this.commentId;
    }

    public String getDocId() {
        return this.docId;
    }

    @Nullable
    public String getMentionedReplyId() {
        return this.mentionedReplyId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setMentionedReplyId(String mentionedReplyId) {
        this.mentionedReplyId = mentionedReplyId;
    }
}

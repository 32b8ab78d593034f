/*
 * Three nullable ids under the keys commentId, docId and replyId, carried as the targetObject of
 * DeleteCommentInfo. Only setReplyId is marked as taking null, yet none of the three setters
 * checks its argument.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 删除评论请求的目标对象
 */
public class DeleteTargetObject {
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

    public void setReplyId(@Nullable String replyId) {
        this.replyId = replyId;
    }
}

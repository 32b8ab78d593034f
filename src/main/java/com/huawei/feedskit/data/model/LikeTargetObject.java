/*
 * Names the target of a like by a document id, a comment id and a reply id. Each is stored under
 * the matching JSON key and each may be null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Like Target Object
 *
 */
public class LikeTargetObject {
    @SerializedName("commentId")
    @Nullable
    private String commentId;

    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("replyId")
    @Nullable
    private String replyId;

    /**
     * Leaves all three ids null. Gson can use this constructor when reading JSON.
     */
    public LikeTargetObject() {

    }

    /**
     * Constructor
     *
     * @param docId DocId
     * @param commentId CommentId
     * @param replyId ReplyId
     */
    public LikeTargetObject(String docId, String commentId, @Nullable String replyId) {
        // Only replyId is marked @Nullable, but no argument is checked, so a null docId or
        // commentId is stored as well.
        this.docId = docId;
        this.commentId = commentId;
        this.replyId = replyId;
    }

    @Nullable
    public String getCommentId() {
        return commentId;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getReplyId() {
        return replyId;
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

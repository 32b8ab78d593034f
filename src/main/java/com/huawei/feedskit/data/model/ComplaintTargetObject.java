package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ComplaintTargetObject {
    /**
     * Content ID
     */
    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * Comment ID
     */
    @SerializedName("commentId")
    @Nullable
    private String commentId;

    /**
     * Reply ID
     */
    @SerializedName("replyId")
    @Nullable
    private String replyId;

    /**
     * Get the comment ID.
     *
     * @return Comment ID.
     */
    @Nullable
    public String getCommentId() {
        return commentId;
    }

    /**
     * Get the content ID.
     *
     * @return Content ID.
     */
    @Nullable
    public String getDocId() {
        return docId;
    }

    /**
     * Get the reply ID.
     *
     * @return Reply ID.
     */
    @Nullable
    public String getReplyId() {
        return replyId;
    }

    /**
     * Set the comment ID.
     *
     * @param commentId Comment ID.
     **/
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Set the content ID.
     *
     * @param docId Content ID.
     **/
    public void setDocId(String docId) {
        this.docId = docId;
    }

    /**
     * Set the reply ID.
     *
     * @param replyId Reply ID.
     **/
    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    /**
     * Any mix of the three IDs may be null; each is stored as given.
     */
    public ComplaintTargetObject(@Nullable String docId, @Nullable String commentId, @Nullable String replyId) {
        this.docId = docId;
        this.commentId = commentId;
        this.replyId = replyId;
    }

    /**
     * Needed because declaring the three-argument constructor removes the implicit no-argument
     * one. Without it, callers could not create an empty instance and Gson could not build one
     * through a constructor.
     */
    public ComplaintTargetObject() {
    }
}

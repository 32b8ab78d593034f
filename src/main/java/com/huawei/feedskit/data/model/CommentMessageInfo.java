package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a request for a single comment. It holds a comment ID, a content ID and an
 * optional LP configuration string, and all three stay null until set.
 */
public class CommentMessageInfo {
    /**
     * Comment ID
     */
    @SerializedName("commentId")
    @Nullable
    private String commentId;

    /**
     * Content ID
     */
    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * LP data
     */
    @SerializedName("lpConfigFactor")
    @Nullable
    private String lpConfigFactor;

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
     * Get the LP popup Job ID.
     *
     * @return LP popup Job ID.
     */
    @Nullable
    public String getLpConfigFactor() {
        // Sent under "lpConfigFactor"; the setter accepts null.
        return lpConfigFactor;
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
     * Set the LP popup Job ID.
     *
     * @param lpConfigFactor LP popup Job ID.
     **/
    public void setLpConfigFactor(@Nullable String lpConfigFactor) {
        this.lpConfigFactor = lpConfigFactor;
    }
}

package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a request for one page of replies under a comment. The commentId and cursor
 * setters accept null. Under Gson's default settings those keys are then left out of the
 * serialized JSON.
 */
public class CommentReplyInfo {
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
     * Paging cursor
     */
    @SerializedName("cursor")
    @Nullable
    private String cursor;

    /**
     * LP config
     */
    @SerializedName("lpConfigFactor")
    @Nullable
    private String lpConfigFactor;

    /**
     * Identifies the ID of a single comment.
     *
     * @return Comment ID.
     */
    @Nullable
    public String getCommentId() {
        return commentId;
    }

    /**
     * Obtain the page cursor.
     *
     * @return Page cursor.
     */
    @Nullable
    public String getCursor() {
        // Sent under the JSON key "cursor"; null unless it is set.
        return cursor;
    }

    /**
     * Identifies the ID of a content.
     *
     * @return Content ID.
     */
    @Nullable
    public String getDocId() {
        return docId;
    }

    /**
     * Pop up scene code.
     *
     * @return Pop up scene code.
     */
    @Nullable
    public String getLpConfigFactor() {
        // Sent under "lpConfigFactor"; the setter accepts null.
        return lpConfigFactor;
    }

    /**
     * Set a single comment ID.
     *
     * @param commentId Comment ID.
     **/
    public void setCommentId(@Nullable String commentId) {
        this.commentId = commentId;
    }

    /**
     * Set the page cursor.
     *
     * @param cursor Page cursor.
     **/
    public void setCursor(@Nullable String cursor) {
        this.cursor = cursor;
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
     * Set the pop up scene code.
     *
     * @param lpConfigFactor Pop up scene code.
     **/
    public void setLpConfigFactor(@Nullable String lpConfigFactor) {
        this.lpConfigFactor = lpConfigFactor;
    }
}

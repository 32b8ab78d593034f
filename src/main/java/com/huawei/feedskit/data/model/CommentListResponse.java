package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description Comment list returned by the server
 */
public class CommentListResponse {
    /**
     * Comment list information
     */
    @SerializedName("comments")
    @Nullable
    private List<Comment> comments;

    /**
     * Comment ad information
     */
    @SerializedName("commentAdvertisements")
    @Nullable
    private CommentAdvertisements commentAdvertisements;

    /**
     * Total number of comments
     */
    @SerializedName("totalComments")
    private int totalComments;

    /**
     * Paging cursor used to obtain the next page of data
     */
    @SerializedName("nextCursor")
    @Nullable
    private String nextCursor;

    /**
     * Negative comment menu information
     */
    @SerializedName("complaintMenu")
    @Nullable
    private NegativeMenu complaintMenu;

    /**
     * Pagination information
     */
    @SerializedName("end")
    private boolean end;

    /**
     * Get the comment ad list.
     *
     * @return Comment ad list.
     */
    @Nullable
    public CommentAdvertisements getCommentAdvertisements() {
        // Null when the response has no "commentAdvertisements" key; the ad list inside it may
        // also be null.
        return commentAdvertisements;
    }

    /**
     * Get the comment list.
     *
     * @return Comment list.
     */
    @Nullable
    public List<Comment> getComments() {
        // Null when the response has no "comments" key, while an empty JSON array gives an empty
        // list; both mean this page holds no comments.
        return comments;
    }

    /**
     * Get the negative comment menu parameter.
     *
     * @return Negative comment menu parameter.
     */
    @Nullable
    public NegativeMenu getComplaintMenu() {
        return complaintMenu;
    }

    /**
     * Get the Paging cursor.
     *
     * @return Paging cursor.
     */
    @Nullable
    public String getNextCursor() {
        // Null when the key is absent. The end flag is a separate signal for the last page, and
        // nothing here keeps the two consistent.
        return nextCursor;
    }

    /**
     * Get the total number of comments.
     *
     * @return Total number of comments.
     */
    public int getTotalComments() {
        // Total across all pages rather than the size of this page's list; reads as 0 when the key
        // is absent.
        return totalComments;
    }

    /**
     * Get the pagination information.
     *
     * @return Pagination information.
     */
    public boolean isEnd() {
        // Returns false when the key is missing, so an absent flag looks the same as more pages
        // remaining.
        return end;
    }

    /**
     * Set the comment ad list.
     *
     * @param commentAdvertisements Comment ad list.
     **/
    public void setCommentAdvertisements(CommentAdvertisements commentAdvertisements) {
        this.commentAdvertisements = commentAdvertisements;
    }

    /**
     * Set the comment list.
     *
     * @param comments Comment list.
     **/
    public void setComments(List<Comment> comments) {
        // Stores the caller's list reference without copying it.
        this.comments = comments;
    }

    /**
     * Set the negative comment menu parameter.
     *
     * @param complaintMenu Negative comment menu parameter.
     **/
    public void setComplaintMenu(NegativeMenu complaintMenu) {
        this.complaintMenu = complaintMenu;
    }

    /**
     * Set the pagination information.
     *
     * @param end Pagination information.
     **/
    public void setEnd(boolean end) {
        this.end = end;
    }

    /**
     * Set the Paging cursor.
     *
     * @param nextCursor Paging cursor.
     **/
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    /**
     * Set the total number of comments.
     *
     * @param totalComments Total number of comments.
     **/
    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }
}

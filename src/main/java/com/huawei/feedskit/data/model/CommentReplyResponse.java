package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description Comment reply list information returned by the server
 */
public class CommentReplyResponse {
    /**
     * Total number of replies
     */
    @SerializedName("totalRepliesCount")
    private int totalRepliesCount;

    /**
     * Paging cursor used to obtain the next page of data
     */
    @SerializedName("nextCursor")
    @Nullable
    private String nextCursor;

    /**
     * Pagination information
     */
    @SerializedName("end")
    private boolean end;

    /**
     * Reply list information
     */
    @SerializedName("replies")
    @Nullable
    private List<Reply> replyArray;

    /**
     * Negative comment menu information
     */
    @SerializedName("complaintMenu")
    @Nullable
    private NegativeMenu complaintMenu;

    /**
     * Get the negative comment menu parameter.
     *
     * @return Negative comment menu parameter.
     */
    @Nullable
    public NegativeMenu getComplaintMenu() {
        // Null when the response has no "complaintMenu" key.
        return complaintMenu;
    }

    /**
     * Obtain the Paging cursor.
     *
     * @return Paging cursor.
     */
    @Nullable
    public String getNextCursor() {
        // Null when the key is absent. The end flag is reported separately, and nothing here ties
        // the two together.
        return nextCursor;
    }

    /**
     * Obtain the list information of the reply content.
     *
     * @return List information of the reply content.
     */
    @Nullable
    public List<Reply> getReplies() {
        // The field replyArray is bound to the JSON key "replies"; the accessors are named after
        // the key, not the field.
        return replyArray;
    }

    /**
     * Get the total number of replies.
     *
     * @return Total number of replies.
     */
    public int getTotalRepliesCount() {
        // Total over all pages rather than the size of this page's list; reads as 0 when the key
        // is absent.
        return totalRepliesCount;
    }

    /**
     * Get the pagination information.
     *
     * @return Pagination information.
     */
    public boolean isEnd() {
        // Returns false when the key is missing, the same as when more pages remain.
        return end;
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
     * Sets the pagination information.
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
     * Set the list information of the reply content.
     *
     * @param replyArray List information of the reply content.
     **/
    public void setReplies(List<Reply> replyArray) {
        // Stores the caller's list reference without copying it.
        this.replyArray = replyArray;
    }

    /**
     * Set the total number of replies.
     *
     * @param totalRepliesCount Total number of replies.
     **/
    public void setTotalRepliesCount(int totalRepliesCount) {
        this.totalRepliesCount = totalRepliesCount;
    }
}

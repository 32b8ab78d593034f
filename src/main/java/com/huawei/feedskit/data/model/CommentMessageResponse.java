package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description Comment message information returned by the server to the client.
 */
public class CommentMessageResponse {
    /**
     * Comment information
     */
    @SerializedName("comment")
    @Nullable
    private Comment comment;

    /**
     * Menu for negative comments
     */
    @SerializedName("complaintMenu")
    @Nullable
    private NegativeMenu complaintMenu;

    /**
     * Insert doc
     */
    @SerializedName("doc")
    @Nullable
    private InfoFlowDoc doc;

    /**
     * Obtain the comment information.
     *
     * @return Comment information.
     */
    @Nullable
    public Comment getComment() {
        // Null when the response has no "comment" key. The nested Comment gets an empty commentId
        // only when its own "commentId" key is absent.
        return comment;
    }

    /**
     * Obtain the negative comment menu parameter.
     *
     * @return Negative comment menu parameter.
     */
    @Nullable
    public NegativeMenu getComplaintMenu() {
        // Same NegativeMenu type as in the list and reply responses; null when the key is absent.
        return complaintMenu;
    }

    /**
     * Obtain Doc in the content stream.
     *
     * @return Content stream of Doc.
     */
    @Nullable
    public InfoFlowDoc getDoc() {
        // Bound to the JSON key "doc"; null when the response carries no content item.
        return doc;
    }

    /**
     * Sets comment information.
     *
     * @param comment comment information.
     **/
    public void setComment(Comment comment) {
        this.comment = comment;
    }

    /**
     * Sets the negative comment menu parameter.
     *
     * @param complaintMenu Negative comment menu parameter.
     **/
    public void setComplaintMenu(NegativeMenu complaintMenu) {
        this.complaintMenu = complaintMenu;
    }

    /**
     * Sets Doc of content flow.
     *
     * @param doc Doc of content flow.
     **/
    public void setDoc(InfoFlowDoc doc) {
        this.doc = doc;
    }
}

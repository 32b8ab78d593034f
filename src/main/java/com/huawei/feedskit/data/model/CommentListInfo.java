package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a request for one page of comments on a content item. The paging cursor is held in
 * strCursor but is sent under the JSON key "cursor".
 */
public class CommentListInfo {
    /**
     * Content ID
     */
    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * Paging cursor
     */
    @SerializedName("cursor")
    @Nullable
    private String strCursor;

    /**
     * LP configuration
     */
    @SerializedName("lpConfigFactor")
    @Nullable
    private String lpConfigFactor;

    /**
     * This flag has no doc comment; its setter sits among the other setters and its getter at the
     * end of the class.
     */
    @SerializedName("adTrackFlag")
    @Nullable
    private String adTrackFlag;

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
     * Obtain the LP popup Job ID.
     *
     * @return LP popup Job ID.
     */
    @Nullable
    public String getLpConfigFactor() {
        return lpConfigFactor;
    }

    /**
     * Get the paging cursor.
     *
     * @return Paging cursor.
     */
    @Nullable
    public String getStrCursor() {
        // Serialized as "cursor"; the server never sees the name strCursor.
        return strCursor;
    }

    /**
     * Stores the flag as given, with no null check.
     */
    public void setAdTrackFlag(String adTrackFlag) {
        this.adTrackFlag = adTrackFlag;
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

    /**
     * Set the Paging cursor.
     *
     * @param strCursor Paging cursor.
     **/
    public void setStrCursor(@Nullable String strCursor) {
        this.strCursor = strCursor;
    }

    @Nullable
    public String getAdTrackFlag() {
        return adTrackFlag;
    }
}

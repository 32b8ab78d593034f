package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description After calling the comment publishing interface, the client initiates the request information.
 */
public class CommentPublicationInfo {
    /**
     * Comment content information
     */
    @SerializedName("content")
    @Nullable
    private CommentContent content;

    /**
     * Type of the comment object
     */
    @SerializedName("targetType")
    @Nullable
    private String targetType;

    /**
     * Comment object information
     */
    @SerializedName("targetObject")
    @Nullable
    private PublicTargetObject publicTargetObject;

    /**
     * Entry point scenario
     */
    @SerializedName("entryScence")
    @Nullable
    private String entryScence;

    /**
     * Anonymous comment flag
     */
    @SerializedName("anonymous")
    private boolean anonymous;

    /**
     * LP configuration
     */
    @SerializedName("lpConfigFactor")
    @Nullable
    private String lpConfigFactor;

    /**
     * Obtain the comment information.
     *
     * @return Comment information.
     */
    @Nullable
    public CommentContent getContent() {
        // The comment body to publish; null unless it is set.
        return content;
    }

    /**
     * Obtain the comment entry point scenario.
     *
     * @return Comment entry point scenario.
     */
    @Nullable
    public String getEntryScence() {
        // Sent under "entryScence", the key spelling the server expects.
        return entryScence;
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
     * Obtain information about the posting object.
     *
     * @return Posting object.
     */
    @Nullable
    public PublicTargetObject getPublicTargetObject() {
        // Bound to the JSON key "targetObject", while the Java field and its accessors use the
        // name publicTargetObject.
        return publicTargetObject;
    }

    /**
     * Obtain the type of the comment object.
     *
     * @return Type of the comment object.
     */
    @Nullable
    public String getTargetType() {
        return targetType;
    }

    /**
     * Get the comment to be anonymous.
     *
     * @return Comment to be anonymous.
     **/
    public boolean isAnonymous() {
        // Defaults to false, so a comment is sent as not anonymous unless setAnonymous(true) is
        // called. Being a primitive, the field is always written to the JSON.
        return anonymous;
    }

    /**
     * Set whether the comment is anonymous.
     *
     * @param anonymous Comment anonymity.
     **/
    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    /**
     * Set the comment content.
     *
     * @param content Comment content.
     **/
    public void setContent(CommentContent content) {
        this.content = content;
    }

    /**
     * Set the comment entrance.
     *
     * @param entryScence Comment entrance.
     **/
    public void setEntryScence(@Nullable String entryScence) {
        this.entryScence = entryScence;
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
     * Set the posting object.
     *
     * @param publicTargetObject Comment public object.
     **/
    public void setPublicTargetObject(PublicTargetObject publicTargetObject) {
        this.publicTargetObject = publicTargetObject;
    }

    /**
     * Set the type of the comment object.
     *
     * @param targetType Type of the comment object.
     **/
    public void setTargetType(String targetType) {
        // Raw type string; nothing checks that it matches the target object.
        this.targetType = targetType;
    }
}

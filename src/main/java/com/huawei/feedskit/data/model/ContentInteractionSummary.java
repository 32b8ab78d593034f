package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a content item's interaction counts and status. Primitive counts read as 0 when
 * their keys are absent, while upStatus is boxed so that a missing value stays null.
 */
public class ContentInteractionSummary {
    /**
     * Indicates the content ID
     */
    @SerializedName("docId")
    @Nullable
    private String docId;

    /**
     * Indicates the number of supports.
     */
    @SerializedName("up")
    private int up;

    /**
     * Indicates the number of comments.
     */
    @SerializedName("totalComments")
    private int totalComments;

    /**
     * Comment permission block with no doc comment of its own; null when the key is absent.
     */
    @SerializedName("privilege")
    @Nullable
    private InteractionPrivilege privilege;

    /**
     * Indicates the supporting status.
     */
    @SerializedName("upStatus")
    @Nullable
    private Boolean upStatus;

    /**
     * Indicates the follow status.
     */
    @SerializedName("followStatus")
    private int followStatus;

    /**
     * Obtain the content ID.
     *
     * @return Content ID.
     */
    @Nullable
    public String getDocId() {
        return docId;
    }

    /**
     * Obtain the follow status.
     *
     * @return Follow status.
     */
    public int getFollowStatus() {
        // Raw int code, read as sent; reads as 0 when the key is absent.
        return followStatus;
    }

    /**
     * Obtain the comment permission.
     *
     * @return Comment permission.
     */
    @Nullable
    public InteractionPrivilege getPrivilege() {
        return privilege;
    }

    /**
     * Obtain the number of comments.
     *
     * @return Number of comments.
     */
    public int getTotalComments() {
        // Reads as 0 when "totalComments" is absent.
        return totalComments;
    }

    /**
     * Obtain the number of support times.
     *
     * @return Number of support times.
     */
    public int getUp() {
        // Primitive int, so an absent "up" key reads as 0.
        return up;
    }

    /**
     * Obtain the support status.
     *
     * @return Support status.
     */
    @Nullable
    public Boolean getUpStatus() {
        // Boxed Boolean, so null means the server sent no support status, which is distinct from
        // false.
        return upStatus;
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
     * Set the follow status.
     *
     * @param followStatus Follow status.
     **/
    public void setFollowStatus(int followStatus) {
        this.followStatus = followStatus;
    }

    /**
     * Set the comment permission.
     *
     * @param privilege Comment permission.
     **/
    public void setPrivilege(InteractionPrivilege privilege) {
        this.privilege = privilege;
    }

    /**
     * Set the number of comments.
     *
     * @param totalComments Number of comments.
     **/
    public void setTotalComments(int totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * Set the number of support times.
     *
     * @param up Number of support times.
     **/
    public void setUp(int up) {
        this.up = up;
    }

    /**
     * Set the support status.
     *
     * @param upStatus Support status.
     **/
    public void setUpStatus(Boolean upStatus) {
        // Accepts null, which brings back the state where no status is known.
        this.upStatus = upStatus;
    }
}

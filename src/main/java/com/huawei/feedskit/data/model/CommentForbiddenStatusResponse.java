package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description Query the interface parameters for users to forbid comments
 */
public class CommentForbiddenStatusResponse {
    /**
     * User status
     */
    @SerializedName("userStatus")
    @Nullable
    private String userStatus;

    /**
     * Forbidden time range
     */
    @SerializedName("forbiddenTimeRange")
    @Nullable
    private ForbiddenTimeRange forbiddenTimeRange;

    /**
     * Obtain the prohibited time range of comments.
     *
     * @return Prohibited time range of comments.
     */
    @Nullable
    public ForbiddenTimeRange getForbiddenTimeRange() {
        // Null when the response has no "forbiddenTimeRange" key.
        return forbiddenTimeRange;
    }

    /**
     * Obtain the user status.
     *
     * @return User status.
     */
    @Nullable
    public String getUserStatus() {
        // Raw status string from the server; this class does not enforce any fixed set of values.
        return userStatus;
    }

    /**
     * Set the prohibited time range of comments.
     *
     * @param forbiddenTimeRange Prohibited time range of comments.
     **/
    public void setForbiddenTimeRange(ForbiddenTimeRange forbiddenTimeRange) {
        this.forbiddenTimeRange = forbiddenTimeRange;
    }

    /**
     * Sets the user status.
     *
     * @param userStatus User status.
     **/
    public void setUserStatus(String userStatus) {
        // Stored as given; null is accepted.
        this.userStatus = userStatus;
    }
}

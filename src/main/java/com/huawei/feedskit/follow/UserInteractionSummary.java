/*
 * Gson-mapped summary of one user's interaction data. UserInteractionManager reads its
 * followingCount both from server replies and from web page JSON, and the privileges sit under the
 * capitalized key InteractionPrivilege. Both fields are null when their keys are missing.
 */
package com.huawei.feedskit.follow;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * User interaction summary
 *
 */
public class UserInteractionSummary {
    @SerializedName("InteractionPrivilege")
    @Nullable
    private InteractionPrivilege interactionPrivilege;

    @SerializedName("followingCount")
    @Nullable
    private Integer followingCount;


    @Nullable
    public Integer getFollowingCount() {
        return followingCount;
    }

    @Nullable
    public InteractionPrivilege getInteractionPrivilege() {
        return interactionPrivilege;
    }

    public void setFollowingCount(Integer followingCount) {
        this.followingCount = followingCount;
    }

    public void setInteractionPrivilege(
            InteractionPrivilege interactionPrivilege) {
        this.interactionPrivilege = interactionPrivilege;
    }
}

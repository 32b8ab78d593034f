/*
 * Gson-mapped pair of nullable strings identifying one interaction user by ID and type. A list of
 * these forms the interactionUser field of a summary request, and the following-count query sends
 * that list empty.
 */
package com.huawei.feedskit.follow;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * User ID
 *
 */
public class InteractionUser {
    @SerializedName("interactionUserId")
    @Nullable
    private String interactionUserId;

    @SerializedName("interactionUserType")
    @Nullable
    private String interactionUserType;

    @Nullable
    public String getInteractionUserId() {
        return interactionUserId;
    }

    @Nullable
    public String getInteractionUserType() {
        return interactionUserType;
    }

    public void setInteractionUserId(String interactionUserId) {
        this.interactionUserId = interactionUserId;
    }

    public void setInteractionUserType(String interactionUserType) {
        this.interactionUserType = interactionUserType;
    }
}

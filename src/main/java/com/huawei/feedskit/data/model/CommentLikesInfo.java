package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a like request body. The action, entry scenario, target type and target object are
 * all nullable strings or objects. Nothing here checks that they are set before the object is
 * serialized.
 */
public class CommentLikesInfo {
    /**
     * Entry point scenario
     */
    @SerializedName("entryScence")
    @Nullable
    private String entryScence;

    /**
     * Like object type
     */
    @SerializedName("targetType")
    @Nullable
    private String targetType;

    /**
     * Object information
     */
    @SerializedName("targetObject")
    @Nullable
    private LikeTargetObject targetObject;

    /**
     * Operation
     */
    @SerializedName("action")
    @Nullable
    private String action;

    /**
     * Get the operation of Like.
     *
     * @return Operation of Like.
     */
    @Nullable
    public String getAction() {
        // Raw action string; this class does not define which values are accepted.
        return action;
    }

    /**
     * Get the Like entry point scenario.
     *
     * @return Like entry point scenario.
     */
    @Nullable
    public String getEntryScence() {
        // Bound to the JSON key "entryScence", spelled the way the server expects it.
        return entryScence;
    }

    /**
     * Get the object information for Like.
     *
     * @return Object information for Like.
     */
    @Nullable
    public LikeTargetObject getTargetObject() {
        // Null until set. Under Gson's default settings a null field is left out of the serialized
        // JSON.
        return targetObject;
    }

    /**
     * Get the type of which object is liked.
     *
     * @return Type of which object is liked.
     */
    @Nullable
    public String getTargetType() {
        return targetType;
    }

    /**
     * Set the operation for giving a thumbs-up.
     *
     * @param action Operation for giving a thumbs-up.
     **/
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Set the scenario for giving a thumbs-up.
     *
     * @param entryScence Scenario for giving a thumbs-up.
     **/
    public void setEntryScence(String entryScence) {
        this.entryScence = entryScence;
    }

    /**
     * Set the object information for giving a thumbs-up.
     *
     * @param targetObject Object information for giving a thumbs-up.
     **/
    public void setTargetObject(LikeTargetObject targetObject) {
        this.targetObject = targetObject;
    }

    /**
     * Set the type of which object is liked.
     *
     * @param targetType Type of which object is liked.
     **/
    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}

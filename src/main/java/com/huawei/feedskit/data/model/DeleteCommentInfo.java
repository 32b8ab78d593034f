/*
 * Gson-mapped object holding an entry scene string, a target type string and a nested
 * DeleteTargetObject under "targetObject". Every field starts null and the setters store values
 * without checks, so the class enforces no required part.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

//删除评论的请求体
public class DeleteCommentInfo {
    @SerializedName("entryScence")
    @Nullable
    private String entryScence;
    @SerializedName("targetObject")
    @Nullable
    private DeleteTargetObject targetObject;
    @SerializedName("targetType")
    @Nullable
    private String targetType;

    @Nullable
    public String getEntryScence() {
        return this.entryScence;
    }

    @Nullable
    public DeleteTargetObject getTargetObject() {
        return this.targetObject;
    }

    @Nullable
    public String getTargetType() {
        return this.targetType;
    }

    public void setEntryScence(String entryScence) {
        this.entryScence = entryScence;
    }

    public void setTargetObject(DeleteTargetObject targetObject) {
        this.targetObject = targetObject;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}

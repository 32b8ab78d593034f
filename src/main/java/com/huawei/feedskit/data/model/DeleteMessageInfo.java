/*
 * Gson-mapped pair of a delete type string and a nested DeleteObject holding the message ids and a
 * watermark; both fields start null and the setters store values without checks.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class DeleteMessageInfo {
    @SerializedName("deleteObject")
    @Nullable
    private DeleteObject deleteObject;
    @SerializedName("deleteType")
    @Nullable
    private String deleteType;

    @Nullable
    public DeleteObject getDeleteObject() {
        return this.deleteObject;
    }

    @Nullable
    public String getDeleteType() {
        return this.deleteType;
    }

    public void setDeleteObject(DeleteObject deleteObject) {
        this.deleteObject = deleteObject;
    }

    public void setDeleteType(String deleteType) {
        this.deleteType = deleteType;
    }
}

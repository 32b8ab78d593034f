/*
 * Maps a JSON reply through Gson, binding each field to the key named in its SerializedName
 * annotation; any key missing from the JSON leaves its field null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectedPersonInfoResponse {
    @Nullable
    @SerializedName("code")
    private String code;

    @Nullable
    @SerializedName("message")
    private String message;

    /**
     * Null when the reply has no collectedPersonalInfos key, so callers of the getter must check
     * before iterating.
     */
    @Nullable
    @SerializedName("collectedPersonalInfos")
    private List<CollectedPersonInfo> collectedPersonalInfos;

    @Nullable
    @SerializedName("tokenCode")
    private String tokenCode;

    @Nullable
    public List<CollectedPersonInfo> getCollectedPersonalInfos() {
        return collectedPersonalInfos;
    }

    /**
     * Stores the given reference as is, so null is accepted and later changes to the caller's list
     * show through the getter.
     */
    public void setCollectedPersonalInfos(@Nullable List<CollectedPersonInfo> collectedPersonalInfos) {
        this.collectedPersonalInfos = collectedPersonalInfos;
    }
}

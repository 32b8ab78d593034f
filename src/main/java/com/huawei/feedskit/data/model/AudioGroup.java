/*
 * Gson-mapped group of AudioItem entries with a group id and name. Each field starts null, and the
 * getters and setters pass the stored references through unchanged.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Audio sound group information.
 */
public class AudioGroup {

    /**
     * Audio sound items.
     */
    @SerializedName("audioItems")
    @Nullable
    private List<AudioItem> audioItems;

    /**
     * Audio sound group ID.
     */
    @SerializedName("groupId")
    @Nullable
    private String groupId;

    /**
     * Audio sound group name.
     */
    @SerializedName("groupName")
    @Nullable
    private String groupName;


    @Nullable
    public List<AudioItem> getAudioItems() {
        return audioItems;
    }

    @Nullable
    public String getGroupId() {
        return groupId;
    }

    @Nullable
    public String getGroupName() {
        return groupName;
    }

    /**
     * Stores the given list without copying it, and null is allowed.
     */
    public void setAudioItems(@Nullable List<AudioItem> audioItems) {
        this.audioItems = audioItems;
    }

    public void setGroupId(@Nullable String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(@Nullable String groupName) {
        this.groupName = groupName;
    }
}

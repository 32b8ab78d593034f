/*
 * Gson-mapped tag entity: the JSON keys tagID and tagName fill a list of IDs and a name, and the
 * manager matches tags by name alone.
 */
package com.huawei.feedskit.data.usertag;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户标签实体
 */
public class Tag {
    /**
     * Filled from the JSON key tagID as a list; name matching never compares it, so same-named
     * tags with different IDs count as one tag.
     */
    @SerializedName("tagID")
    @Nullable
    private List<String> tagIds;

    /**
     * 标签名字（标签名兼备标签唯一标识符的含义）
     */
    @SerializedName("tagName")
    @Nullable
    private String tagName;

    @Nullable
    public List<String> getTagIds() {
        return tagIds;
    }

    @Nullable
    public String getTagName() {
        return tagName;
    }

    public void setTagIds(@Nullable List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTagName(@Nullable String tagName) {
        this.tagName = tagName;
    }
}

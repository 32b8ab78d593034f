/*
 * Describes one sub-region channel inside a LocalChannel: an id, a display name, an ordering
 * index, a display level, and the region ids of itself and its parent, each mapped to a JSON key
 * by @SerializedName.
 */
package com.huawei.feedskit.data.model.localchannel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class SubLocalChannel {
    /**
     * The entry id is separate from regionChannelId, and nothing in this class ties the two values
     * together.
     */
    @SerializedName("id")
    @Nullable
    private String id;

    /**
     * 名称
     */
    @SerializedName("name")
    @Nullable
    private String name;

    /**
     * 顺序
     */
    @SerializedName("index")
    private int index;

    /**
     * 渠道显示等级
     */
    @SerializedName("channelDisplayLevel")
    private int channelDisplayLevel;

    /**
     * 父区域id
     */
    @SerializedName("parentRegionChannelId")
    @Nullable
    private String parentRegionChannelId;

    /**
     * 区域id
     */
    @SerializedName("regionChannelId")
    @Nullable
    private String regionChannelId;

    /**
     * Index and channelDisplayLevel are primitive ints, so a missing JSON key leaves them at 0,
     * which looks the same as an explicit 0.
     */
    public int getChannelDisplayLevel() {
        return channelDisplayLevel;
    }

    @Nullable
    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getParentRegionChannelId() {
        return parentRegionChannelId;
    }

    /**
     * RegionChannelId and parentRegionChannelId are plain strings; any parent-child linking
     * between sub-channels has to be built by matching these values outside this class.
     */
    @Nullable
    public String getRegionChannelId() {
        return regionChannelId;
    }

    public void setChannelDisplayLevel(int channelDisplayLevel) {
        this.channelDisplayLevel = channelDisplayLevel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setParentRegionChannelId(@Nullable String parentRegionChannelId) {
        this.parentRegionChannelId = parentRegionChannelId;
    }

    public void setRegionChannelId(@Nullable String regionChannelId) {
        this.regionChannelId = regionChannelId;
    }
}

/*
 * Gson-mapped content play-control entry with a mode, an auto-play switch, a time and a nullable
 * dtype list. Only getters exist, so deserialization fills the fields, and any int whose key is
 * absent stays 0.
 */
package com.huawei.feedskit.data.mediaplayerconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentItem {
    @SerializedName("mode")
    private int mode;

    @SerializedName("dtype")
    @Nullable
    private List<Integer> dTypeList;

    @SerializedName("autoPlaySwitch")
    private int autoPlaySwitch;

    @SerializedName("time")
    private int time;

    public int getAutoPlaySwitch() {
        return autoPlaySwitch;
    }

    @Nullable
    public List<Integer> getDTypeList() {
        return dTypeList;
    }

    public int getMode() {
        return mode;
    }

    public int getTime() {
        return time;
    }
}

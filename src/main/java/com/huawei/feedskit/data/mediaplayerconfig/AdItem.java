/*
 * Gson-mapped ad play-control entry holding a mode, an auto-play switch and a nullable list of ad
 * style codes. It has only getters, so its values come from deserialization alone.
 */
package com.huawei.feedskit.data.mediaplayerconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdItem {
    @SerializedName("mode")
    private int mode;

    @SerializedName("adStyleCode")
    @Nullable
    private List<String> adStyleCode;

    @SerializedName("autoPlaySwitch")
    private int autoPlaySwitch;

    @Nullable
    public List<String> getAdStyleCode() {
        return adStyleCode;
    }

    public int getAutoPlaySwitch() {
        return autoPlaySwitch;
    }

    public int getMode() {
        return mode;
    }
}

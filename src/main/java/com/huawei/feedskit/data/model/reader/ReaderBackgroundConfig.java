/*
 * Raw background settings as received in JSON: a list of integer color IDs, the default color ID,
 * and the dark-mode flag (0 do not follow, 1 follow). There are no defaults here, so missing keys
 * give a null list and 0 for both integers. ReaderBackground's constructor turns these into
 * strings and replaces a null or empty list with the default color.
 */
package com.huawei.feedskit.data.model.reader;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReaderBackgroundConfig {
    /**
     * 配置全部颜色列表
     */
    @SerializedName("colorList")
    @Nullable
    private List<Integer> colorList;

    /**
     * 配置当前颜色
     */
    @SerializedName("defaultColor")
    private int defaultColor;

    /**
     * 配置黑暗模式->0 不跟随 1 跟随
     */
    @SerializedName("followDarkMode")
    private int followDarkMode;

    @Nullable
    public List<Integer> getColorList() {
        return colorList;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getFollowDarkMode() {
        return followDarkMode;
    }

    public void setColorList(@Nullable List<Integer> colorList) {
        this.colorList = colorList;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setFollowDarkMode(int followDarkMode) {
        this.followDarkMode = followDarkMode;
    }
}

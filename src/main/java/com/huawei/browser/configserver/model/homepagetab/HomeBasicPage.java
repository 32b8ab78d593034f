package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * This class represents the basic information of the page.
 */
public class HomeBasicPage {
    /**
     * The index of the page.
     */
    @SerializedName("index")
    private int index;

    /**
     * Whether the page is a preset page.
     */
    @SerializedName("preset")
    private boolean preset;

    /**
     * page label.
     */
    @SerializedName("label")
    @Nullable
    private String label;

    public int getIndex() {
        // 0 when the JSON has no index key, so a missing index cannot be told apart from an
        // explicit 0.
        return index;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public boolean isPreset() {
        // False when the preset key is absent.
        return preset;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }
}

/*
 * Gson-mapped holder for a list of TabDegradeIcon entries read from the "degradeIcons" key; the
 * getter and setter pass the same list reference through unchanged.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Content image info
 */
public class ContentImage {
    /**
     * degradeIcons
     */
    @SerializedName("degradeIcons")
    @Nullable
    private List<TabDegradeIcon> degradeIcons;

    /**
     * Get degradeIcons
     *
     * @return DegradeIcons
     */
    @Nullable
    public List<TabDegradeIcon> getDegradeIcons() {
        // Null when the JSON has no "degradeIcons" key and no list has been set, since the field
        // has no initializer.
        return degradeIcons;
    }

    /**
     * Set degradeIcons
     *
     * @param degradeIcons degradeIcons
     */
    public void setDegradeIcons(@Nullable List<TabDegradeIcon> degradeIcons) {
        this.degradeIcons = degradeIcons;
    }
}

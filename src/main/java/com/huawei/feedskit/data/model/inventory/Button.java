/*
 * Gson-mapped button with nullable location and title strings, read from the JSON keys of the same
 * names and held as given.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Button
 */
public class Button {
    @SerializedName("location")
    @Nullable
    private String location;

    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * Returns null when location was absent from the JSON or the setter was given null.
     */
    @Nullable
    public String getLocation() {
        return location;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setLocation(@Nullable String location) {
        this.location = location;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}

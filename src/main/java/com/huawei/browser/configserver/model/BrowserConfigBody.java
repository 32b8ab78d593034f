/*
 * Gson model that maps one JSON object's "name" and "value" keys onto two nullable string fields,
 * read and written through plain getters and setters.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * One name/value pair of the browser self config file.
 */
public class BrowserConfigBody {
    /**
     * Stays null when the JSON entry has no "name" key.
     */
    @SerializedName("name")
    @Nullable
    private String name = null;

    @SerializedName("value")
    @Nullable
    private String value = null;

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}

/*
 * Holds a nullable name and text plus an int type, mapped by Gson from JSON keys of the same
 * names.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class PromoteInfo {
    @SerializedName("name") @Nullable private String name;
    @SerializedName("text") @Nullable private String text;
    /**
     * Primitive int, so a missing type key leaves 0, which cannot be told apart from an explicit
     * 0.
     */
    @SerializedName("type") private int type;

    @Nullable
    public String getName() {
        return this.name;
    }

    @Nullable
    public String getText() {
        return this.text;
    }

    public int getType() {
        return this.type;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    public void setText(@Nullable String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }
}

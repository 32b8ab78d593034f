/*
 * Gson-mapped wrapper for one boxed Integer mode; null means the key was absent or unset, so
 * unboxing it without a check throws NullPointerException.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Behaviour mode info
 */
public class BehaviourMode {
    @SerializedName("mode")
    @Nullable
    private Integer mode;

    @Nullable
    public Integer getMode() {
        return mode;
    }

    public void setMode(@Nullable Integer mode) {
        this.mode = mode;
    }
}

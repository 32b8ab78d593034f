package com.huawei.browser.jsbridge.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Resulting object from calling a plugin.
 */
public class PluginStatusResult {
    /**
     * Status as to whether the call was successful or not.
     */
    @SerializedName("status")
    private int status;

    /**
     * Result data of the call.
     */
    @Nullable
    @SerializedName("result")
    private String result;

    public PluginStatusResult(@NonNull PluginResult.Status status) {
        // Status is stored as the enum's ordinal, so reordering PluginResult.Status changes the
        // numbers serialized under "status".
        this.status = status.ordinal();
    }

    public PluginStatusResult(@NonNull PluginResult.Status status, @Nullable String result) {
        this.status = status.ordinal();
        this.result = result;
    }

    @Nullable
    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    /**
     * set result
     *
     * @param set set
     * @return pluginStatusResult
     */
    public PluginStatusResult setResult(@Nullable String set) {
        this.result = set;
        return this;
    }

    /**
     * set status
     *
     * @param status status
     * @return pluginStatusResult
     */
    public PluginStatusResult setStatus(int status) {
        // Stores the raw number unchecked, whereas the constructors only produce ordinals of
        // PluginResult.Status.
        this.status = status;
        return this;
    }
}

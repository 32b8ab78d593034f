/*
 * Gson fills two optional nested objects, one per refresh guide version, and each holds a single
 * enable flag. Callers pick a version and read its flag.
 */
package com.huawei.feedskit.data.model.refreshpolicy;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Refresh guide switches of the refresh policy, for the two guide versions.
 */
public class RefreshGuide {
    /**
     * Stays null when the JSON has no v1 key, so check before calling isEnable; the same holds for
     * v2.
     */
    @Nullable
    @SerializedName("v1")
    private V1 v1;

    @Nullable
    @SerializedName("v2")
    private V2 v2;

    @Nullable
    public V1 getV1() {
        return v1;
    }

    public void setV1(@Nullable V1 v1) {
        this.v1 = v1;
    }

    @Nullable
    public V2 getV2() {
        return v2;
    }

    public void setV2(@Nullable V2 v2) {
        this.v2 = v2;
    }

    /**
     * First refresh guide version.
     */
    public static class V1 {
        /**
         * False when v1 is present but carries no enable key, so a bare object counts as off.
         */
        @SerializedName("enable")
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }

    /**
     * Second refresh guide version.
     */
    public static class V2 {
        /**
         * Same rule as V1: a missing enable key reads as false.
         */
        @SerializedName("enable")
        private boolean enable;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}

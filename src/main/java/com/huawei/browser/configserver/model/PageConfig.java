/*
 * Carries one page configuration from JSON: two ints, scene and startAppId, plus an optional list
 * of PageConfigPolicy entries. The fields keep an m prefix, while the JSON keys, set by
 * @SerializedName, do not.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageConfig {
    public static final int SDK = 0;
    @SerializedName("scene")
    private int mScene;
    @SerializedName("startAppId")
    private int mStartAppId;
    /**
     * Stays null when "policy" is absent from the JSON.
     */
    @SerializedName("policy")
    @Nullable
    private List<PageConfigPolicy> mPolicy;

    public @Nullable
    List<PageConfigPolicy> getPolicy() {
        return mPolicy;
    }

    public int getScene() {
        return mScene;
    }

    public int getStartAppId() {
        return mStartAppId;
    }

    public void setPolicy(@Nullable List<PageConfigPolicy> policy) {
        mPolicy = policy;
    }

    public void setScene(int scene) {
        mScene = scene;
    }

    public void setStartAppId(int startAppId) {
        mStartAppId = startAppId;
    }
}

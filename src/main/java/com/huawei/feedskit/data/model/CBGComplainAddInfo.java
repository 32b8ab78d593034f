/*
 * Complaint metadata model that Gson serializes under the shown keys: app, scene, sub-scene and
 * device identifiers, a nested CBGComplaintAdditionalContext, and a flag. It has one constructor
 * that takes all six values, and setters to change any of them afterwards.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class CBGComplainAddInfo {
    @Nullable @SerializedName("additionalContext")
    private CBGComplaintAdditionalContext additionalContext;
    @Nullable @SerializedName("appId")
    private String appId;
    @Nullable @SerializedName("deviceId")
    private String deviceId;
    /**
     * Primitive boolean, so Gson always writes it out as true or false, never omitting it the way
     * it omits null strings under its default settings.
     */
    @SerializedName("disableUserUpload")
    private boolean disableUserUpload;
    @Nullable
    @SerializedName("sceneId")
    private String sceneId;
    @Nullable @SerializedName("subSceneId")
    private String subSceneId;

    /**
     * Four of the six parameters are Strings, in the order appId, sceneId, subSceneId, deviceId.
     * Passing them out of order still compiles, so call sites must match this order. Every
     * nullable argument is stored as given, with no checks.
     */
    public CBGComplainAddInfo(@Nullable String appId, @Nullable String sceneId, @Nullable String subSceneId, @Nullable String deviceId, @Nullable CBGComplaintAdditionalContext additionalContext, boolean disableUserUpload) {
        this.appId = appId;
        this.sceneId = sceneId;
        this.subSceneId = subSceneId;
        this.deviceId = deviceId;
        this.additionalContext = additionalContext;
        this.disableUserUpload = disableUserUpload;
    }

    @Nullable
    public CBGComplaintAdditionalContext getAdditionalContext() {
        return this.additionalContext;
    }

    @Nullable
    public String getAppId() {
        return this.appId;
    }

    @Nullable
    public String getDeviceId() {
        return this.deviceId;
    }

    @Nullable
    public String getSceneId() {
        return this.sceneId;
    }

    @Nullable
    public String getSubSceneId() {
        return this.subSceneId;
    }

    public boolean isDisableUserUpload() {
        return this.disableUserUpload;
    }

    public void setAdditionalContext(@Nullable CBGComplaintAdditionalContext additionalContext) {
        this.additionalContext = additionalContext;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    public void setDeviceId(@Nullable String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDisableUserUpload(boolean disableUserUpload) {
        this.disableUserUpload = disableUserUpload;
    }

    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }

    public void setSubSceneId(@Nullable String subSceneId) {
        this.subSceneId = subSceneId;
    }
}

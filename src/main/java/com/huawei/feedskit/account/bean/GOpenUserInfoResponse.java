/*
 * Gson model of a user profile reply with display name, avatar URL and a display name flag. Every
 * field is nullable and starts as null, so a key missing from the JSON leaves its field null
 * rather than empty.
 */
package com.huawei.feedskit.account.bean;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Used to get user information
 */
public class GOpenUserInfoResponse {

    @SerializedName("displayName")
    @Nullable
    private String displayName = null;

    @SerializedName("headPictureURL")
    @Nullable
    private String headPictureURL = null;

    /**
     * Boxed Integer, so a missing flag stays null and can be told apart from an explicit 0.
     */
    @SerializedName("displayNameFlag")
    @Nullable
    private Integer displayNameFlag = null;

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    @Nullable
    public Integer getDisplayNameFlag() {
        return displayNameFlag;
    }

    @Nullable
    public String getHeadPictureURL() {
        return headPictureURL;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayNameFlag(@Nullable Integer displayNameFlag) {
        this.displayNameFlag = displayNameFlag;
    }

    public void setHeadPictureURL(@Nullable String headPictureURL) {
        this.headPictureURL = headPictureURL;
    }
}

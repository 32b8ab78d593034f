/*
 * Holds one cover image entry: an integer image type and separate image URLs for light and dark
 * appearance. Both URLs are null when their keys are missing, and imageType is 0 when its key is
 * missing. Getters and setters pass every value through unchanged, with no checks.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TalraViaCoverImage {
    @SerializedName("imageType")
    @Nullable
    private int imageType;

    @SerializedName("lightImageUrl")
    @Nullable
    private String lightImageUrl = null;

    @SerializedName("darkImageUrl")
    @Nullable
    private String darkImageUrl = null;

    @Nullable
    public String getDarkImageUrl() {
        return this.darkImageUrl;
    }


    public int getImageType() {
        return this.imageType;
    }

    @Nullable
    public String getLightImageUrl() {
        return this.lightImageUrl;
    }

    public void setDarkImageUrl(@Nullable String darkImageUrl) {
        this.darkImageUrl = darkImageUrl;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setLightImageUrl(@Nullable String lightImageUrl) {
        this.lightImageUrl = lightImageUrl;
    }
}

/*
 * Wraps the list of default cover images read from the "defaultCoverImage" key. The list is null
 * when that key is missing, and it is returned and stored by reference.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TalraViaCoverImageConfig {
    @SerializedName("defaultCoverImage")
    @Nullable
    private List<TalraViaCoverImage> defaultCoverImage = null;

    @Nullable
    public List<TalraViaCoverImage> getDefaultCoverImage() {
        return this.defaultCoverImage;
    }

    public void setDefaultCoverImage(@Nullable List<TalraViaCoverImage> defaultCoverImage) {
        this.defaultCoverImage = defaultCoverImage;
    }
}

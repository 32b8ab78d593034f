package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The EbookCoverInformation.
 */
public class EbookCoverInformation {
    /**
     * pictureUrl: book cover link.
     */
    @SerializedName("url")
    @Nullable
    private String pictureUrl;

    /**
     * Obtains the book cover connection address.
     *
     * @return the pictureUrl.
     */
    @Nullable
    public String getPictureUrl() {
        // The JSON key is "url", not "pictureUrl", so the field can be renamed safely but the
        // annotation value cannot change.
        return pictureUrl;
    }

    public void setPictureUrl(@Nullable String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}

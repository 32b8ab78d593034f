/*
 * Package-private pair of an image value and a URL read from JSON, with equality and hashing based
 * on both fields.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

class HwTopicImagObj {
    @SerializedName(value = "image")
    @Nullable
    private String image;

    @SerializedName(value = "url")
    @Nullable
    private String url;

    @Nullable
    public String getImage() {
        return image;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Starts from the image hash, or 0 for null, then multiplies by 31 and adds the url hash,
     * matching the two fields that equals compares.
     */
    @Override
    public int hashCode() {
        int result = image != null ? image.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The instanceof test lets a subclass instance compare equal when its image and url match.
        if (!(obj instanceof HwTopicImagObj)) {
            return false;
        }

        HwTopicImagObj that = (HwTopicImagObj) obj;

        // A null field on this side matches only a null field on the other side.
        if (image != null ? !image.equals(that.getImage()) : that.getImage() != null) {
            return false;
        }
        return url != null ? url.equals(that.getUrl()) : that.getUrl() == null;
    }
}

package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * More and add info
 */
public class BookshelfAddAndMoreInfo {
    /**
     * skeletonType
     */
    @SerializedName("skeletonType")
    private int skeletonType = 5;

    /**
     * urlType
     */
    @SerializedName("urlType")
    @Nullable
    private String urlType;

    /**
     * url
     */
    @SerializedName("url")
    @Nullable
    private String url;

    /**
     * skeletonType
     *
     * @return skeleton type
     */
    public int getSkeletonType() {
        // Returns 5 when the JSON has no skeletonType key, because Gson keeps the field
        // initializer in that case. An explicit JSON null also leaves 5, since Gson does not write
        // null into a primitive field.
        return skeletonType;
    }

    /**
     * return url
     *
     * @return url
     */
    @Nullable
    public String getUrl() {
        // May be null; the url and urlType keys are read independently, so either can be present
        // without the other.
        return url;
    }

    /**
     * return urlType
     *
     * @return urltype
     */
    @Nullable
    public String getUrlType() {
        return urlType;
    }

    /**
     * setSkeletonType
     *
     * @param skeletonType type
     */
    public void setSkeletonType(int skeletonType) {
        this.skeletonType = skeletonType;
    }

    /**
     * set url
     *
     * @param url url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    /**
     * set urlType
     *
     * @param urlType urlType
     */
    public void setUrlType(@Nullable String urlType) {
        this.urlType = urlType;
    }
}

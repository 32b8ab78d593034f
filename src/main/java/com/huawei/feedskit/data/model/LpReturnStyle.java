package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Corresponds to the return page type of the object plaOptionsList field in landingPageShow.
 *
 */
public class LpReturnStyle {
    /**
     * Null when absent. replaceLpOpenStyle copies it into the open style unchanged.
     */
    @SerializedName(value = "firstScreenType")
    @Nullable
    private Integer firstScreenType;

    /**
     * URL of the return page.
     */
    @SerializedName("returnUrl")
    @Nullable
    private String returnUrl;

    /**
     * Skeleton type of the return page.
     */
    @SerializedName("skeletonType")
    private int skeletonType;

    /**
     * There is no no-argument constructor. A skeletonType key missing from the JSON leaves 0, the
     * same value as SKELETON_TYPE_INVALID.
     */
    public LpReturnStyle(int skeletonType) {
        this.skeletonType = skeletonType;
    }

    @Nullable
    public Integer getFirstScreenType() {
        return firstScreenType;
    }

    @Nullable
    public String getReturnUrl() {
        return returnUrl;
    }

    public int getSkeletonType() {
        return skeletonType;
    }

    public void setFirstScreenType(Integer firstScreenType) {
        this.firstScreenType = firstScreenType;
    }

    public void setReturnUrl(@Nullable String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSkeletonType(int skeletonType) {
        this.skeletonType = skeletonType;
    }



}

package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The landing screen type of the advertisement to open the landing page.
 *
 */
public class LpOpenStyle {

    /**
     * Docking Basic Screens The skeleton type is determined based on the URL service.
     */
    public static final int SKELETON_TYPE_INVALID = 0;

    /**
     * Skeleton screen for the collection of landing page slots.
     */
    public static final int SKELETON_TYPE_COLLECTION = 1;

    /**
     * Skeleton screen of the smart novel landing page.
     */
    public static final int SKELETON_TYPE_NOVEL = 3;

    /**
     * Skeleton screen of the smart novel reader landing page.
     */
    public static final int SKELETON_TYPE_NOVEL_READER_DETAIL = 4;

    /**
     * Skeleton screen of a smart novel second-tier page.
     */
    public static final int SKELETON_TYPE_NOVEL_SECOND_LEVEL_PAGE = 5;

    /**
     * Skeleton screen of the Q&A page.
     */
    public static final int SKELETON_TYPE_QUESTION_ANSWER_PAGE = 6;

    /**
     * Skeleton screen of the music pendant page.
     */
    public static final int SKELETON_TYPE_MUSIC_PENDANT_PAGE = 7;

    /**
     * Vision list page skeleton screen.
     */
    public static final int SKELETON_TYPE_VISION_LIST_PAGE = 8;

    /**
     * SKELETON for RPK.
     */
    @Nullable
    @SerializedName(value = "firstScreenType")
    private Integer firstScreenType;

    /**
     * URL of the landing page.
     */
    @SerializedName("openUrl")
    @Nullable
    private String openUrl;

    /**
     * skeleton type.
     */
    @SerializedName("skeletonType")
    private int skeletonType = SKELETON_TYPE_INVALID;

    /**
     * This is the only constructor, so instances built in code always carry a skeleton type. A
     * skeletonType key missing from the JSON leaves 0, which is SKELETON_TYPE_INVALID.
     */
    public LpOpenStyle(int skeletonType) {
        this.skeletonType = skeletonType;
    }

    @Nullable
    public Integer getFirstScreenType() {
        return firstScreenType;
    }

    @Nullable
    public String getOpenUrl() {
        return openUrl;
    }

    public int getSkeletonType() {
        return skeletonType;
    }

    /**
     * Only SKELETON_TYPE_COLLECTION (1) counts. Every other type, including INVALID, gives false.
     */
    public boolean isCollectionSkeleton() {
        return skeletonType == SKELETON_TYPE_COLLECTION;
    }

    /**
     * Null means no first-screen type was sent. replaceLpOpenStyle overwrites this with the return
     * style's value, null included.
     */
    public void setFirstScreenType(@Nullable Integer firstScreenType) {
        this.firstScreenType = firstScreenType;
    }

    public void setOpenUrl(@Nullable String openUrl) {
        this.openUrl = openUrl;
    }

    public void setSkeletonType(int skeletonType) {
        this.skeletonType = skeletonType;
    }

}

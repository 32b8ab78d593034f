/*
 * Plain data holder for the scene part of a recommendation request, mapped to and from JSON by
 * Gson through the @SerializedName keys. Every setter stores its argument and returns the same
 * instance, so a request can be built in one chained expression. The class does no validation, so
 * any sceneId or string reaches the JSON as given. Only sceneId has a default; all other fields
 * start as null.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendSceneInfo {

    /**
     * Initial value of sceneId, so an instance that never calls setSceneId reports 1. Gson builds
     * instances through the implicit no-argument constructor, so JSON that lacks "sceneId" also
     * yields 1.
     */
    public static final int DEFAULT_SCENE_ID = 1;
    /**
     * Further scene id values that callers can pass to setSceneId; the class never checks sceneId
     * against any of these constants.
     */
    public static final int NEWSLETTER_BLOCK_SCENE_ID = 19;

    public static final int RECOMMEND_AUDIO_LIST = 25;

    public static final int VIDEO_TAB_BADGE_SCENE_ID = 26;

    public static final int NEWSPAPER_AUDIO_LIST = 74;

    /**
     * Kept as a primitive int, so getSceneId never returns null, unlike every other getter here.
     */
    @SerializedName("sceneId")
    private int sceneId = DEFAULT_SCENE_ID;

    @SerializedName("pageType")
    @Nullable
    private String pageType;

    @SerializedName("refreshType")
    @Nullable
    private String refreshType;

    @SerializedName("originalDocVersion")
    @Nullable
    private String originalDocVersion;

    @SerializedName("lpAdExtInfo")
    @Nullable
    private String lpAdExtInfo;

    @SerializedName("docId")
    @Nullable
    private String docId;

    @SerializedName("language")
    @Nullable
    private String language;

    @SerializedName("mainChannel")
    @Nullable
    private String mainChannel;

    @SerializedName("enableAdType")
    @Nullable
    private String enableAdType;

    @SerializedName("lpConfigFactor")
    @Nullable
    private String lpConfigFactor;

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show up in this object and in any JSON built afterwards.
     */
    @SerializedName("blockList")
    @Nullable
    private List<BlockList> blockList;

    @SerializedName("oriCpId")
    @Nullable
    private String oriCpId;

    @Nullable
    public List<BlockList> getBlockList() {
        return blockList;
    }

    @Nullable
    public String getDocId() {
        return docId;
    }

    @Nullable
    public String getEnableAdType() {
        return enableAdType;
    }

    @Nullable
    public String getLanguage() {
        return language;
    }

    @Nullable
    public String getLpAdExtInfo() {
        return lpAdExtInfo;
    }

    @Nullable
    public String getLpConfigFactor() {
        return lpConfigFactor;
    }

    @Nullable
    public String getMainChannel() {
        return mainChannel;
    }

    @Nullable
    public String getOriCpId() {
        return oriCpId;
    }

    @Nullable
    public String getOriginalDocVersion() {
        return originalDocVersion;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getRefreshType() {
        return refreshType;
    }

    public int getSceneId() {
        return sceneId;
    }

    public RecommendSceneInfo setBlockList(List<BlockList> blockList) {
        this.blockList = blockList;
        return this;
    }

    public RecommendSceneInfo setDocId(@Nullable String docId) {
        this.docId = docId;
        return this;
    }

    public RecommendSceneInfo setEnableAdType(String enableAdType) {
        this.enableAdType = enableAdType;
        return this;
    }

    public RecommendSceneInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    public RecommendSceneInfo setLpAdExtInfo(String lpAdExtInfo) {
        this.lpAdExtInfo = lpAdExtInfo;
        return this;
    }

    public RecommendSceneInfo setLpConfigFactor(@Nullable String lpConfigFactor) {
        this.lpConfigFactor = lpConfigFactor;
        return this;
    }

    public RecommendSceneInfo setMainChannel(String mainChannel) {
        this.mainChannel = mainChannel;
        return this;
    }

    public RecommendSceneInfo setOriCpId(@Nullable String oriCpId) {
        this.oriCpId = oriCpId;
        return this;
    }

    public RecommendSceneInfo setOriginalDocVersion(String originalDocVersion) {
        this.originalDocVersion = originalDocVersion;
        return this;
    }

    public RecommendSceneInfo setPageType(@Nullable String pageType) {
        this.pageType = pageType;
        return this;
    }

    public RecommendSceneInfo setRefreshType(@Nullable String refreshType) {
        this.refreshType = refreshType;
        return this;
    }

    /**
     * Stores any int as given; passing DEFAULT_SCENE_ID restores the initial value.
     */
    public RecommendSceneInfo setSceneId(int sceneId) {
        this.sceneId = sceneId;
        return this;
    }
}

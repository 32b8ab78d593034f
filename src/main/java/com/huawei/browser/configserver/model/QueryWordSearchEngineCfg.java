/*
 * Maps query-word search-engine settings from JSON: scene and source engine id lists, a target
 * engine address, query words given inline or through a QueryWordsFile, and three cloud-query
 * settings. The cloud-query fields are boxed and start at the DEFAULT_ constants. Their getters
 * replace null with the same default, so those three getters never return null. The remaining
 * getters may return null.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryWordSearchEngineCfg {
    /*
     * 查询词检测是否走端云协同的开关默认值
     */
    public static final boolean DEFAULT_CLOUD_QUERY_ENABLE = false;

    /*
     * 端云协同查询缓存有效期默认值
     */
    public static final int DEFAULT_CLOUD_QUERY_TTL = 24;

    /*
     * 等待端云协同查询结果的最大超时阈值默认值
     */
    public static final int DEFAULT_CLOUD_QUERY_MAX_WAITING_TIME = 200;

    public static final int INVALID_TIME_MILLS = -1;
    /**
     * The id lists, address, word list and file stay null when their keys are absent.
     */
    @SerializedName("sceneIds")
    @Nullable
    private List<String> sceneIds;
    @SerializedName("sourceEngineIds")
    @Nullable
    private List<String> sourceEngineIds;
    @SerializedName("targetEngineAddr")
    @Nullable
    private String targetEngineAddr;
    @SerializedName("queryWords")
    @Nullable
    private List<String> queryWords;
    @SerializedName("queryWordsFile")
    @Nullable
    private QueryWordsFile queryWordsFile;
    /**
     * Boxed so that null can be stored, for example through a setter. The getters then fall back
     * to the matching DEFAULT_ constant.
     */
    @SerializedName("cloudQueryEnable")
    @Nullable
    private Boolean cloudQueryEnable = DEFAULT_CLOUD_QUERY_ENABLE;
    @SerializedName("cloudQueryTTL")
    @Nullable
    private Integer cloudQueryTTL = DEFAULT_CLOUD_QUERY_TTL;
    @SerializedName("cloudQueryMaxWaitingTime")
    @Nullable
    private Integer cloudQueryMaxWaitingTime = DEFAULT_CLOUD_QUERY_MAX_WAITING_TIME;

    /**
     * Returns the stored value if present, else 200. For example, after
     * setCloudQueryMaxWaitingTime(null) it returns 200, and after setCloudQueryMaxWaitingTime(500)
     * it returns 500.
     */
    public int getCloudQueryMaxWaitingTime() {
        return cloudQueryMaxWaitingTime != null ? cloudQueryMaxWaitingTime : DEFAULT_CLOUD_QUERY_MAX_WAITING_TIME;
    }

    /**
     * A null TTL gives 24. Any stored value, even 0 or a negative one, is returned as is.
     */
    public int getCloudQueryTTL() {
        return cloudQueryTTL != null ? cloudQueryTTL : DEFAULT_CLOUD_QUERY_TTL;
    }

    public @Nullable
    List<String> getQueryWords() {
        return queryWords;
    }

    public @Nullable
    QueryWordsFile getQueryWordsFile() {
        return queryWordsFile;
    }

    public @Nullable
    List<String> getSceneIds() {
        return sceneIds;
    }

    public @Nullable
    List<String> getSourceEngineIds() {
        return sourceEngineIds;
    }

    public @Nullable
    String getTargetEngineAddr() {
        return targetEngineAddr;
    }

    /**
     * A null flag gives false, the same as the default.
     */
    public boolean isCloudQueryEnable() {
        return cloudQueryEnable != null ? cloudQueryEnable : DEFAULT_CLOUD_QUERY_ENABLE;
    }

    public void setCloudQueryEnable(@Nullable Boolean cloudQueryEnable) {
        this.cloudQueryEnable = cloudQueryEnable;
    }

    public void setCloudQueryMaxWaitingTime(@Nullable Integer cloudQueryMaxWaitingTime) {
        this.cloudQueryMaxWaitingTime = cloudQueryMaxWaitingTime;
    }

    public void setCloudQueryTTL(@Nullable Integer cloudQueryTTL) {
        this.cloudQueryTTL = cloudQueryTTL;
    }

    public void setQueryWords(@Nullable List<String> queryWords) {
        this.queryWords = queryWords;
    }

    public void setQueryWordsFile(@Nullable QueryWordsFile queryWordsFile) {
        this.queryWordsFile = queryWordsFile;
    }

    public void setSceneIds(@Nullable List<String> sceneIds) {
        this.sceneIds = sceneIds;
    }

    public void setSourceEngineIds(@Nullable List<String> sourceEngineIds) {
        this.sourceEngineIds = sourceEngineIds;
    }

    public void setTargetEngineAddr(@Nullable String targetEngineAddr) {
        this.targetEngineAddr = targetEngineAddr;
    }
}

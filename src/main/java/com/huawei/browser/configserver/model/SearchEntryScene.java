package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Search entry scene.
 */
public class SearchEntryScene {
    /**
     * Default search entry scene.
     */
    public static final String SEARCH_ENTRY_DEFAULT_SCENE = "default";

    /**
     * General channel ID of the Search Direct Access.
     */
    public static final String GENERAL_CHANNEL_ID = "HW_SEARCH_GENERAL_H5_ZH";

    /**
     * Scenario ID.
     */
    @SerializedName("sceneId")
    @Nullable
    private String sceneId;

    /**
     * Scenario Name.
     */
    @SerializedName("sceneName")
    @Nullable
    private String sceneName;

    /**
     * Channel ID corresponding to the scenario. Multiple channel IDs are separated by commas (,).
     */
    @SerializedName("relationChannelId")
    @Nullable
    private String relationChannelId;

    /**
     * Obtain the channel ID corresponding to the scenario. Multiple channels are separated by commas.
     *
     * @return the channel ID to be obtained. The channel ID corresponding to the scenario is returned. Multiple channels can be separated by commas (,).
     */
    @Nullable
    public String getRelationChannelId() {
        // The comma-separated string is returned as is, with no splitting or trimming here: "a,b"
        // holds two channel IDs. Null when the field is absent.
        return relationChannelId;
    }

    /**
     * Obtain the Scene ID.
     *
     * @return the Scene ID to be obtained. The return value is the scene ID.
     */
    @Nullable
    public String getSceneId() {
        // Null when the field is absent. Nothing here substitutes SEARCH_ENTRY_DEFAULT_SCENE.
        return sceneId;
    }

    /**
     * Obtain the scenario name.
     *
     * @return the value of the sceneName field to be obtained of the scenario name.
     */
    @Nullable
    public String getSceneName() {
        // Null when the field is absent.
        return sceneName;
    }

    /**
     * Set the channel ID corresponding to the scenario. Multiple channel IDs are separated by commas (,).
     *
     * @param relationChannelId the channel ID to be set. It corresponds to the scenario. Multiple channel IDs are separated by commas (,).
     */
    public void setRelationChannelId(@Nullable String relationChannelId) {
        // Stored unchanged. Separators and empty entries are not checked.
        this.relationChannelId = relationChannelId;
    }

    /**
     * Set the scenario ID.
     *
     * @param sceneId the scene ID to be set
     */
    public void setSceneId(@Nullable String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Sets the scenario name.
     *
     * @param sceneName the value of the sceneName field to be set of the scenario name.
     */
    public void setSceneName(@Nullable String sceneName) {
        this.sceneName = sceneName;
    }
}

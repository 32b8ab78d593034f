package com.huawei.browser.viewmodel.listener;

import androidx.annotation.Nullable;

/**
 * Holds the search scene id and channel id. Both setters accept null and both getters may return
 * null. onEnterSearchPage accepts null for both the lego config id and the origin channel.
 */
public interface SearchViewDelegate {

    /**
     * set search sceneId
     *
     * @param sceneId searchViewSceneId
     */
    void setSearchSceneId(@Nullable String sceneId);

    /**
     * Get search sceneId
     *
     * @return searchSceneId
     */
    @Nullable
    String getSearchSceneId();

    /**
     * Clear search channel info
     */
    void clearSearchChannelInfo();

    /**
     * Get search channel id
     *
     * @return searchChannelId
     */
    @Nullable
    String getSearchChannelId();

    /**
     * set search channel id
     *
     * @param channelId channelId
     */
    void setSearchChannelId(@Nullable String channelId);

    /**
     * handle enter search page
     *
     * @param legoCfgId     legoCfgId
     * @param originChannel originChannel
     */
    void onEnterSearchPage(@Nullable String legoCfgId, @Nullable String originChannel);
}

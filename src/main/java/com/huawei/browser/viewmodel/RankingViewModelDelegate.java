package com.huawei.browser.viewmodel;

import androidx.annotation.Nullable;

/**
 * Both methods accept a null channel id.
 */
public interface RankingViewModelDelegate {
    /**
     * set the searchChannelId for web loading toping
     * @param searchChannelId the id of searched app
     */
    void setSearchChannelId(@Nullable String searchChannelId);

    /**
     * on enter search page to load toping
     * @param searchChannelId the id of searched app
     */
    void onEnterSearchPage(@Nullable String searchChannelId);
}

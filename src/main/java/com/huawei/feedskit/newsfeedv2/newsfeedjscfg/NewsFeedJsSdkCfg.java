package com.huawei.feedskit.newsfeedv2.newsfeedjscfg;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * NewsFeedJsSdkCfg
 */
public interface NewsFeedJsSdkCfg {
    String KEY = "NewsFeedJsSdkCfg";

    /**
     * Get callback whitelist
     *
     * @return Callback whitelist
     */
    @NonNull
    Map<Pair<String, String>, List<String>> getJsWhitelistMap();

    /**
     * instance of NewsFeedJsSdkCfg
     *
     * @return NewsFeedJsSdkCfg Instance.
     */
    @NonNull
    static NewsFeedJsSdkCfg instance() {
        // Always the same shared instance, so every caller reads and updates one whitelist.
        // Calling update(null) leaves it unchanged.
        return NewsFeedJsSdkCfgImpl.INST;
    }

    /**
     * Update callback whitelist
     *
     * @param cfg Callback whitelist
     */
    void update(@Nullable String cfg);
}

package com.huawei.browser.search.shortcutsearch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.search.appsearch.model.server.ShortcutSearchResultRsp;

/**
 * search task for suggestion
 */
public class ShortcutSuggestTask extends ShortcutSearchTask {
    private static final String SUGGEST_PATH = "/searchcenter/v1/shortcutSearchSuggest";

    /**
     * constructor
     *
     * @param query request keyword
     * @param reqId search id
     * @param sessionId the session id
     * @param callback task callback
     */
    public ShortcutSuggestTask(@NonNull String query, String reqId,
            @Nullable String sessionId,
            ShortcutSearchRequestQueue.SearchResultCallback<ShortcutSearchResultRsp> callback) {
        super(query, reqId, sessionId, callback);
    }

    /**
     * Suggestions keep every valid app; no count limit applies.
     */
    @Override
    protected int getMaxResultCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * The suggestion endpoint gets the same request parameters as the search endpoint.
     */
    @NonNull
    @Override
    protected String getSearchPath() {
        return SUGGEST_PATH;
    }
}

/*
 * A cancelable task that sends the keyword, request id and session id to the config server's
 * shortcut search and keeps only fast apps that report themselves valid, up to a cap. It then
 * passes the response to its callback unless it was cancelled. Subclasses change the cap and the
 * request path by overriding getMaxResultCount and getSearchPath.
 */
package com.huawei.browser.search.shortcutsearch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchAppInfo;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchResultRsp;
import com.huawei.browser.search.common.CancelableRunnable;

import java.util.ArrayList;
import java.util.List;

public class ShortcutSearchTask extends CancelableRunnable {
    private static final String TAG = "ShortcutSearchTask";

    private static final String SEARCH_PATH = "/searchcenter/v1/shortcutSearch";

    private static final int MAX_RESULT_COUNT = 50;

    private ShortcutSearchRequestQueue.SearchResultCallback<ShortcutSearchResultRsp> callback;

    @Nullable
    private String sessionId;

    /**
     * ShortcutSearchTask Constructor.
     *
     * @param query The user search query.
     * @param reqId The search request ID.
     * @param sessionId The session id
     * @param callback The search task result callback.
     */
    public ShortcutSearchTask(@NonNull String query, String reqId,
            @Nullable String sessionId,
            ShortcutSearchRequestQueue.SearchResultCallback<ShortcutSearchResultRsp> callback) {
        super(query, reqId);
        this.callback = callback;
        this.sessionId = sessionId;
    }

    @Override
    protected void doSearchWork() {
        BasicConfigServer.ConfigResult<ShortcutSearchResultRsp> searchResult = ConfigServerClient.getInstance()
                .shortcutSearch(mUserQuery, mReqId, sessionId, 1, getSearchPath());
        Logger.infoLog(TAG, "doSearchWork is done");
        ShortcutSearchResultRsp shortcutSearchResult = searchResult.getBody();
        if (shortcutSearchResult == null) {
            Logger.errorLog(TAG, "shortcutSearchResult is null");
            // A missing body becomes an empty response carrying this task's keyword and request
            // id, so the callback still fires and the consumer's request id check can still match
            // it.
            shortcutSearchResult = new ShortcutSearchResultRsp();
            shortcutSearchResult.setKeyword(mUserQuery);
            shortcutSearchResult.setSearchReqID(mReqId);
        }
        List<ShortcutSearchAppInfo> appInfoList = shortcutSearchResult.getAppInfoList();
        if (appInfoList != null) {
            Logger.infoLog(TAG,
                    "ShortcutSearchTask end, shortcutSearchResult = " + appInfoList.size());
            List<ShortcutSearchAppInfo> validAppInfoList = new ArrayList<>();
            int i = 0;
            int maxResultCount = getMaxResultCount();
            for (ShortcutSearchAppInfo info : appInfoList) {
                // Invalid apps do not count toward the cap. With the cap at 50, scanning stops at
                // the first item reached after 50 valid apps were kept.
                if (i == maxResultCount) {
                    break;
                }
                if (info.isFastAppValid()) {
                    i++;
                    validAppInfoList.add(info);
                }
            }
            // The server list is replaced by the filtered one, while a null list is left null.
            shortcutSearchResult.setAppInfoList(validAppInfoList);
        }
        // Cancellation is checked only after the network call, so a cancelled task still completes
        // the request but delivers nothing.
        if (callback != null && !isCancel()) {
            callback.onResult(shortcutSearchResult);
        }
    }

    /**
     * The default cap is 50, and ShortcutSuggestTask raises it to Integer.MAX_VALUE.
     */
    protected int getMaxResultCount() {
        return MAX_RESULT_COUNT;
    }

    @NonNull
    protected String getSearchPath() {
        return SEARCH_PATH;
    }
}

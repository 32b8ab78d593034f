/*
 * Runs a search engine suggestion lookup for the query as a cancelable task. It hands the result
 * to the callback unless the task was cancelled while the lookup ran.
 */
package com.huawei.browser.search.searchengine;

import com.huawei.browser.configserver.model.SearchEngineSuggestResult;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchEngineService;
import com.huawei.browser.search.SearchResultCallback;
import com.huawei.browser.search.common.CancelableRunnable;

public class SearchEngineRunnable extends CancelableRunnable {

    private static final String TAG = "SearchEngineRunnable";

    private SearchResultCallback<SearchEngineSuggestResult> callback;

    public SearchEngineRunnable(String query, SearchResultCallback<SearchEngineSuggestResult> callback) {
        super(query, null);
        this.callback = callback;
    }

    private void deliverResult() {
        // The lookup runs before the cancel check, so a cancelled task still performs it and only
        // drops the result.
        SearchEngineSuggestResult result = SearchEngineService.getSuggestInfo(mUserQuery);

        if (callback != null && !isCancel()) {
            // The second argument is always 0 for this task.
            callback.onResult(result, 0L);
        }
    }

    @Override
    protected void doSearchWork() {
        Logger.infoLog(TAG, "doSearchWork start");
        deliverResult();
    }
}

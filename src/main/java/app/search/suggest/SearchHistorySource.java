/*
 * Looks up saved search history that matches a query within a channel. Each entry becomes a
 * suggestion model marked as coming from history, delivered on the UI thread. querySearchHistory
 * escapes the query and starts an asynchronous lookup, and handleHistoryResult builds the models
 * once that lookup completes.
 */
package app.search.suggest;

import androidx.annotation.NonNull;

import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.search.SearchHistoryProvider;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Query history
 *
 */
public class SearchHistorySource {
    private static final String SEARCH_HISTORY_LOG_TAG = "SearchHistorySource";

    public static void querySearchHistory(@NonNull String query, @NonNull String channelId, int limit,
                                          final Action1<List<BaseSuggestionModel>> resultCallback) {
        // An empty query answers at once on the caller's thread with an empty list, and no lookup
        // runs.
        if (StringUtils.isEmpty(query)) {
            Logger.infoLog(SEARCH_HISTORY_LOG_TAG, "clear search engine result");
            resultCallback.call(new ArrayList<>());
            return;
        }
        // Backslashes are escaped first so that the backslashes added before _ and % are not
        // doubled again. Example: a_b% becomes a\_b\%.
        String escapeSql = query.replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%");
        SearchHistoryProvider.getInstance().findByKeyAndChannelIdAsync(escapeSql, channelId, limit)
                .thenAccept(
                        result -> handleHistoryResult(resultCallback, result)
                );
    }

    private static void postEmptyResult(Action1 action) {
        action.call(new ArrayList<>());
    }

    private static void postEmptyListResult(Action1 action, List e) {
        action.call(e);
    }

    private static void postHistoryResult(Action1 action, List results) {
        action.call(results);
    }

    /**
     * A null result gives an empty list, and so does a null history list. Null entries are
     * skipped. URL entries use their title and address, while other entries use the key alone.
     */
    private static void handleHistoryResult(Action1 action, Promise.Result result) {
        if (result == null) {
            ThreadUtils.postOnUiThread(() -> postEmptyResult(action));
            return;
        }
        List<SearchHistory> history = (List<SearchHistory>) result.getResult();
        List<BaseSuggestionModel> results = new ArrayList<>();
        if (history == null) {
            ThreadUtils.postOnUiThread(() -> postEmptyListResult(action, results));
            return;
        }
        // Every model from this result gets this map, which sets the %OriginPosition% key to a
        // fixed history value; the engine source leaves the value of that key as a placeholder.
        Map<String, String> params = new HashMap<>();
        params.put("%OriginPosition%", "is_br_0");
        for (SearchHistory item : history) {
            if (item == null) {
                continue;
            }

            SearchSuggestionModel model;
            if (item.isUrlFlag()) {
                model = new SearchSuggestionModel(item.getUrlTitle(), item.getUrlAddr(), true);
            } else {
                model = new SearchSuggestionModel(item.getKey(), "", false);
            }
            model.setFromHistory(true);
            model.setParams(params);
            results.add(model);
        }
        ThreadUtils.postOnUiThread(() -> postHistoryResult(action, results));
    }
}

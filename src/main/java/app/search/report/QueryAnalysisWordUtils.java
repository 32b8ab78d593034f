/*
 * Converts server search-analysis results into QueryAnalysisWord entities stamped with a
 * caller-supplied scene and time. The batch method sends each result through the single-item
 * conversion and drops whatever comes back null. Results that are null or have a null or empty
 * query therefore never reach the output list. The acceptable flag is reduced to 0 or 1, and the
 * trace info is kept as its Gson JSON string.
 */
package app.search.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.SearchAnalysisResult;
import com.huawei.browser.search.database.entities.QueryAnalysisWord;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class QueryAnalysisWordUtils {
    private static final String TAG = "QueryAnalysisWordUtils";

    private QueryAnalysisWordUtils() {}

    @Nullable
    public static QueryAnalysisWord toQueryAnalysisWord(
            final int scene,
            final long time,
            @Nullable SearchAnalysisResult searchAnalysisResult) {
        if (searchAnalysisResult == null) {
            Logger.warn(TAG, "searchAnalysisResult is null when toQueryAnalysisWord");
            return null;
        }

        String word = searchAnalysisResult.getQuery();
        // A null or empty query makes this return null rather than an entity with no word, and the
        // batch method relies on that null to filter the result out.
        if (word == null || StringUtils.isEmpty(word)) {
            Logger.info(TAG, "word is empty when toQueryAnalysisWord");
            return null;
        }

        // Trace info is stored as a JSON string, so readers must parse it back rather than expect
        // the server object.
        return new QueryAnalysisWord(word, scene, getAcceptableFlag(searchAnalysisResult), time,
                GsonUtils.instance().toJson(searchAnalysisResult.getTraceInfo()));
    }

    @NonNull
    public static List<QueryAnalysisWord> toQueryAnalysisWords(
            final int scene,
            final long time,
            @Nullable List<SearchAnalysisResult> searchAnalysisResults) {
        // A null or empty input yields Collections.emptyList(), which is immutable, so callers
        // must not add to the returned list on this path.
        if (searchAnalysisResults == null || ListUtil.isEmpty(searchAnalysisResults)) {
            Logger.warn(TAG, "searchAnalysisResults is empty when toQueryAnalysisWords");
            return Collections.emptyList();
        }
        // Null elements are handled by toQueryAnalysisWord returning null; for example, three
        // results where one has an empty query give a list of two.
        return searchAnalysisResults
                .stream()
                .map(searchAnalysisResult -> toWordForScene(scene, time, searchAnalysisResult))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    private static QueryAnalysisWord toWordForScene(
            int scene, long time, SearchAnalysisResult searchAnalysisResult) {
        return toQueryAnalysisWord(scene, time, searchAnalysisResult);
    }

    private static int getAcceptableFlag(@NonNull SearchAnalysisResult searchAnalysisResult) {
        // A null acceptable value unboxes to the default 0, and only exactly 1 maps to 1: null
        // gives 0, 1 gives 1, and 2 gives 0.
        return SafeUnbox.unbox(searchAnalysisResult.getAcceptable(), 0) == 1 ? 1 : 0;
    }
}

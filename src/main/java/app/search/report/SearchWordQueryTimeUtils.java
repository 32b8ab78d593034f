/*
 * Decides whether a per-scene query is due by comparing the last stored success time with an
 * interval taken from the cloud query config. The time is kept in shared preferences under a key
 * built from the scene number.
 */
package app.search.report;

import androidx.annotation.NonNull;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.hwsearch.CloudQueryConfigHolder;

import java.util.concurrent.TimeUnit;

public class SearchWordQueryTimeUtils {
    private static final String TAG = "SearchWordQueryTimeUtils";

    private static final long NEVER_QUERIED_TIME = -1L;

    private static final String LAST_QUERY_TIME_KEY_PREFIX = "last_search_word_query_success_time_";

    public static long getQueryIntervalMillis() {
        long ttlMillis = CloudQueryConfigHolder.getInstance().getCloudQueryTtlMillis();
        // A zero or negative TTL from config falls back to 24 hours, which is 86,400,000 ms.
        return ttlMillis > 0 ? ttlMillis : TimeUnit.HOURS.toMillis(24);
    }

    @NonNull
    private static String getSceneKey(int sceneType) {
        // For example, scene 3 reads and writes "last_search_word_query_success_time_3".
        return LAST_QUERY_TIME_KEY_PREFIX + sceneType;
    }

    private static long getLastQueryTime(int sceneType) {
        return BrowserPreferenceManager.getInstance().getSharedPreferences()
                .getLong(getSceneKey(sceneType), NEVER_QUERIED_TIME);
    }

    public static boolean isQueryDue(int sceneType) {
        long lastQueryTime = getLastQueryTime(sceneType);
        // A scene with no stored time reads back as -1 and is always due.
        if (lastQueryTime == NEVER_QUERIED_TIME) {
            return true;
        }
        return System.currentTimeMillis() - lastQueryTime >= getQueryIntervalMillis();
    }

    public static void saveLastQueryTime(int sceneType, long timeMillis) {
        BrowserPreferenceManager.getInstance().putLongAsync(getSceneKey(sceneType), timeMillis);
    }
}

/*
 * Holds three query analysis settings in the shared BrowserPreferenceManager preferences: an ad
 * flag, a config flag and an engine analysis file map string. The holder class creates the single
 * instance lazily; getters read SharedPreferences directly, and setters go through the manager's
 * put...Async methods.
 */
package com.huawei.browser.preference;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QueryAnalysisPreferences {
    private static final String KEY_QUERY_ANALYSIS_AD = "query_analysis_ad";

    private static final String KEY_ENGINE_ANALYSIS_FILE_MAP = "engine_analysis_file_map";

    private static final String KEY_QUERY_ANALYSIS_CONFIG = "query_analysis_config";

    @NonNull
    private final BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();

    @NonNull
    public static QueryAnalysisPreferences getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Nullable
    public String getEngineAnalysisFileMap() {
        // Defaults to null, not an empty string, when no map has been stored, hence @Nullable.
        return preferenceManager.getSharedPreferences().getString(KEY_ENGINE_ANALYSIS_FILE_MAP, null);
    }

    public boolean isQueryAnalysisAdEnabled() {
        // The ad flag defaults to true while the config flag below defaults to false, so an unset
        // ad flag reads as enabled.
        return preferenceManager.getSharedPreferences().getBoolean(KEY_QUERY_ANALYSIS_AD, true);
    }

    public boolean isQueryAnalysisConfigEnabled() {
        return preferenceManager.getSharedPreferences().getBoolean(KEY_QUERY_ANALYSIS_CONFIG, false);
    }

    public void setEngineAnalysisFileMap(String fileMap) {
        preferenceManager.putStringAsync(KEY_ENGINE_ANALYSIS_FILE_MAP, fileMap);
    }

    public void setQueryAnalysisConfigEnabled(boolean enable) {
        preferenceManager.putBooleanAsync(KEY_QUERY_ANALYSIS_CONFIG, enable);
    }

    public void setQueryAnalysisAdEnabled(boolean isChecked) {
        preferenceManager.putBooleanAsync(KEY_QUERY_ANALYSIS_AD, isChecked);
    }

    private static final class SingletonHolder {
        private static final QueryAnalysisPreferences INSTANCE = new QueryAnalysisPreferences();
    }

    private QueryAnalysisPreferences() {
    }
}

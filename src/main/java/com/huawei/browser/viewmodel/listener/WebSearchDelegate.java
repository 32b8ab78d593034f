package com.huawei.browser.viewmodel.listener;

import androidx.annotation.Nullable;

import com.huawei.browser.report.model.SearchReportInfo;

/**
 * The interface to handle search in web page.
 */
public interface WebSearchDelegate {

    /**
     * Executes voice search.
     *
     * @param query text to search.
     * @param searchReportInfo search report info
     * @param sceneInfo sceneInfo
     */
    void doVoiceResultSearch(String query, SearchReportInfo searchReportInfo,
        @Nullable String sceneInfo);

    /**
     * Executes search.
     */
    void doSearch();

    /**
     * Executes search.
     *
     * @param isNewTabSearch open in new tab.
     */
    void doSearch(boolean isNewTabSearch);

    /**
     * Called when the search engine changed.
     *
     * @param engineId Id of new search engine.
     */
    void onSearchEngineChanged(@Nullable final String engineId);

    /**
     * Executes search.
     *
     * @param extraInfo extra info about search, such as hotspot.
     */
    void doSearch(String extraInfo);

    /**
     * Executes search.
     *
     * @param query search word.
     * @param isVoiceSearch true is voice search
     */
    void doSearch(String query, boolean isVoiceSearch);
}

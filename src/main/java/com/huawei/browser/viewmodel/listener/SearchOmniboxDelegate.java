package com.huawei.browser.viewmodel.listener;

import androidx.annotation.Nullable;

/**
 * Omnibox callbacks. getQuickSearchResult may return null, so callers must handle having no quick
 * result. The dismiss and handle methods return nothing.
 */
public interface SearchOmniboxDelegate {

    /**
     * Get quick search result.
     *
     * @return quick search result
     */
    @Nullable
    String getQuickSearchResult();

    /**
     * dismiss deleteSingleHistoryItem anchor popup.
     */
    void dismissDeleteSingleHistoryItemPopup();

    /**
     * dismiss deleteAllHistory dialog.
     */
    void dismissDeleteAllHistoryDialog();

    /**
     * handle response data callback
     */
    void handleSearchSugDataFromWebToSearch();
}

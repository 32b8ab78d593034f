package com.huawei.browser.search;

import androidx.annotation.Nullable;

/**
 * Interface for SearchResultCallback.
 *
 * @param <T> result type
 */
public interface SearchResultCallback<T> {
    /**
     * Interface on Result Method.
     *
     * @param searchResult the T
     * @param usedCost cost of the search
     */
    void onResult(@Nullable T searchResult, long usedCost);
}

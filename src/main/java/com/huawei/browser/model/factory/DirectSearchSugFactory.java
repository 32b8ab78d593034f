/*
 * Builds the suggestion model for a search card item, choosing between two model classes by
 * whether the item is a product creative. Each of the three static methods passes the same four
 * arguments through unchanged, so the choice of method and that one flag decide the resulting
 * type.
 */
package com.huawei.browser.model.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.NavigationSuggestion;
import com.huawei.browser.model.NovelSuggestion;
import com.huawei.browser.model.WebsiteSuggestion;
import com.huawei.browser.model.WebsiteSuggestionModel;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;

public final class DirectSearchSugFactory {
    private static final String TAG = "DirectSearchSugFactory";

    private DirectSearchSugFactory() {
    }

    @NonNull
    public static BaseSuggestionModel createDefaultSuggestionModel(
            @NonNull SearchCardItem searchItem, @Nullable String reqId,
            String sessionId, @Nullable String searchKeyword) {
        // Non-product-creative items become AppNavigationSuggestionModel and product-creative
        // items become NavigationSuggestion.
        return !searchItem.isProductCreative() ? new AppNavigationSuggestionModel(searchItem,
                reqId, sessionId, searchKeyword)
                : new NavigationSuggestion(searchItem, reqId, sessionId, searchKeyword);
    }

    @NonNull
    public static BaseSuggestionModel createWebSiteSuggestionModel(
            @NonNull SearchCardItem searchItem, @Nullable String reqId,
            String sessionId, @Nullable String searchKeyword) {
        // Despite the method name, non-product-creative items become AppSuggestion and
        // product-creative items become NovelSuggestion.
        return !searchItem.isProductCreative() ? new AppSuggestion(searchItem,
                reqId, sessionId, searchKeyword)
                : new NovelSuggestion(searchItem, reqId, sessionId, searchKeyword);
    }

    @NonNull
    public static BaseSuggestionModel createNovelSuggestionModel(
            @NonNull SearchCardItem searchItem, @Nullable String reqId,
            String sessionId, @Nullable String searchKeyword) {
        // Non-product-creative items become WebsiteSuggestionModel and product-creative items
        // become WebsiteSuggestion.
        return !searchItem.isProductCreative() ? new WebsiteSuggestionModel(searchItem,
                reqId, sessionId, searchKeyword) : new WebsiteSuggestion(searchItem,
                reqId, sessionId, searchKeyword);
    }
}

/*
 * Builds a navigation suggestion from a product creative. The AppNavigationSuggestionModel
 * constructor first fills the model from the SearchCardItem. This constructor then overwrites
 * icon, package name, name, link, group id and the app, trace, button and exposure data with
 * values read through ProductCreativeDataSourceHelper, and marks the entry as a product creative.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.factory.ProductCreativeDataSourceHelper;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;

/**
 * Suggestion model,using for Product Creative Navigation Item.
 */
public class NavigationSuggestion extends AppNavigationSuggestionModel {
    public NavigationSuggestion(@NonNull SearchCardItem ppsRankingResult, @Nullable String searchReqId, String sessionId,
            @Nullable String searchKeyword) {
        super(ppsRankingResult, searchReqId, sessionId, searchKeyword);
        ProductCreativeDataSourceHelper productCreativeDataSourceHelper =
                new ProductCreativeDataSourceHelper(ppsRankingResult.getCreative());
        setIcon(productCreativeDataSourceHelper.getImg());
        setPackageName(productCreativeDataSourceHelper.getPackageName());
        setName(productCreativeDataSourceHelper.getTitle());
        setSupportProductCreative(true);
        // The link is the item's intent, replacing any value the base constructor set.
        setUrl(ppsRankingResult.getIntent());
        setSugGroupId(ppsRankingResult.groupId);
        setIconSize("1");
        setAppInfo(productCreativeDataSourceHelper.getAppInfo(false));
        setTrafficTraceInfo(productCreativeDataSourceHelper.getTrafficTraceInfo());
        setAppDesc(productCreativeDataSourceHelper.getSubTitle());
        setButtonInfoList(productCreativeDataSourceHelper.getButtonInfoList());
        setOperationTag(productCreativeDataSourceHelper.getCornerTag());
        setExposeDataCollectParam(productCreativeDataSourceHelper.getExposeDataCollectParam());
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new NavigationSuggestion(this);
    }

    /**
     * Returns a new class object for Navigation model.
     *
     * @param oldNavigation old Navigation model
     */
    public NavigationSuggestion(@NonNull NavigationSuggestion oldNavigation) {
        // After the base copy, the same fields are set again from the old entry so the copy
        // matches it. A null description becomes "", so a copied entry never has a null appDesc
        // even if the original did.
        super(oldNavigation);
        setIcon(oldNavigation.getIcon());
        setPackageName(oldNavigation.getPackageName());
        setName(oldNavigation.getName());
        setSupportProductCreative(true);
        setUrl(oldNavigation.getUrl());
        setSugGroupId(oldNavigation.getSugGroupId());
        setIconSize("1");
        setAppInfo(oldNavigation.getAppInfo());
        setTrafficTraceInfo(oldNavigation.getTrafficTraceInfo());
        setAppDesc(oldNavigation.getAppDesc() == null ? "" : oldNavigation.getAppDesc());
        setButtonInfoList(oldNavigation.getButtonInfoList());
        setOperationTag(oldNavigation.getOperationTag());
        setExposeDataCollectParam(oldNavigation.getExposeDataCollectParam());
    }
}

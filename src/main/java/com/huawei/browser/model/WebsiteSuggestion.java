/*
 * Builds a website suggestion from a product creative. The WebsiteSuggestionModel constructor
 * first fills the model from the SearchCardItem. This constructor then overwrites icon, package,
 * site name, link, group id, description, app info, fast-app flag, button data and tracking data
 * from ProductCreativeDataSourceHelper, and marks the entry as a product creative.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.factory.ProductCreativeDataSourceHelper;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;

/**
 * Suggestion model,using for Product Creative Website Item.
 */
public class WebsiteSuggestion extends WebsiteSuggestionModel {
    public WebsiteSuggestion(@NonNull SearchCardItem ppsRankingResult, @Nullable String searchReqId, String sessionId,
            @Nullable String searchKeyword) {
        super(ppsRankingResult, searchReqId, sessionId, searchKeyword);
        ProductCreativeDataSourceHelper productCreativeDataSourceHelper =
                new ProductCreativeDataSourceHelper(ppsRankingResult.getCreative());
        setIconUrl(productCreativeDataSourceHelper.getImg());
        setPackageName(productCreativeDataSourceHelper.getPackageName());
        setSiteName(productCreativeDataSourceHelper.getTitle());
        setSupportProductCreative(true);
        setUrl(ppsRankingResult.getIntent());
        setSugGroupId(ppsRankingResult.groupId);
        setIconUrl(productCreativeDataSourceHelper.getImg());
        // The encoded icon is always set to an empty string, so any encoded icon the base
        // constructor stored is discarded.
        setEncodedIcon("");
        setAppDesc(productCreativeDataSourceHelper.getSubTitle());
        setAppInfo(productCreativeDataSourceHelper.getAppInfo(true));
        setCanShowFastAppIcon(productCreativeDataSourceHelper.canShowFastAppIcon());
        // The creative's first button becomes the open button, and its default button becomes the
        // blank-area info.
        setOpenButtonInfo(productCreativeDataSourceHelper.getFirstButtonInfo());
        setBlankAreaInfo(productCreativeDataSourceHelper.getDefaultButtonInfo());
        setExposeDataCollectParam(productCreativeDataSourceHelper.getExposeDataCollectParam());
        setTrafficTraceInfo(productCreativeDataSourceHelper.getTrafficTraceInfo());
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new WebsiteSuggestion(this);
    }

    /**
     * Returns a new class object for Website model.
     *
     * @param oldWebsite old Website model
     */
    public WebsiteSuggestion(@NonNull WebsiteSuggestion oldWebsite) {
        // The copy constructor repeats the same assignments from the old entry after the base
        // copy. The encoded icon is cleared again and a null description becomes "", so copies
        // never carry a null appDesc.
        super(oldWebsite);
        setIconUrl(oldWebsite.getIconUrl());
        setPackageName(oldWebsite.getPackageName());
        setSiteName(oldWebsite.getSiteName());
        setSupportProductCreative(true);
        setUrl(oldWebsite.getUrl());
        setSugGroupId(oldWebsite.getSugGroupId());
        setIconUrl(oldWebsite.getIconUrl());
        setEncodedIcon("");
        setAppDesc(oldWebsite.getAppDesc() != null ? oldWebsite.getAppDesc() : "");
        setAppInfo(oldWebsite.getAppInfo());
        setCanShowFastAppIcon(oldWebsite.isCanShowFastAppIcon());
        setOpenButtonInfo(oldWebsite.getOpenButtonInfo());
        setBlankAreaInfo(oldWebsite.getBlankAreaInfo());
        setExposeDataCollectParam(oldWebsite.getExposeDataCollectParam());
        setTrafficTraceInfo(oldWebsite.getTrafficTraceInfo());
    }
}

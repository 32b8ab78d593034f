package com.huawei.browser.viewmodel.listener;

import androidx.annotation.Nullable;

import com.huawei.browser.DoSearchOriginType;
import com.huawei.browser.database.entities.SearchHistory;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.hicloud.concurrent.Action1;

import java.util.Map;

/**
 * Search page callbacks. Every load method accepts a null URL. The SearchHistory callback is
 * nullable in onLoadUrl and both onLoadUrlOrSearch overloads, but carries no nullability
 * annotation in onLoadUrlWithInsideHotWord or onSearchVoiceResult. The onLoadUrlOrSearch overloads
 * differ only by a nullable map of extra string parameters, and both make the caller choose
 * openNewTab. sceneInfo is nullable in onLoadUrl and onSearchVoiceResult but unannotated in
 * onLoadUrlOrSearch. argLong has type Action1<SearchHistory>, and onUrlUpdate's callback parameter
 * is a nullable String.
 */
public interface SearchListener {
    /**
     * text changed
     *
     * @param s     s
     * @param start start
     * @param end   end
     * @param count count
     */
    void onTextChanged(CharSequence s, int start, int end, int count);

    /**
     * Load url command
     *
     * @param url        url
     * @param legoConfig config
     * @param callBack   callback
     * @param sceneInfo  sceneInfo
     */
    void onLoadUrl(@Nullable String url, @Nullable String legoConfig,
                   @Nullable Action1<SearchHistory> callBack,
                   @Nullable String sceneInfo);

    /**
     * Load url command
     *
     * @param url                   url
     * @param callBack              callback
     * @param doSearchOriginType    doSearchOriginType
     * @param isValidSearchHotWords isValidSearchHotWords
     * @param inputInfo             inputInfo
     * @param needOpenNewPage       needOpenNewPage
     * @param isVoiceSearch         isVoiceSearch
     */
    void onLoadUrlWithInsideHotWord(@Nullable String url, @Nullable DoSearchOriginType doSearchOriginType,
                                    boolean isValidSearchHotWords, Action1<SearchHistory> callBack,
                                    @Nullable Hotword inputInfo, boolean needOpenNewPage, boolean isVoiceSearch);

    /**
     * Load URL or search text command
     *
     * @param url        url
     * @param callBack   callback
     * @param sceneInfo  sceneInfo
     * @param openNewTab openNewTab
     */
    void onLoadUrlOrSearch(@Nullable String url, @Nullable Action1<SearchHistory> callBack,
                           String sceneInfo, boolean openNewTab);

    /**
     * Load URL or search text command
     *
     * @param url        url
     * @param callBack   callback
     * @param extraParams extraMap
     * @param sceneInfo  sceneInfo
     * @param openNewTab openNewTab
     */
    void onLoadUrlOrSearch(@Nullable String url, @Nullable Action1<SearchHistory> callBack,
        @Nullable Map<String, String> extraParams, String sceneInfo, boolean openNewTab);

    /**
     * Search voice result
     *
     * @param result     url
     * @param argLong    callback
     * @param searchInfo searchInfo
     * @param sceneInfo  sceneInfo
     */
    void onSearchVoiceResult(@Nullable String result, Action1<SearchHistory> argLong,
                             SearchReportInfo searchInfo, @Nullable String sceneInfo);

    /**
     * url Update
     *
     * @param callback url
     */
    void onUrlUpdate(@Nullable String callback);
}

/*
 * Handles a click on a search suggestion by asking the listener to load the suggestion's URL, or
 * its title as a search, and by sending search-click analytics in the background. Both the OA and
 * BI reports first resolve search engine info through fetchSearchResult, then report only if the
 * promise result and the engine info inside it are non-null. mainViewModel is shared state that
 * only onClick sets; if fetchSearchResult or reportOa runs before any click, it reads null and
 * falls back to a null channel id or an empty search method.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

public class SuggestSearchResultClick extends BaseSearchResultClick<SearchSuggestionModel> {
    /**
     * Replaced on each onClick. While null, the engine lookup gets a null channel id and reportOa
     * reports an empty search method.
     */
    @Nullable private MainViewModel mainViewModel;

    public SuggestSearchResultClick(SearchSuggestionModel searchSuggestionModel) {
        super(searchSuggestionModel);
    }

    /**
     * Starts the engine-info lookup for the current keyword under the fixed source "5". The view
     * model's channel id for that source is passed when a view model has been stored.
     */
    @NonNull
    private Promise<SearchEngineManager.SearchEngineInfo> fetchSearchResult() {
        String src =
                mainViewModel != null
                        ? mainViewModel.getSearchChannelId("5")
                        : null;
        return SearchEngineManager.getSearchEngineReportAsync(
                getKeyword(), "5", src);
    }

    /**
     * Keyword suggestions give their title; URL suggestions and a missing suggestion give an empty
     * string, so reports for a URL click carry no keyword.
     */
    @Nullable
    private String getKeyword() {
        return baseSuggestion != null && !baseSuggestion.isUrl() ? baseSuggestion.getTitle() : "";
    }

    @Override
    public void onClick(
            UiChangeViewModel uiChangeViewModel,
            MainViewModel mainViewModel,
            SearchListener listener,
            View v,
            @Nullable ReportData reportData,
            int position) {
        // Stored before the report starts because fetchSearchResult and reportOa run later and
        // read the view model of this click.
        this.mainViewModel = mainViewModel;
        statisticalForOA(v, null, System.currentTimeMillis());
        // URL suggestions load their URL and all others pass their title to be searched.
        // addHistory is handed over as a method reference for the listener to invoke rather than
        // called here.
        listener.onLoadUrlOrSearch(
                baseSuggestion.isUrl() ? baseSuggestion.getUrl() : baseSuggestion.getTitle(),
                this::addHistory,
                baseSuggestion.getParams(),
                "5",
                true);
    }

    @Override
    public void statisticalForOA(
            View v, @Nullable ReportData reportData, long searchMethodStartTime) {
        // The report is sent from the subscribe callback once engine info resolves, so it may
        // still be pending when onClick returns.
        ChainedPromise.of(fetchSearchResult()).subscribe(this::reportOa);
    }

    /**
     * Returns early on a null result and sends nothing when the cast engine info is null. The
     * search method and keyword are read when the result arrives, not when the click happened.
     */
    private void reportOa(Promise.Result result) {
        if (result == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo searchEngineInfo =
                (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (searchEngineInfo != null) {
            String searchMethod =
                    mainViewModel != null ? mainViewModel.searchOrigin : "";
            ModuleReporter.reportSearchClick(
                    SearchReportBuilder.create(
                            new SearchReportInfo("5", true),
                            searchMethod,
                            getKeyword(),
                            searchEngineInfo));
        }
    }

    /**
     * Resolves engine info the same way as the OA report. reportBi then sends event 275 with the
     * engine name and id plus content derived from the cached result list.
     */
    @Override
    public void statisticalForBI(
            @Nullable String originKey,
            List<BaseSuggestionModel> mResultCacheList,
            int selectMode) {
        // The engine info is resolved asynchronously before reporting
        ChainedPromise.of(fetchSearchResult())
                .subscribe(result -> reportBi(mResultCacheList, result));
    }

    /**
     * The lambda holds the caller's list reference, so statisticalForContent reads the list's
     * contents at the time engine info arrives, and only when that info is non-null.
     */
    private void reportBi(
            List<BaseSuggestionModel> mResultCacheList,
            Promise.Result result) {
        if (result == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo engineInfo =
                (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (engineInfo != null) {
            EventReporter.getInstance()
                    .reportEvent(
                            275,
                            new SearchReportKeys.SearchResultMetrics(
                                    engineInfo.getEngineName(),
                                    engineInfo.getEngineId(),
                                    null,
                                    null,
                                    statisticalForContent(mResultCacheList),
                                    null));
        }
    }
}

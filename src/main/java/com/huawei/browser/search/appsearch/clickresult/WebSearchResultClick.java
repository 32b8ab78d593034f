/*
 * Responds to a click on a plain web search suggestion: it reports the click with search engine
 * info, then loads the URL or searches the title. onClick stores the MainViewModel before
 * reporting, because statisticalForOA reads its channel id and the later asynchronous reportResult
 * reads its search origin.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.ChainedPromise;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.SearchSuggestionModel;
import com.huawei.browser.report.ModuleReporter;
import com.huawei.browser.report.SearchReportBuilder;
import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.hicloud.concurrent.Promise;

import java.util.List;

/**
 * 网页项的点击
 */
public class WebSearchResultClick extends BaseSearchResultClick<SearchSuggestionModel> {

    @Nullable
    private MainViewModel viewModel;

    public WebSearchResultClick(SearchSuggestionModel baseSuggestion) {
        super(baseSuggestion);
    }

    @Nullable
    private String getDisplayTitle() {
        // Empty for URL suggestions and when there is no suggestion, so only text suggestions send
        // a title in reports.
        return baseSuggestion == null ? "" :
                (baseSuggestion.isUrl() ? "" : baseSuggestion.getTitle());
    }

    /**
     * Runs when the async search engine lookup completes. A null result or null engine info sends
     * nothing, and a missing view model gives an empty origin.
     */
    private void reportResult(String matchKey, Promise.Result result) {
        // 上报使用
        if (result == null) {
            return;
        }
        SearchEngineManager.SearchEngineInfo info =
                (SearchEngineManager.SearchEngineInfo) result.getResult();
        if (info != null) {
            String origin = viewModel != null ? viewModel.searchOrigin : "";
            ModuleReporter.reportSearchClick(
                    SearchReportBuilder.create(new SearchReportInfo(matchKey, true), origin,
                    getDisplayTitle(), info));
        }
    }

    //直达搜索结果点击
    @Override
    public void onClick(UiChangeViewModel uiChangeViewModel, MainViewModel mainViewModel,
            SearchListener searchListener, View clickView, @Nullable ReportData reportData, int clickZone) {
        this.viewModel = mainViewModel;
        statisticalForOA(clickView, null, System.currentTimeMillis());
        //包含网址，查询网址，反之
        String query = baseSuggestion.isUrl()
                ? baseSuggestion.getUrl() : baseSuggestion.getTitle();
        String matchKey = "25";
        // A URL suggestion loads its URL and any other searches its title; the request carries the
        // same match key "25" used in reporting.
        searchListener.onLoadUrlOrSearch(query,
                this::addHistory, baseSuggestion.getParams(), matchKey, true);
    }

    @Override
    public void statisticalForOA(View clickView, @Nullable ReportData reportData, long timestamp) {
        // Without a view model the channel id passed to the engine report lookup is null.
        String usedChannelId = viewModel != null
                ? viewModel.getSearchChannelId("25") : null;
        String matchKey = "25";
        ChainedPromise.of(SearchEngineManager.getSearchEngineReportAsync(getDisplayTitle(),
           matchKey, usedChannelId)).subscribe(result -> reportResult(matchKey, result));

    }

    @Override
    public void statisticalForBI(@Nullable String keyword,
            List<BaseSuggestionModel> suggestions, int clickZone) {

    }
}

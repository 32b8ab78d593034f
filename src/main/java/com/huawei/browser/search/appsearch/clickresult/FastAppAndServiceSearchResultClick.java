/*
 * Handles a tap on a fast-app or service result card. onClick checks the suggestion and its
 * AppInfo, calls the inherited replaceMacrosUrl on the AppInfo, and then reports the click through
 * statisticalForOA, which also forwards the tap to the item view. After that it either launches
 * the fast app or opens the service's forward URL, and loads the intent URL in the search listener
 * when the redirect does not start. statisticalForBI is separate and reports event 274 with show
 * style 5 for fast-app cards and 4 otherwise.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.FastAppSuggestionModel;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.search.appsearch.widget.DirectSearchFastAppAndServiceItemView;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.hicloud.base.utils.ClassCastUtils;

import java.util.List;

import redirect.DirectSearchRedirectManager;

/**
 * fastApp & service search result click
 *
 */
public class FastAppAndServiceSearchResultClick extends BaseSearchResultClick<FastAppSuggestionModel> {
    private static final String TAG = "FastAppAndServiceSearchClick";

    public FastAppAndServiceSearchResultClick(FastAppSuggestionModel suggestion) {
        super(suggestion);
    }

    /**
     * The tap reaches the item view only when the cast to DirectSearchFastAppAndServiceItemView
     * gives a view; otherwise it is logged and dropped.
     */
    private void performFastAppItemClick(View itemView, long currentTime) {
        DirectSearchBaseView fastAppAndServiceItemView = ClassCastUtils.cast(itemView,
            DirectSearchFastAppAndServiceItemView.class);
        if (fastAppAndServiceItemView == null) {
            Logger.errorLog(TAG, "fastAppAndServiceItemView is null");
            return;
        }
        fastAppAndServiceItemView.onClick(currentTime);
    }

    /**
     * Launches only when the intent is a fast-view URL. The entity gets the intent twice, once
     * with browser mode appended and once raw, and is tagged with the direct-search scene.
     */
    private void startFastApp(@NonNull AppInfo appInfo) {
        String intent = appInfo.getIntent();
        if (!FastViewUtil.isFastViewUrl(intent)) {
            Logger.errorLog(TAG,"intent is not fastViewUrl");
            return;
        }
        final FastAppInfo entity = new FastAppInfo(appInfo.getName(),
            appInfo.getIcon(),
            FastViewUrlUtils.appendBrowserMode(intent),
            intent,
            FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
        FastViewUtil.startFastViewWithCheck(AppContextHolder.getAppContext(), entity, null);
    }

    /**
     * Response for click event.
     *
     * @param fromType ui change view model.
     * @param itemView click view container.
     * @param selectedPosition position of the selected view.
     */
    @Override
    public void onClick(UiChangeViewModel fromType, MainViewModel mainModel, SearchListener searchModel,
            View itemView, @Nullable ReportData reportData, int selectedPosition) {
        if (baseSuggestion == null) {
            Logger.errorLog(TAG, "suggestion is null!");
            return;
        }
        AppInfo appInfo = baseSuggestion.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null");
            return;
        }
        // Runs before reporting and launching, so both use the AppInfo as it stands after the
        // call.
        replaceMacrosUrl(appInfo);
        // Reporting comes before navigation and also performs the item view's own click handling.
        statisticalForOA(itemView, reportData, System.currentTimeMillis());
        // A card that is neither a fast-app nor a service card is reported but not opened.
        if (appInfo.isFastAppCard()) {
            startFastApp(appInfo);
        } else if (appInfo.isServiceCard()) {
            String url = appInfo.getForwardUrl();
            // The forward URL is tried first as a redirect; only when that returns false is the
            // intent loaded with the card title, and addHistory is given as the history action.
            if (!DirectSearchRedirectManager.getInstance().startActivityByUrl(url, fromType)) {
                searchModel.onLoadUrl(appInfo.getIntent(), baseSuggestion.getTitle(),
                        this::addHistory, null);
            }
        }
    }

    @Override
    public void statisticalForBI(@Nullable String searchKeyword, List<BaseSuggestionModel> items,
            int pressTarget) {
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        // Skip reporting when there is no current search engine
        if (SearchEngineManager.getCurrentSearchEngine() == null) {
            return;
        }
        // Style 5 marks a fast-app card and 4 any other card. The app ID is sent only for style 4
        // with a non-null AppInfo, so a fast-app card always reports a null app ID.
        int showStyle = baseSuggestion.isFastAppCard()?5:4;
        final String itemsSum = statisticalForContent(items);
        AppInfo appInfo = baseSuggestion.getAppInfo();
        String appId = null;
        if (appInfo != null && showStyle == 4) {
            appId = appInfo.getAppId();
        } else {
            Logger.warnLog(TAG, "appInfo is null");
        }
        EventReporter.getInstance().reportEvent(274,
                new SearchReportKeys.SearchResultMetrics(pressTarget, showStyle, baseSuggestion.getPackageName(), itemsSum,
                        "1", appId));
    }

    @Override
    public void statisticalForOA(View itemView, @Nullable ReportData reportData,
            long currentTime) {
        // Relies on baseSuggestion being non-null, which onClick checks before calling here.
        AppInfo appInfo = baseSuggestion.getAppInfo();
        DirectSearchReportUtils.reportNovelDetailClickWithFastApp(baseSuggestion.isFastAppCard(), appInfo, reportData, currentTime);
        performFastAppItemClick(itemView, currentTime);
    }
}

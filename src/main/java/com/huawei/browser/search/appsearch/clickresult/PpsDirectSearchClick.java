/*
 * Handles a click on an app-download ad suggestion. onClick first passes a click time to the item
 * view. It then opens the app if it is installed, or otherwise hands the click to the ad service.
 * Both ad paths attach a report-extra JSON built from reportData and the card info.
 * statisticalForBI sends event 274 with content type 1 and the card's app id.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppMarketSuggestionModel;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.widget.DirectSearchAppItemView;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.HuaweiDeviceStringUtils;
import com.huawei.browser.utils.UiUtils;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.util.List;

/**
 * 应用下载广告点击处理
 */
public class PpsDirectSearchClick extends BaseSearchResultClick<AppMarketSuggestionModel> {
    /**
     * Log tag
     */
    private static final String TAG = "PpsDirectSearchClick";

    public PpsDirectSearchClick(AppMarketSuggestionModel baseSuggestion) {
        super(baseSuggestion);
    }

    /**
     * 已安装则打开应用，否则触发广告点击
     */
    private void triggerAdClick(AppMarketSuggestionModel suggestionModel,
            @Nullable ReportData reportData) {
        String packageName = suggestionModel.getPackageName();
        boolean installState = suggestionModel.isPackageInstalled();
        Context appContext = AppContextHolder.getAppContext();
        // The install state comes from the suggestion model as stored, not from a fresh package
        // check at click time.
        if (installState) {
            String appContextPackageName = appContext.getPackageName();
            if (appContextPackageName.equals(packageName)) {
                // 当前点击广告如果是本应用自己，则直接提示用户正在使用本应用
                ToastUtils.toastShortMsg(appContext,
                        HuaweiDeviceStringUtils.getDeviceString(R.string.Using_the_huawei_browser_2));
            } else {
                // Sends browser event 428 with the package name, asks the ad handler to open the
                // app by its PPS unique id from the current activity, then hides that activity's
                // keyboard.
                BrowserDispatcher.getInstance().send(428, suggestionModel.getPackageName());
                AdService.instance().getAdHandler().openApp(
                        BrowserActivityManager.getInstance().getCurrentActivity(),
                        suggestionModel.getPpsUniqueId(),
                        buildReportExtra(suggestionModel, reportData));
                UiUtils.hideKeyboardForActivity(
                        BrowserActivityManager.getInstance().getCurrentActivity());
            }
        } else {
            Logger.infoLog(TAG, "triggerClick");
            // Reads the id from baseSuggestion rather than the suggestionModel argument. onClick
            // passes baseSuggestion itself, so both refer to the same model.
            AdService.instance().getAdHandler().triggerClick(
                    BrowserActivityManager.getInstance().getCurrentActivity(),
                    baseSuggestion.getPpsUniqueId(),
                    buildReportExtra(suggestionModel, reportData));
        }
    }

    /**
     * 创建Rpt参数
     *
     * @param suggestionModel 广告对应的suggestion信息
     */
    @Nullable
    private String buildReportExtra(@NonNull AppMarketSuggestionModel suggestionModel,
            @Nullable ReportData reportData) {
        return DirectSearchReportUtils.buildReportExtJson(reportData, "0",
                null, suggestionModel.getCardInfo());
    }

    /**
     * Package-private. Passes the click time, which may be -1, to the item view. If the cast
     * yields null, it only logs an error.
     */
    void clickAppItem(View itemView, long clickTime) {
        DirectSearchAppItemView directSearchAppItem =
                (DirectSearchAppItemView) ClassCastUtils.cast(itemView, DirectSearchAppItemView.class);
        if (directSearchAppItem == null) {
            Logger.errorLog(TAG, "appItemView is null");
            return;
        }
        directSearchAppItem.onClick(clickTime);
    }

    @Override
    public void onClick(final UiChangeViewModel fragmentViewModel,
            final MainViewModel mainViewModel, SearchListener searchListener, View view,
            @Nullable ReportData reportData, int clickZone) {
        Logger.infoLog(TAG, "onClick ");
        if (baseSuggestion == null) {
            Logger.errorLog(TAG, "onClick suggestion is null!");
            return;
        }
        // A clickZone of 0 gives -1L, while any other zone, such as 2, gives the current time in
        // milliseconds.
        final long beginClickTime = clickZone == 0
                ? -1L : System.currentTimeMillis();
        // Runs before the ad action, so the item view is notified even if the ad handler then
        // opens another app.
        statisticalForOA(view, reportData, beginClickTime);
        triggerAdClick(baseSuggestion, reportData);
    }

    @Override
    public void statisticalForOA(final View view, @Nullable final ReportData reportData,
            final long beginClickTime) {
        // Here the OA step only forwards to clickAppItem; reportData is not used.
        clickAppItem(view, beginClickTime);
    }

    @Override
    public void statisticalForBI(@Nullable String searchWord,
            List<BaseSuggestionModel> realSuggestionList, int clickZone) {
        if (searchWord == null || TextUtils.isEmpty(searchWord)) {
            return;
        }
        // No BI event is sent when no search engine is currently set.
        if (SearchEngineManager.getCurrentSearchEngine() == null) {
            return;
        }
        final String listId = statisticalForContent(realSuggestionList);
        final String inputType = "1";
        // appId stays null when the card has no AppInfo, and the event is still reported.
        final AppInfo appInfo = baseSuggestion.getCardInfo().getAppInfo();
        String appId = null;
        if (appInfo != null) {
            appId = appInfo.getAppId();
        } else {
            Logger.warnLog(TAG, "appInfo is null");
        }
        EventReporter.getInstance().reportEvent(274,
                new SearchReportKeys.SearchResultMetrics(clickZone, 1,
                        baseSuggestion.getPackageName(), listId, inputType, appId));
    }
}

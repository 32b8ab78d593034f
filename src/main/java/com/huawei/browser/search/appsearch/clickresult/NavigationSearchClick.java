/*
 * Turns a click on a navigation suggestion card, or on one of its buttons, into a JumpParam and
 * runs it through a chain of URL handlers. A whole-card click (onClick) first passes the click
 * time to the item view and copies the suggestion's traffic trace info into reportData. It then
 * calls jumpToApp with a listener that reports the click only when a handler signals a successful
 * load. jumpToApp and onButtonClick both choose link types in the same way and hand them to
 * dispatchJump. dispatchJump appends one handler per known type behind a SearchEmptyHandler head
 * and starts the chain. The BI methods send event 274 with content type 6 and input type "1".
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.jump.data.AppUrlInfo;
import com.huawei.browser.jump.data.FastAppUrlInfo;
import com.huawei.browser.jump.data.H5UrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.data.WebUrlInfo;
import com.huawei.browser.jump.handler.AppUrlHandler;
import com.huawei.browser.jump.handler.BaseUrlHandler;
import com.huawei.browser.jump.handler.FastAppUrlHandler;
import com.huawei.browser.jump.handler.H5UrlHandler;
import com.huawei.browser.jump.handler.SearchEmptyHandler;
import com.huawei.browser.jump.handler.WebPageUrlHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.AppNavigationSuggestionModel;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.appsearch.clickresult.jump.SearchUrlHandlerListener;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.widget.DirectNavigationItemView;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;
import java.util.List;

public class NavigationSearchClick extends BaseSearchResultClick<AppNavigationSuggestionModel> {
    /**
     * Log tag
     */
    private static final String TAG = "NavigationSearchClick";

    /**
     * 第一个按钮索引，从0开始计数
     */
    public static final int BUTTON_INDEX_0 = 0;

    /**
     * 第二个按钮索引，从0开始计数
     */
    public static final int BUTTON_INDEX_1 = 1;

    /**
     * 第三个按钮索引，从0开始计数
     */
    public static final int BUTTON_INDEX_2 = 2;

    /**
     * 第四个按钮索引，从0开始计数
     */
    public static final int BUTTON_INDEX_3 = 3;


    public NavigationSearchClick(AppNavigationSuggestionModel baseSuggestion) {
        super(baseSuggestion);
    }

    /**
     * Passes the shared click time to the card view. If the cast yields null, only an error is
     * logged, and onClick still goes on to the jump.
     */
    private void handleItemClick(View itemView, long clickTime) {
        DirectNavigationItemView navigationItemView =
                ClassCastUtils.cast(itemView, DirectNavigationItemView.class);
        if (navigationItemView == null) {
            Logger.errorLog(TAG, "navigationItemView is null");
            return;
        }
        navigationItemView.onClick(clickTime);
    }

    /**
     * Wraps reportListener so that a handler's report of a matched URL and page type reaches the
     * listener as the matched URL plus this card's AppInfo. The same AppInfo instance is captured,
     * so the report sees whatever jumpToApp did to it before dispatching.
     */
    private JumpHandlerContext buildJumpContext(@Nullable SearchListener searchListener,
            @NonNull AppInfo appInfo, @NonNull SearchUrlHandlerListener reportListener) {
        return new JumpHandlerContext.Builder().setSearchListener(searchListener)
                .setReportListener((matchUrl, pageType) -> notifyLoadSuccess(
                        reportListener, appInfo, matchUrl, pageType)).build();
    }

    /**
     * Fills all four URL slots from the card's AppInfo, so whichever handler the chain runs finds
     * its data already set. The web slot takes the AppInfo intent rather than a separate web URL,
     * and the app name serves as the title for both the H5 and web slots.
     */
    @NonNull
    private JumpParam buildAppJumpParam(@NonNull AppInfo appInfo) {
        JumpParam jumpParam = new JumpParam();

        // h5UrlInfo
        H5UrlInfo h5UrlInfo = new H5UrlInfo(
                appInfo.getH5Url(),
                appInfo.getPageType(),
                0,
                FromType.FROM_DIRECT_SEARCH);
        h5UrlInfo.setTitle(appInfo.getName());
        jumpParam.setH5UrlInfo(h5UrlInfo);

        // webUrlInfo
        WebUrlInfo webUrlInfo = new WebUrlInfo(appInfo.getIntent(), appInfo.getName());
        jumpParam.setWebUrlInfo(webUrlInfo);

        // appUrlInfo
        AppUrlInfo appUrlInfo = new AppUrlInfo(appInfo.getForwardUrl());
        jumpParam.setAppUrlInfo(appUrlInfo);

        // fastAppUrlInfo
        FastAppUrlInfo fastAppUrlInfo = new FastAppUrlInfo(
                appInfo.getFastAppUrl(),
                FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
        jumpParam.setFastAppUrlInfo(fastAppUrlInfo);

        return jumpParam;
    }

    /**
     * Builds the same four slots from one button instead of the card. When isSupportCreative is
     * false, the web slot falls back to the button's H5 URL, so the H5 and web slots then carry
     * the same address.
     */
    @NonNull
    private JumpParam buildButtonJumpParam(@NonNull ButtonInfo buttonInfo,
            @Nullable String title, boolean isSupportCreative) {
        JumpParam jumpParam = new JumpParam();

        // h5UrlInfo
        H5UrlInfo h5UrlInfo = new H5UrlInfo(
                buttonInfo.getButtonH5Url(),
                buttonInfo.getPageType(),
                0,
                FromType.FROM_DIRECT_SEARCH);
        h5UrlInfo.setTitle(title);
        jumpParam.setH5UrlInfo(h5UrlInfo);

        // webUrlInfo, use buttonWebUrl only with creative support
        WebUrlInfo webUrlInfo =
                new WebUrlInfo(isSupportCreative ? buttonInfo.getButtonWebUrl() : buttonInfo.getButtonH5Url(),
                        title);
        jumpParam.setWebUrlInfo(webUrlInfo);

        // appUrlInfo
        AppUrlInfo appUrlInfo = new AppUrlInfo(buttonInfo.getButtonAppUrl());
        jumpParam.setAppUrlInfo(appUrlInfo);

        // fastAppUrlInfo
        FastAppUrlInfo fastAppUrlInfo = new FastAppUrlInfo(
                buttonInfo.getButtonFastappUrl(),
                FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
        jumpParam.setFastAppUrlInfo(fastAppUrlInfo);

        return jumpParam;
    }

    /**
     * pageType is accepted to match the report callback's shape but is not forwarded to the
     * listener.
     */
    private static void notifyLoadSuccess(SearchUrlHandlerListener listener,
            AppInfo info, String matchUrl, String pageType) {
        listener.onLoadSuccess(matchUrl, info);
    }

    /**
     * 按钮点击
     */
    public void onButtonClick(@NonNull SearchListener searchListener,
            int buttonIndex, @NonNull SearchUrlHandlerListener reportListener) {
        // Every guard below returns silently after logging, so an invalid button click produces no
        // jump and no report.
        if (baseSuggestion == null) {
            Logger.errorLog(TAG, "suggestion is null!");
            return;
        }

        AppInfo appInfo = baseSuggestion.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null");
            return;
        }

        // Only indexes 0 to 3 pass. For example, index 4 is rejected here even when the list holds
        // five buttons.
        if (buttonIndex < BUTTON_INDEX_0 || buttonIndex > BUTTON_INDEX_3) {
            Logger.warnLog(TAG, "error btnIndex");
            return;
        }

        final List<ButtonInfo> buttonInfoList = baseSuggestion.getButtonInfoList();
        // size() - 1 < buttonIndex rejects an index past the end of the list. With two buttons,
        // size() - 1 is 1, so index 2 returns here before get() could throw
        // IndexOutOfBoundsException.
        if (buttonInfoList == null || ListUtil.isEmpty(buttonInfoList)
                || buttonInfoList.size() - 1 < buttonIndex) {
            Logger.warnLog(TAG, "buttonInfoList is invalid");
            return;
        }

        final ButtonInfo buttonInfo = buttonInfoList.get(buttonIndex);
        if (buttonInfo == null) {
            Logger.warnLog(TAG, "ButtonInfo is null");
            return;
        }

        final List<String> linkTypeList;
        // With product creative, the button's server-given link types decide which handlers are
        // appended and in what order. Otherwise the fixed list APP, QUICKAPP, WEB is used, and it
        // never adds an H5 handler.
        if (baseSuggestion.isSupportProductCreative()) {
            linkTypeList = buttonInfo.getLinkTypeList();
        } else {
            linkTypeList = Arrays.asList("APP", "QUICKAPP", "WEB");
        }
        final JumpHandlerContext jumpHandlerContext = buildJumpContext(searchListener,
                appInfo, reportListener);
        // The card's app name, not a button label, becomes the title for the H5 and web slots.
        final JumpParam jumpParam = buildButtonJumpParam(buttonInfo,
                appInfo.getName(), baseSuggestion.isSupportProductCreative());
        dispatchJump(jumpHandlerContext, jumpParam, linkTypeList);
    }

    /**
     * 点击卡片跳转到对应页面
     */
    public void jumpToApp(@NonNull SearchListener searchListener,
            @NonNull SearchUrlHandlerListener reportListener) {
        BaseSuggestionModel suggestionModel = this.baseSuggestion;
        if (suggestionModel == null) {
            Logger.errorLog(TAG, "suggestion is null!");
            return;
        }

        // The cast matches the suggestion type this class is parameterized with.
        AppInfo appInfo = ((AppNavigationSuggestionModel) suggestionModel).getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null");
            return;
        }
        // URL macros are replaced only for links without product creative
        if (!suggestionModel.isSupportProductCreative()) {
            replaceMacrosUrl(appInfo);
        }

        // Same rule as in onButtonClick, but the link types come from AppInfo. If the server sends
        // no list, dispatchJump returns without any jump or report.
        final List<String> linkTypeList;
        if (baseSuggestion.isSupportProductCreative()) {
            linkTypeList = appInfo.getLinkTypeList();
        } else {
            linkTypeList = Arrays.asList("APP", "QUICKAPP", "WEB");
        }
        final JumpHandlerContext jumpHandlerContext = buildJumpContext(searchListener,
                appInfo, reportListener);
        // Built after the macro step, so any change that step makes to appInfo is what gets copied
        // into the param.
        final JumpParam jumpParam = buildAppJumpParam(appInfo);
        dispatchJump(jumpHandlerContext, jumpParam, linkTypeList);
    }

    /**
     * 按链接类型组装处理链并跳转
     *
     * @param jumpHandlerContext jumpHandlerContext
     * @param jumpParam jumpParam
     * @param linkTypeList linkTypeList
     */
    public void dispatchJump(@NonNull JumpHandlerContext jumpHandlerContext,
            @NonNull JumpParam jumpParam, @Nullable List<String> linkTypeList) {
        // A null or empty list stops here, so neither a jump nor the load-success report happens.
        if (linkTypeList == null || ListUtil.isEmpty(linkTypeList)) {
            Logger.infoLog(TAG, "linkTypeList is empty");
            return;
        }
        // The empty head handler gives handle() a fixed starting point even if every link type is
        // skipped. Handlers are appended in list order, so ["WEB", "APP"] appends the web handler
        // first. A repeated type appends a second handler of that kind.
        final BaseUrlHandler headHandler = new SearchEmptyHandler();
        for (String linkType : linkTypeList) {
            if (StringUtils.isEmpty(linkType)) {
                Logger.infoLog(TAG, "linkType is empty");
                continue;
            }
            switch (linkType) {
                case "APP":
                    // build appUrlHandler
                    final BaseUrlHandler urlHandlerChain = new AppUrlHandler();
                    headHandler.append(urlHandlerChain);
                    break;
                case "QUICKAPP":
                    // build fastAPPUrlHandler
                    final BaseUrlHandler fastAPPUrlHandler = new FastAppUrlHandler();
                    headHandler.append(fastAPPUrlHandler);
                    break;
                case "H5":
                    // build H5UrlHandler
                    final BaseUrlHandler h5UrlHandler = new H5UrlHandler();
                    headHandler.append(h5UrlHandler);
                    break;
                case "WEB":
                    // build webPageUrlHandler
                    final BaseUrlHandler webPageUrlHandler = new WebPageUrlHandler();
                    headHandler.append(webPageUrlHandler);
                    break;
                default:
                    // Unknown types and, above, empty entries are skipped without stopping the
                    // loop.
                    Logger.infoLog(TAG, "unknown linkType is found: " + linkType);
                    break;
            }
        }
        Logger.infoLog(TAG, "NavigationCard click and jump");
        // Runs even when only the head handler is present.
        headHandler.handle(jumpHandlerContext, jumpParam);
    }

    /**
     * 按钮点击上报BI
     */
    public void statisticalForButtonBI(@Nullable String searchWord,
            List<BaseSuggestionModel> realSuggestionList, int clickZone, int buttonIndex,
            @Nullable String appId) {
        // Returns on a null or empty search word, so nothing is reported.
        if (searchWord == null || TextUtils.isEmpty(searchWord)) {
            return;
        }
        final String listId = statisticalForContent(realSuggestionList);
        // The button position is sent one-based: buttonIndex 0 is reported as 1. The report uses
        // the same event and content type as statisticalForBI but also carries the button
        // position.
        EventReporter.getInstance().reportEvent(274,
                new SearchReportKeys.SearchResultMetrics(clickZone, 6, baseSuggestion.getPackageName(),
                        listId, "1", buttonIndex + 1, appId));
    }

    @Override
    public void onClick(@NonNull final UiChangeViewModel fragmentViewModel,
            final MainViewModel mainViewModel, SearchListener searchListener,
            final View itemView, @Nullable ReportData reportData, int clickZone) {
        // Captured once so the item view and the later click report carry the same timestamp.
        final long clickTime = System.currentTimeMillis();
        handleItemClick(itemView, clickTime);

        // Copied before jumpToApp, so the report built on load success already holds the trace
        // info.
        if (reportData != null && this.baseSuggestion != null) {
            reportData.setTrafficTraceInfo(this.baseSuggestion.getTrafficTraceInfo());
        }

        // reportData may be null and is passed unchanged to reportClick. The report fires only
        // through the jump chain's success callback, not directly here.
        jumpToApp(searchListener, (matchUrl, appInfo) -> reportClick(
                reportData, clickTime, matchUrl, appInfo));
    }

    private static void reportClick(ReportData reportData, long clickTime, String matchUrl,
            AppInfo appInfo) {
        DirectSearchReportUtils.reportNavigationCardClick(matchUrl, appInfo, reportData, clickTime);
    }

    @Override
    public void statisticalForOA(final View view, final ReportData reportData,
            final long clickTime) {
        // No OA report is sent from this method. Click reporting for this card goes through the
        // load-success listener set up in onClick.
        Logger.warnLog(TAG, "use clickFromCard instead");
    }

    @Override
    public void statisticalForBI(@Nullable String searchWord,
            List<BaseSuggestionModel> realSuggestionList, int clickZone) {
        // A missing AppInfo leaves appId null, but the event is still sent.
        if (TextUtils.isEmpty(searchWord)) {
            return;
        }
        final String listId = statisticalForContent(realSuggestionList);
        final AppInfo appInfo = baseSuggestion.getAppInfo();
        String appId = null;
        if (appInfo != null) {
            appId = appInfo.getAppId();
        } else {
            Logger.warnLog(TAG, "appInfo is null");
        }

        // 统计直达导航卡点击数
        EventReporter.getInstance().reportEvent(274,
                new SearchReportKeys.SearchResultMetrics(clickZone, 6, baseSuggestion.getPackageName(), listId,
                        "1", appId));
    }
}

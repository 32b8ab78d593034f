/*
 * Turns taps on top-website result cards into a chain of URL handlers. onClick, for the card body,
 * and onOpenButtonClick, for its open button, both fill a JumpParam with candidate URLs.
 * handleLinkTypes then appends one handler per link type after a SearchEmptyHandler, in list
 * order, and runs the chain. Without product creative the list is fixed to APP then WEB and only
 * app and web URLs are set; with it, the blank-area or open ButtonInfo gives the list and all four
 * URL kinds. statisticalForOA reports the click with the URL the card would open and forwards the
 * tap to the item view, and statisticalForBI reports event 274 with show style 0.
 */
package com.huawei.browser.search.appsearch.clickresult;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.SearchHistory;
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
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.model.LinkType;
import com.huawei.browser.model.WebsiteSuggestionModel;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.appsearch.clickresult.jump.SearchUrlHandlerListener;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.widget.DirectSearchBaseView;
import com.huawei.browser.search.appsearch.widget.DirectSearchWebItemView;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action1;

import java.util.Arrays;
import java.util.List;

import redirect.DirectSearchRedirectManager;

/**
 * TopWebSite search result click
 *
 */
public class TopWebSiteSearchResultClick extends BaseSearchResultClick<WebsiteSuggestionModel> {
    private static final String TAG = "TopWebSiteSearchClick";

    public TopWebSiteSearchResultClick(WebsiteSuggestionModel suggestion) {
        super(suggestion);
    }

    /**
     * The URL is chosen by the LinkType, which reads the matching field of the ButtonInfo.
     */
    private static String getLinkUrl(ButtonInfo buttonInfo, LinkType linkType) {
        return linkType.getUrl(buttonInfo);
    }

    /**
     * All four URL kinds are filled whatever the link-type list says, since the handler chain
     * built later decides which ones are used. The H5 info uses the button's page type, a fixed 0
     * and the direct-search from-type, and the card title goes to both the H5 and the web info.
     */
    private void fillJumpParam(@NonNull ButtonInfo buttonInfo, @NonNull JumpParam jumpParam) {
        H5UrlInfo h5UrlInfo =
                new H5UrlInfo(buttonInfo.getButtonH5Url(), buttonInfo.getPageType(), 0,
                        FromType.FROM_DIRECT_SEARCH);
        h5UrlInfo.setTitle(baseSuggestion.getTitle());
        jumpParam.setH5UrlInfo(h5UrlInfo);
        jumpParam.setAppUrlInfo(new AppUrlInfo(buttonInfo.getButtonAppUrl()));
        jumpParam.setWebUrlInfo(new WebUrlInfo(buttonInfo.getButtonWebUrl(), baseSuggestion.getTitle()));
        jumpParam.setFastAppUrlInfo(new FastAppUrlInfo(buttonInfo.getButtonFastappUrl(),
                FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH));
    }

    /**
     * The jumped URL is ignored; only the loaded URL and the card's AppInfo reach the listener.
     */
    private static void notifyLoadSuccess(SearchUrlHandlerListener searchUrlHandlerListener,
            AppInfo appInfo, String loadedUrl, String jumpedUrl) {
        searchUrlHandlerListener.onLoadSuccess(loadedUrl, appInfo);
    }

    void performWebItemClick(View itemView, long currentTime) {
        DirectSearchBaseView webItemView = ClassCastUtils.cast(itemView, DirectSearchWebItemView.class);
        if (webItemView == null) {
            Logger.errorLog(TAG, "webItemView is null");
            return;
        }
        webItemView.onClick(currentTime);
    }

    /**
     * Prefers the forward URL when the redirect manager accepts it as a schema URL; otherwise it
     * uses the intent, or the card title when the intent is empty. For example, with an empty
     * intent, title "News" and a forward URL that is not available, the result is "News".
     */
    @Nullable
    public String getJumpUrl(@NonNull AppInfo appInfo) {
        String forwardUrl = appInfo.getForwardUrl();
        String jumpUrl = TextUtils.isEmpty(appInfo.getIntent()) ? baseSuggestion.getTitle() : appInfo.getIntent();
        if (!DirectSearchRedirectManager.getInstance().isSchemaUrlAvailable(forwardUrl)) {
            return jumpUrl;
        }
        return forwardUrl;
    }

    /**
     * Maps each link-type string to a LinkType in list order and returns the first non-empty URL
     * the button has for it, or the card title when none has one. For example, ["APP", "WEB"] with
     * an empty app URL and a set web URL gives the web URL. It returns null only for a null button
     * or an empty list.
     */
    @Nullable
    public String getButtonJumpUrl(@Nullable ButtonInfo buttonInfo) {
        if (buttonInfo == null) {
            Logger.infoLog(TAG, "buttonInfo is null");
            return null;
        }
        List<String> linkTypeList = buttonInfo.getLinkTypeList();
        if (linkTypeList == null || ListUtil.isEmpty(linkTypeList)) {
            Logger.infoLog(TAG, "linkTypeList is null");
            return null;
        }
        return linkTypeList.stream()
                .map(LinkType::of)
                .map(linkType -> getLinkUrl(buttonInfo, linkType))
                .filter(StringUtils::isNotEmpty)
                .findFirst()
                .orElse(baseSuggestion.getTitle());
    }

    /**
     * A null or empty list returns before any handler runs.
     */
    public void handleLinkTypes(@NonNull JumpHandlerContext jumpHandlerContext,
            @NonNull JumpParam jumpParam, @Nullable List<String> linkTypeList) {
        if (linkTypeList == null || ListUtil.isEmpty(linkTypeList)) {
            Logger.infoLog(TAG, "linkTypeList is empty");
            return;
        }
        // Handlers are appended in list order after the empty head, so the list order is the order
        // in which jumps are tried. A duplicate type is appended twice, and empty or unknown types
        // are skipped; when every type is skipped, the chain still runs with only the empty head.
        BaseUrlHandler emptyHandler = new SearchEmptyHandler();
        for (String linkType : linkTypeList) {
            if (StringUtils.isEmpty(linkType)) {
                Logger.infoLog(TAG, "linkType is empty");
                continue;
            }
            // Matching is exact and case-sensitive, so "web" counts as an unknown type.
            switch (linkType) {
                case "H5":
                    emptyHandler.append(new H5UrlHandler());
                    break;
                case "APP":
                    emptyHandler.append(new AppUrlHandler());
                    break;
                case "WEB":
                    emptyHandler.append(new WebPageUrlHandler());
                    break;
                case "QUICKAPP":
                    emptyHandler.append(new FastAppUrlHandler());
                    break;
                default:
                    Logger.infoLog(TAG, "unknown linkType is found: " + linkType);
                    break;
            }
        }
        Logger.infoLog(TAG, "TopWebSiteCard click and jump");
        emptyHandler.handle(jumpHandlerContext, jumpParam);
    }

    /**
     * onOpenBtnClick
     *
     * @param fromType from type
     * @param recordHistoryAction action
     * @param searchUrlHandlerListener Load success listener
     */
    public void onOpenButtonClick(@NonNull SearchListener fromType,
            @Nullable Action1<SearchHistory> recordHistoryAction,
            @NonNull SearchUrlHandlerListener searchUrlHandlerListener) {
        Logger.infoLog(TAG, "onOpenBtnClick begin");
        if (baseSuggestion == null) {
            Logger.errorLog(TAG, "baseSuggestion is null");
            return;
        }
        AppInfo appInfo = baseSuggestion.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null");
            return;
        }
        // The report listener sends each successful load to the caller's listener together with
        // this card's AppInfo.
        JumpHandlerContext jumpHandlerContext = new JumpHandlerContext.Builder()
                .setSearchListener(fromType)
                .setReportListener((loadedUrl, jumpedUrl) ->
                        notifyLoadSuccess(searchUrlHandlerListener, appInfo, loadedUrl, jumpedUrl))
                .build();

        JumpParam jumpParam = new JumpParam();
        List<String> linkTypeList;
        // Without product creative, the open button uses the second URL for the app jump and the
        // download URL for the web jump, which differ from the forward URL and intent that a tap
        // on the card body uses.
        if (!baseSuggestion.isSupportProductCreative()) {
            jumpParam.setAppUrlInfo(new AppUrlInfo(appInfo.getSecondUrl()));
            jumpParam.setWebUrlInfo(new WebUrlInfo(appInfo.getDownUrl(),
                    baseSuggestion.getTitle()));
            linkTypeList = Arrays.asList("APP", "WEB");
        } else {
            ButtonInfo buttonInfo = baseSuggestion.getOpenButtonInfo();
            // With product creative and no open-button info, the click does nothing.
            if (buttonInfo == null) {
                Logger.infoLog(TAG, "onOpenBtnClick buttonInfo is null");
                return;
            }
            fillJumpParam(buttonInfo, jumpParam);
            linkTypeList = buttonInfo.getLinkTypeList();
        }
        handleLinkTypes(jumpHandlerContext, jumpParam, linkTypeList);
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
            Logger.infoLog(TAG, "appInfo is null");
            return;
        }
        // Macros are replaced only when product creative is off, the case that jumps through
        // AppInfo URLs.
        boolean isSupportProductCreative = baseSuggestion.isSupportProductCreative();
        if (!isSupportProductCreative) {
            replaceMacrosUrl(appInfo);
        }
        // The click is reported and forwarded to the item view before any jump starts.
        statisticalForOA(itemView, reportData, System.currentTimeMillis());
        // Unlike onOpenButtonClick, no report listener is set here, so successful loads are not
        // sent to a listener.
        JumpHandlerContext jumpHandlerContext = new JumpHandlerContext.Builder().setSearchListener(searchModel).build();
        JumpParam jumpParam = new JumpParam();
        List<String> linkTypeList;
        if (!isSupportProductCreative) {
            jumpParam.setAppUrlInfo(new AppUrlInfo(appInfo.getForwardUrl()));
            jumpParam.setWebUrlInfo(new WebUrlInfo(appInfo.getIntent(), baseSuggestion.getTitle()));
            linkTypeList = Arrays.asList("APP", "WEB");
        } else {
            // With product creative and no blank-area info, the click is reported but not opened.
            ButtonInfo buttonInfo = baseSuggestion.getBlankAreaInfo();
            if (buttonInfo == null) {
                Logger.infoLog(TAG, "onClick buttonInfo is null");
                return;
            }
            fillJumpParam(buttonInfo, jumpParam);
            linkTypeList = buttonInfo.getLinkTypeList();
        }
        handleLinkTypes(jumpHandlerContext, jumpParam, linkTypeList);
    }

    @Override
    public void statisticalForBI(@Nullable String searchKeyword, List<BaseSuggestionModel> items,
            int pressTarget) {
        if (searchKeyword == null || TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        // Skip reporting when there is no current search engine
        if (SearchEngineManager.getCurrentSearchEngine() == null) {
            return;
        }
        final String itemsSum = statisticalForContent(items);
        AppInfo appInfo = baseSuggestion.getAppInfo();
        final String appId;
        if (appInfo != null) {
            appId = appInfo.getAppId();
        } else {
            Logger.warnLog(TAG, "appInfo is null");
            appId = null;
        }
        // Show style 0 marks this card type; the "1" and the app ID, null when there is no
        // AppInfo, go into the metrics as they are.
        EventReporter.getInstance().reportEvent(274,
                new SearchReportKeys.SearchResultMetrics(pressTarget, 0, baseSuggestion.getPackageName(), itemsSum,
                        "1", appId));
    }

    /**
     * for OA data report.
     *
     * @param itemView click item view
     * @param currentTime click item time stamp
     */
    @Override
    public void statisticalForOA(View itemView, @Nullable ReportData reportData,
            long currentTime) {
        AppInfo appInfo = baseSuggestion.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null");
            return;
        }
        // With product creative the reported URL comes from the blank-area button's link types,
        // and otherwise from getJumpUrl, so the report uses the same source that onClick opens.
        String jumpUrl =
                baseSuggestion.isSupportProductCreative() ? getButtonJumpUrl(baseSuggestion.getBlankAreaInfo()) : getJumpUrl(appInfo);
        DirectSearchReportUtils.reportTop1000Click(jumpUrl, appInfo, reportData, currentTime, "8");
        performWebItemClick(itemView, currentTime);
    }
}

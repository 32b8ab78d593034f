/*
 * Handles a click on a novel-reading direct card. onClick runs the macro step on the card's
 * AppInfo and reports the click. Creative cards report through the novel product reporter, and
 * other cards report a novel detail click. It then notifies the item view. After that, creative
 * cards jump through a handler chain built from the button's link types, and other cards open the
 * AppInfo intent as a fast view. Each JumpParam slot is filled only for link types present in the
 * list. statisticalForBI sends event 274 with content type 3 and no app id.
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
import com.huawei.browser.model.AppSuggestion;
import com.huawei.browser.model.BaseSuggestionModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.search.appsearch.utils.NovelProductReportUtils;
import com.huawei.browser.search.appsearch.utils.ReportData;
import com.huawei.browser.search.appsearch.widget.DirectSearchNovelItemView;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.common.base.utils.FastViewUtil;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

/**
 * 阅读小说直达卡片点击处理
 */
public class ReadNovelDirectSearchClick extends BaseSearchResultClick<AppSuggestion> {
    /**
     * Log tag
     */
    private static final String TAG = "ReadNovelDirectSearchClick";

    public ReadNovelDirectSearchClick(AppSuggestion baseSuggestion) {
        super(baseSuggestion);
    }

    /**
     * Passes the click time to the novel item view. If the cast yields null, it only logs an
     * error.
     */
    private void clickNovelItem(View itemView, long clickTime) {
        DirectSearchNovelItemView directSearchNovelItem =
                (DirectSearchNovelItemView) ClassCastUtils.cast(itemView, DirectSearchNovelItemView.class);
        if (directSearchNovelItem == null) {
            Logger.errorLog(TAG, "novelItemView is null");
            return;
        }
        directSearchNovelItem.onClick(clickTime);
    }

    /**
     * Does nothing beyond logging when AppInfo is missing or its intent is not a fast-view URL.
     */
    private void openFastView(@NonNull AppSuggestion suggestion) {
        final AppInfo appInfo = suggestion.getAppInfo();
        if (appInfo == null) {
            Logger.errorLog(TAG, "appInfo is null");
            return;
        }
        String intent = appInfo.getIntent();
        if (!FastViewUtil.isFastViewUrl(intent)) {
            Logger.errorLog(TAG, "intent is not fastViewUrl");
            return;
        }
        // The URL with browser mode appended and the unmodified intent are both handed to
        // FastAppInfo.
        final String url = FastViewUrlUtils.appendBrowserMode(intent);
        final FastAppInfo fastAppInfo = new FastAppInfo(url, intent,
                FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
        FastViewUtil.startFastViewWithCheck(AppContextHolder.getAppContext(), fastAppInfo, null);
    }

    public void jumpNovelWithCreative(@Nullable SearchListener searchListener,
            @NonNull AppSuggestion suggestion) {
        // A null listener aborts before the button or link types are read.
        if (searchListener == null) {
            Logger.errorLog(TAG, "searchListener is null");
            return;
        }
        // No report listener is set, so this path has no load-success callback, unlike the
        // navigation card.
        final JumpHandlerContext jumpHandlerContext = new JumpHandlerContext.Builder().setSearchListener(searchListener).build();
        ButtonInfo buttonInfo = suggestion.getButtonInfo();
        if (buttonInfo == null) {
            Logger.errorLog(TAG, "openInfo is null");
            return;
        }
        List<String> linkTypeList = buttonInfo.getLinkTypeList();
        if (linkTypeList == null || ListUtil.isEmpty(linkTypeList)) {
            Logger.infoLog(TAG, "linkTypeList is empty");
            return;
        }
        // Slots for link types that are absent from the list stay as new JumpParam() leaves them.
        JumpParam jumpParam = new JumpParam();
        BaseUrlHandler headHandler = new SearchEmptyHandler();
        for (String linkType : linkTypeList) {
            if (StringUtils.isEmpty(linkType)) {
                Logger.infoLog(TAG, "linkType is empty");
                continue;
            }
            switch (linkType) {
                // When productCreative is null, continue moves the for loop to the next link type.
                // No H5 handler is appended and the H5 slot is left unset.
                case "H5":
                    ProductCreative productCreative = suggestion.getProductCreative();
                    if (productCreative == null) {
                        Logger.infoLog(TAG, "productCreative is null");
                        continue;
                    }
                    // The skeleton type is derived from the creative's feeds card info. The page
                    // type is passed as null.
                    H5UrlInfo h5UrlInfo = new H5UrlInfo(buttonInfo.getButtonH5Url(), null, H5UrlHandler.getSkeletonType(productCreative.getFeedsCardInfo()), FromType.FROM_DIRECT_SEARCH);
                    h5UrlInfo.setFeedsCardInfo(productCreative.getFeedsCardInfo());
                    h5UrlInfo.setMonitorObj(productCreative.getMonitorObj());
                    h5UrlInfo.setReturnTargetList(productCreative.getReturnTargetList());
                    h5UrlInfo.setTrafficTraceInfo(productCreative.getTrafficTraceInfo());
                    h5UrlInfo.setDataRealTime(suggestion.getDataRealTime());
                    // The H5 page gets an empty title and asks for the keyboard to be hidden.
                    h5UrlInfo.setTitle("");
                    h5UrlInfo.setNeedHideKeyboard(true);
                    jumpParam.setH5UrlInfo(h5UrlInfo);
                    final BaseUrlHandler h5UrlHandler = new H5UrlHandler();
                    headHandler.append(h5UrlHandler);
                    break;
                case "APP":
                    final AppUrlInfo appUrlInfo = new AppUrlInfo(buttonInfo.getButtonAppUrl());
                    jumpParam.setAppUrlInfo(appUrlInfo);
                    final BaseUrlHandler appUrlHandler = new AppUrlHandler();
                    headHandler.append(appUrlHandler);
                    break;
                case "QUICKAPP":
                    final FastAppUrlInfo fastAppUrlInfo = new FastAppUrlInfo(buttonInfo.getButtonFastappUrl(), FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH);
                    jumpParam.setFastAppUrlInfo(fastAppUrlInfo);
                    final BaseUrlHandler fastAPPUrlHandler = new FastAppUrlHandler();
                    headHandler.append(fastAPPUrlHandler);
                    break;
                case "WEB":
                    // Uses the button's web URL with an empty title. Unlike the navigation card,
                    // there is no fallback to the H5 URL.
                    final WebUrlInfo webUrlInfo = new WebUrlInfo(buttonInfo.getButtonWebUrl(), "");
                    jumpParam.setWebUrlInfo(webUrlInfo);
                    final BaseUrlHandler webPageUrlHandler = new WebPageUrlHandler();
                    headHandler.append(webPageUrlHandler);
                    break;
                default:
                    Logger.infoLog(TAG, "unknown linkType is found: " + linkType);
                    break;
            }
        }
        Logger.infoLog(TAG, "ProductNovelCard click and jump");
        // Runs even if every link type was skipped and only the head handler remains.
        headHandler.handle(jumpHandlerContext, jumpParam);
    }

    @Override
    public void onClick(final UiChangeViewModel fragmentViewModel,
            final MainViewModel mainViewModel, final SearchListener searchListener, View view,
            @Nullable ReportData reportData, int clickZone) {
        if (baseSuggestion == null) {
            Logger.errorLog(TAG, "suggestion is null!");
            return;
        }
        // The macro step runs for every novel card, creative or not, and before reporting and
        // jumping. Whatever it changes in AppInfo is therefore seen by both.
        replaceMacrosUrl(((AppSuggestion) baseSuggestion).getAppInfo());
        final long beginClickTime = System.currentTimeMillis();
        // Reporting and the view notification happen before the jump starts, so they are not
        // skipped when the jump later finds nothing to open.
        statisticalForOA(view, reportData, beginClickTime);
        if (baseSuggestion.isSupportProductCreative()) {
            jumpNovelWithCreative(searchListener, (AppSuggestion) baseSuggestion);
        } else {
            openFastView((AppSuggestion) baseSuggestion);
        }
    }

    @Override
    public void statisticalForOA(final View view, @Nullable final ReportData reportData,
            final long beginClickTime) {
        baseSuggestion.getAppInfo();
        // Creative cards report the product creative with reportData and code "105". Other cards
        // report the AppInfo with the click time instead.
        if (baseSuggestion.isSupportProductCreative()) {
            NovelProductReportUtils.reportNovel(baseSuggestion.getProductCreative(), reportData,
                    "105");
        } else {
            DirectSearchReportUtils.reportNovelDetailClick(baseSuggestion.getAppInfo(), reportData, beginClickTime);
        }
        // The view is notified after the report in both branches.
        clickNovelItem(view, beginClickTime);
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
        // Same input type as the other direct-search cards. The app id is sent as null for novel
        // cards.
        final String inputType = "1";

        // 统计直达阅读小说广告点击数
        EventReporter.getInstance().reportEvent(274,
                new SearchReportKeys.SearchResultMetrics(clickZone, 3,
                        baseSuggestion.getPackageName(), listId, inputType, null));
    }
}

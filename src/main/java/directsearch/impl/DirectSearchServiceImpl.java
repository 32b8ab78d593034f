/*
 * Implements AppServiceApi for direct-search cards. The report methods forward events, expose and
 * click reports, and monitor lists to EventReporter, DirectSearchReportUtils or the ad handler.
 * pageJump turns a clicked ProductCreative into a jump. It fills one JumpParam and grows a handler
 * chain rooted at a SearchEmptyHandler by running three collectors in a fixed order: links at the
 * DEFAULT location, a ppsUniqueId from the extra JSON, then the card's click links. Each link goes
 * through dispatchJump, which sets the matching info on the JumpParam and appends the matching
 * handler. The root handler is then run with a context that carries the search listener and a
 * click-report callback.
 */
package directsearch.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.jump.data.AdsJumpInfo;
import com.huawei.browser.jump.data.AgdJumpInfo;
import com.huawei.browser.jump.data.AppUrlInfo;
import com.huawei.browser.jump.data.FastAppUrlInfo;
import com.huawei.browser.jump.data.H5UrlInfo;
import com.huawei.browser.jump.data.JumpHandlerContext;
import com.huawei.browser.jump.data.JumpParam;
import com.huawei.browser.jump.data.WebUrlInfo;
import com.huawei.browser.jump.handler.AdsJumpHandler;
import com.huawei.browser.jump.handler.AgdJumpHandler;
import com.huawei.browser.jump.handler.AppUrlHandler;
import com.huawei.browser.jump.handler.BaseUrlHandler;
import com.huawei.browser.jump.handler.FastAppUrlHandler;
import com.huawei.browser.jump.handler.H5UrlHandler;
import com.huawei.browser.jump.handler.SearchEmptyHandler;
import com.huawei.browser.jump.handler.WebPageUrlHandler;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.factory.ProductCreativeDataSourceHelper;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.utils.DirectSearchReportUtils;
import com.huawei.browser.viewmodel.listener.SearchListener;
import com.huawei.directsearch.base.api.AppServiceApi;
import com.huawei.feedskit.ad.api.AdService;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.data.model.FromType;
import com.huawei.feedskit.data.model.block.PageLink;
import com.huawei.feedskit.data.model.inventory.Action;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.FeedsCardInfo;
import com.huawei.feedskit.data.model.inventory.Link;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.monitor.Monitor;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import org.json.JSONObject;

public class DirectSearchServiceImpl implements AppServiceApi {
    private static final String LOG_TAG = "DefaultAppServiceApi";

    /**
     * May be null; pageJump then only logs an error and returns, while the report methods never
     * read this field.
     */
    @Nullable private final SearchListener searchListener;

    /**
     * Creation time of this instance, set once in the constructor and stamped as the data real
     * time on every H5 jump it builds, so all H5 jumps from one instance carry the same value.
     */
    private final long startTimeMillis;

    public DirectSearchServiceImpl(@Nullable SearchListener searchListener) {
        this.searchListener = searchListener;
        startTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void doReport(int reportType, @Nullable Object data) {
        Logger.infoLog(LOG_TAG, "doReport");
        EventReporter.getInstance().reportEvent(reportType, data);
    }

    @Override
    public void doReportWithMonitor(
            int reportType, @Nullable Object data, @Nullable String key,
            @Nullable List<Monitor> monitors) {
        Logger.infoLog(LOG_TAG, "doReportWithMonitor");
        EventReporter.getInstance().reportEvent(reportType, data);
        // Sends the plain event first and then the monitor event, both under the same report type.
        EventReporter.getInstance().reportMonitorEvent(reportType, key, monitors);
    }

    @Override
    public void reportExposeService(@NonNull String params) {
        Logger.infoLog(LOG_TAG, "reportExposeService");
        DirectSearchReportUtils.reportServiceExposeAsync(params);
    }

    @Override
    public void reportClickService(@NonNull String params) {
        Logger.infoLog(LOG_TAG, "reportClickService");
        DirectSearchReportUtils.reportServiceClick(params);
    }

    /**
     * This method and recordExposeNoBrowserReport both pass the activity that
     * BrowserActivityManager reports as current at call time; this one also passes null as its
     * third argument.
     */
    @Override
    public void recordShowStartEvent(@NonNull String ppsUniqueId) {
        AdService.instance()
                .getAdHandler()
                .recordShowStartEvent(
                        BrowserActivityManager.getInstance().getCurrentActivity(), ppsUniqueId,
                        null);
    }

    @Override
    public void recordExposeNoBrowserReport(@NonNull String ppsUniqueId) {
        AdService.instance()
                .getAdHandler()
                .recordExposeNoBrowserReport(
                        BrowserActivityManager.getInstance().getCurrentActivity(), ppsUniqueId);
    }

    @Override
    public void reportMonitor(
            @Nullable List<Monitor> monitorList, @NonNull String env, int reportType) {
        Logger.infoLog(LOG_TAG, "reportMonitor");
        // The env argument is passed in the key position of reportMonitorEvent, between the report
        // type and the list.
        EventReporter.getInstance().reportMonitorEvent(reportType, env, monitorList);
    }

    @Override
    public void pageJump(
            @NonNull ProductCreative productCreative, @NonNull Consumer<String> reportCardClick,
            @Nullable JSONObject extData) {
        // Checked before any work, so with no listener no JumpParam or handler is built and the
        // reportCardClick consumer is never called.
        if (searchListener == null) {
            Logger.errorLog(LOG_TAG, "searchListener is null");
            return;
        }
        // One JumpParam is shared by every collector below, and each jump kind fills its own slot;
        // both the ADS link case and jumpByPpsInfo fill the ads slot from the same ppsUniqueId
        // key.
        JumpParam jumpParam = new JumpParam();
        BaseUrlHandler rootHandler = new SearchEmptyHandler();
        // The order of these three calls is the order in which handlers are appended to the root:
        // default-location links first, then the pps id, then click links.
        jumpByDefaultLocation(productCreative, extData, jumpParam, rootHandler);
        jumpByPpsInfo(extData, jumpParam, rootHandler);
        jumpByClickLinks(productCreative, extData, jumpParam, rootHandler);
        Logger.infoLog(LOG_TAG, "DirectSearchCard click and jump");
        // The report listener receives a sub-type and a url from the handlers and forwards them
        // through reportCardClick.
        JumpHandlerContext handlerContext =
                new JumpHandlerContext.Builder()
                        .setSearchListener(searchListener)
                        .setReportListener(
                                (subType, url) -> reportCardClick(reportCardClick, subType, url))
                        .build();
        rootHandler.handle(handlerContext, jumpParam);
    }

    // Only the first value is passed on to the card click report.
    private static void reportCardClick(
            Consumer<String> reportCardClick, String subType, String url) {
        reportCardClick.accept(subType);
    }

    /**
     * Asks ProductCreativeDataSourceHelper for the links at location "DEFAULT" and dispatches each
     * one; dispatchLink skips a null link or one with an empty type.
     */
    @VisibleForTesting
    public void jumpByDefaultLocation(
            @NonNull ProductCreative productCreative, @Nullable JSONObject extData,
            @NonNull JumpParam jumpParam, @NonNull BaseUrlHandler rootHandler) {
        new ProductCreativeDataSourceHelper(productCreative)
                .findLinksByLocation("DEFAULT")
                .forEach(
                        link ->
                                dispatchLink(
                                        rootHandler, jumpParam, productCreative, extData, link));
    }

    @VisibleForTesting
    public void jumpByPpsInfo(
            @Nullable JSONObject extData, @NonNull JumpParam jumpParam,
            @NonNull BaseUrlHandler rootHandler) {
        // optString yields an empty string when the key is absent, so a null extData, a missing
        // key and an empty value are all rejected by the isEmpty check below.
        String ppsUniqueId =
                Optional.ofNullable(extData).map(DirectSearchServiceImpl::extractPpsId).orElse(null);
        if (StringUtils.isEmpty(ppsUniqueId)) {
            return;
        }
        Logger.infoLog(LOG_TAG, "parsePPSJumpInfo success");
        // Unlike the ADS link case, this path needs no link at all: a non-empty id in extData is
        // enough to append an AdsJumpHandler.
        jumpParam.setAdsJumpInfo(new AdsJumpInfo(ppsUniqueId));
        rootHandler.append(new AdsJumpHandler());
    }

    private static String extractPpsId(JSONObject extData) {
        return extData.optString("ppsUniqueId");
    }

    @VisibleForTesting
    public void jumpByClickLinks(
            @NonNull ProductCreative productCreative, @Nullable JSONObject extData,
            @NonNull JumpParam jumpParam, @NonNull BaseUrlHandler rootHandler) {
        // Any step may yield null; no card info, no action or no click list each give an empty
        // list, so nothing is dispatched.
        Optional.ofNullable(productCreative.getFeedsCardInfo())
                .map(FeedsCardInfo::getAction)
                .map(Action::getClickLinkList)
                .orElse(new ArrayList<>())
                .forEach(link -> dispatchPageLink(rootHandler, jumpParam, productCreative, extData, link));
    }

    private void dispatchPageLink(
            BaseUrlHandler rootHandler, JumpParam jumpParam, ProductCreative productCreative,
            JSONObject extData, PageLink pageLink) {
        // Guards the String switch in dispatchJump, which would throw on a null type; only
        // non-empty types pass.
        if (pageLink == null || !StringUtils.isNotEmpty(pageLink.getType())) {
            return;
        }
        // Page-link types go through BaseSearchResultClick.transferLinkType first, while Link
        // types from the default location reach dispatchJump unchanged.
        dispatchJump(rootHandler,
                BaseSearchResultClick.transferLinkType(pageLink.getType()),
                pageLink.getUrl(),
                jumpParam,
                productCreative,
                extData);
    }

    private void dispatchLink(
            BaseUrlHandler rootHandler, JumpParam jumpParam, ProductCreative productCreative,
            JSONObject extData, Link link) {
        // Same guard as in dispatchPageLink, applied to getLinkType.
        if (link == null || !StringUtils.isNotEmpty(link.getLinkType())) {
            return;
        }
        dispatchJump(
                rootHandler, link.getLinkType(), link.getUrl(), jumpParam, productCreative, extData);
    }

    /**
     * Maps a link type to a JumpParam slot and a handler. The type must exactly match one of the
     * six upper-case names; any other value is only logged and adds no handler.
     */
    private void dispatchJump(
            @NonNull BaseUrlHandler rootHandler, @NonNull String linkType, @Nullable String url,
            @NonNull JumpParam jumpParam, @NonNull ProductCreative productCreative,
            @Nullable JSONObject extData) {
        switch (linkType) {
            // H5 is the only case that copies card data: skeleton type, feeds card info, monitor
            // object, return targets and traffic trace all come from productCreative. It also sets
            // an empty title, this instance's start time and a request to hide the keyboard.
            case "H5":
                H5UrlInfo h5UrlInfo =
                        new H5UrlInfo(
                                url,
                                linkType,
                                H5UrlHandler.getSkeletonType(productCreative.getFeedsCardInfo()),
                                FromType.FROM_DIRECT_SEARCH);
                h5UrlInfo.setTitle("");
                h5UrlInfo.setDataRealTime(startTimeMillis);
                h5UrlInfo.setFeedsCardInfo(productCreative.getFeedsCardInfo());
                h5UrlInfo.setMonitorObj(productCreative.getMonitorObj());
                h5UrlInfo.setReturnTargetList(productCreative.getReturnTargetList());
                h5UrlInfo.setTrafficTraceInfo(productCreative.getTrafficTraceInfo());
                h5UrlInfo.setNeedHideKeyboard(true);
                jumpParam.setH5UrlInfo(h5UrlInfo);
                rootHandler.append(new H5UrlHandler());
                break;
            case "WEB":
                // WEB and the two cases below carry only the url, which may be null; their handler
                // is appended without checking it.
                jumpParam.setWebUrlInfo(new WebUrlInfo(url, ""));
                rootHandler.append(new WebPageUrlHandler());
                break;
            case "QUICKAPP":
                jumpParam.setFastAppUrlInfo(
                        new FastAppUrlInfo(
                                url, FastAppInfo.SceneType.COLOMBO_DIRECT_SEARCH));
                rootHandler.append(new FastAppUrlHandler());
                break;
            case "APP":
                jumpParam.setAppUrlInfo(new AppUrlInfo(url));
                rootHandler.append(new AppUrlHandler());
                break;
            // For AGD the app name and id come from the creative's ApkInfo, and any missing level
            // leaves them null; nothing is appended unless AgdJumpInfo reports a package name.
            case "AGD":
                Creative creative =
                        Optional.ofNullable(productCreative.getCreativeData())
                                .map(CreativeData::getCreative)
                                .orElse(null);
                String name =
                        Optional.ofNullable(creative)
                                .map(Creative::getApkInfo)
                                .map(ApkInfo::getAppName)
                                .orElse(null);
                String appId = Optional.ofNullable(creative)
                                .map(Creative::getApkInfo)
                                .map(ApkInfo::getAppId)
                                .orElse(null);
                AgdJumpInfo agdJumpInfo = new AgdJumpInfo(creative, url, name, appId);
                if (agdJumpInfo.hasPackageName()) {
                    jumpParam.setAgdJumpInfo(agdJumpInfo);
                    rootHandler.append(new AgdJumpHandler());
                }
                break;
            case "ADS":
                // The id is read from the same ppsUniqueId key as in jumpByPpsInfo; with no
                // extData it stays null, and the handler is appended only when AdsJumpInfo reports
                // an id.
                String ppsUniqueId =
                        Optional.ofNullable(extData)
                                .map(DirectSearchServiceImpl::extractAdUniqueId)
                                .orElse(null);
                AdsJumpInfo adsJumpInfo = new AdsJumpInfo(ppsUniqueId);
                if (adsJumpInfo.hasPpsUniqueId()) {
                    jumpParam.setAdsJumpInfo(adsJumpInfo);
                    rootHandler.append(new AdsJumpHandler());
                }
                break;
            default:
                Logger.infoLog(LOG_TAG, "unknown linkType is found: " + linkType);
                break;
        }
    }

    /**
     * Reads the same key as extractPpsId and is used only by the ADS case.
     */
    private static String extractAdUniqueId(JSONObject extData) {
        return extData.optString("ppsUniqueId");
    }
}

/*
 * Client for the browser's configuration and service backend. Most public methods build a request
 * object, serialize it with Gson and post it to a path under either the service-group address or
 * the feeds server. They return the parsed reply wrapped in a ConfigResult. Transport, retries and
 * parsing are mostly delegated to the inherited postAndParse family: configuration pulls pass
 * MAX_RETRY_COUNT, while search and bookmark calls pass a single attempt. Bodies built through
 * headToJson become an empty string while the local agreement is unsigned. One process-wide
 * instance comes from getInstance; its executor runs URL security checks off the caller's thread,
 * while file download and upload retry on the calling thread with a fixed pause.
 */
package com.huawei.browser.configserver;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.base.ApiResponse;
import com.huawei.browser.childmode.ChildModeFacade;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.model.AdDomainResponse;
import com.huawei.browser.configserver.model.AdFilterSmartStrategyReq;
import com.huawei.browser.configserver.model.AdFilterSmartStrategyResponse;
import com.huawei.browser.configserver.model.AdFilterSmartStrategyUrlInfo;
import com.huawei.browser.configserver.model.AdServerConfigInfo;
import com.huawei.browser.configserver.model.AdaptiveLayoutJsResponse;
import com.huawei.browser.configserver.model.AdaptiveLayoutUrlFileResponse;
import com.huawei.browser.configserver.model.AddNavSitesReq;
import com.huawei.browser.configserver.model.AddNavSitesResponse;
import com.huawei.browser.configserver.model.AdvToolBarResponse;
import com.huawei.browser.configserver.model.ApkBackTraceDataRequest;
import com.huawei.browser.configserver.model.ApkBackTraceDataResponse;
import com.huawei.browser.configserver.model.ApkBackTraceJudgeRequest;
import com.huawei.browser.configserver.model.ApkBackTraceJudgeResponse;
import com.huawei.browser.configserver.model.ApkBackTraceReqInfo;
import com.huawei.browser.configserver.model.AppFilterCtrlClientHead;
import com.huawei.browser.configserver.model.AppFilterCtrlInfoListResponse;
import com.huawei.browser.configserver.model.ApplicationListResponse;
import com.huawei.browser.configserver.model.BaseServerConfigResponse;
import com.huawei.browser.configserver.model.BrowserCfgsForDiversionV2Head;
import com.huawei.browser.configserver.model.BrowserCfgsForDiversionV2Response;
import com.huawei.browser.configserver.model.BrowserSelfCfgResponse;
import com.huawei.browser.configserver.model.ChangedAdCfgListRequest;
import com.huawei.browser.configserver.model.ChangedCfgListRequest;
import com.huawei.feedskit.data.model.ChangedCfgListResponse;
import com.huawei.browser.configserver.model.ClearShortcutDataReq;
import com.huawei.browser.configserver.model.Client;
import com.huawei.browser.configserver.model.ClientDiversionConfigResponse;
import com.huawei.browser.configserver.model.ClientDiversionUIConfigResponse;
import com.huawei.browser.configserver.model.ClientHead;
import com.huawei.browser.configserver.model.CommonClientHead;
import com.huawei.browser.configserver.model.CommonUserExpObjClientHead;
import com.huawei.browser.configserver.model.CoreBlockAllowListResponse;
import com.huawei.browser.configserver.model.DeepLinkWhiteListResponse;
import com.huawei.browser.configserver.model.DelNavSitesReq;
import com.huawei.browser.configserver.model.DelNavSitesResponse;
import com.huawei.browser.configserver.model.EasyListV2Response;
import com.huawei.browser.configserver.model.FraudWebSiteDetectReq;
import com.huawei.browser.configserver.model.GetLatestAdvertResponse;
import com.huawei.browser.configserver.model.GetNavSitesReq;
import com.huawei.browser.configserver.model.GetNavSitesResponse;
import com.huawei.browser.configserver.model.HomePageClientHead;
import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.configserver.model.HotWordResponse;
import com.huawei.browser.configserver.model.TalraViaUrlConfigResponse;
import com.huawei.browser.configserver.model.MiscellaneousInfoResponse;
import com.huawei.browser.configserver.model.OpenAdConfigResponse;
import com.huawei.browser.configserver.model.OpenAppWhitelistResponse;
import com.huawei.browser.configserver.model.OperatorHomePageUrlResponse;
import com.huawei.browser.configserver.model.RedDotDecisionResponse;
import com.huawei.browser.configserver.model.ReportPushTokenRequest;
import com.huawei.browser.configserver.model.ReportSecurityUrlResultReq;
import com.huawei.browser.configserver.model.SearchCfgResponse;
import com.huawei.browser.configserver.model.SearchContentAnalysisReq;
import com.huawei.browser.configserver.model.SearchContentAnalysisResponse;
import com.huawei.browser.configserver.model.SearchEngineCfgReq;
import com.huawei.browser.configserver.model.SearchEngineDivisionResponse;
import com.huawei.browser.configserver.model.SecurityURL;
import com.huawei.browser.configserver.model.SecurityURLQueryReq;
import com.huawei.browser.configserver.model.ServerConfigInfo;
import com.huawei.browser.configserver.model.ShortcutSite;
import com.huawei.browser.configserver.model.SwitchLangListResponse;
import com.huawei.browser.configserver.model.TransRequestInfo;
import com.huawei.browser.configserver.model.TranslateCfgResponse;
import com.huawei.browser.configserver.model.WebResourceInfo;
import com.huawei.browser.configserver.model.WebTransReq;
import com.huawei.browser.configserver.model.WebTransResponse;
import com.huawei.browser.configserver.model.WebsiteConfigResponse;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.configserver.model.search.SearchSugBlocklistConfigResponse;
import com.huawei.browser.configserver.utils.DailyIdGenerator;
import com.huawei.browser.download.recommend.PpsReqHelper;
import com.huawei.browser.errorpage.ErrorPageEvent;
import com.huawei.browser.errorpage.ReportErrorPageResponse;
import com.huawei.browser.external.push.PushTokenHolder;
import com.huawei.browser.gpatoken.GpaTokenRequest;
import com.huawei.browser.gpatoken.GpaTokenResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.hbid.HbIdClientHolder;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.PersonalizedSearchPreference;
import com.huawei.browser.report.model.ErrorReport;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.search.appsearch.model.server.AnalysisReq;
import com.huawei.browser.search.appsearch.model.server.AnalysisResultRsp;
import com.huawei.browser.search.appsearch.model.server.DspReq;
import com.huawei.browser.search.appsearch.model.server.ReportUrlReq;
import com.huawei.browser.search.appsearch.model.server.RpkInfoReq;
import com.huawei.browser.search.appsearch.model.server.RpkInfoResultRsp;
import com.huawei.browser.search.appsearch.model.server.SearchReq;
import com.huawei.browser.search.appsearch.model.server.SearchResultRsp;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchReq;
import com.huawei.browser.search.appsearch.model.server.ShortcutSearchResultRsp;
import com.huawei.browser.search.appsearch.model.server.SupportFeature;
import com.huawei.browser.tss.TssAuthHelper;
import com.huawei.feedskit.manager.GeoLocationHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.common.base.crash.CaughtExceptionThreadExecutor;
import com.huawei.feedskit.common.base.utils.AgdDataProvider;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.agd.AgdClient;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;

import account.hbid.HbIdMapResponse;
import app.appsearch.model.AppInfo;
import app.appsearch.model.AppDownloadRequest;
import app.appsearch.model.AppRequestInfo;
import app.appsearch.model.ApiResult;
import app.appsearch.model.DspRequestInfo;
import app.appsearch.model.RecommendAppsResponse;
import app.appsearch.model.RecommendResponse;
import app.config.ConfigRequest;
import recommend.DownloadFileInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * config server接口的新建封装
 */
public class ConfigServerClient extends BasicConfigServer {
    /**
     * 通用模式标识。
     */
    private static final String NORMAL_MODE = "normal";

    /**
     * 跟踪日志TAG
     */
    private static final String TAG = "ConfigServer";

    /**
     * 拉取配置文件失败重试最大次数
     */
    private static final int MAX_RETRY_COUNT = 3;

    /**
     * 拉取配置文件重试，表示重试成功
     */
    private static final int RETRY_SUCCESS_STATE = 1;

    /**
     * 拉取配置文件重试间隔
     */
    private static final int RETRY_DELAY_SECONDS = 5;

    /**
     * 线程池队列大小
     */
    private static final int THREAD_POOL_QUEUE_SIZE = 100;

    /**
     * 线程名称前缀
     */
    private static final String THREAD_NAME_PREFIX = "bserver";

    /**
     * Assigned once inside the synchronized block of getInstance; volatile makes the fully
     * constructed instance visible to threads that read it through the unlocked first null check.
     */
    @Nullable
    private static volatile ConfigServerClient sInstance;

    /**
     * 组件的执行线程
     */
    private final ThreadExecutor executor = new CaughtExceptionThreadExecutor(1,
        RETRY_DELAY_SECONDS, THREAD_POOL_QUEUE_SIZE, THREAD_NAME_PREFIX);

    /**
     * Private, so getInstance is the only way to get an instance, and the process keeps one
     * executor for asynchronous security checks.
     */
    private ConfigServerClient() {}

    /**
     * 批量查询网址安全性
     *
     * @param context 上下文
     * @param urlList 待查询的网址列表
     * @return 查询结果，请求失败时为null
     */
    @Nullable
    private List<SecurityURL> querySecurityUrlList(Context context, List<String> urlList) {
        // Gives the caller three distinct outcomes. Any HTTP status other than 200 yields null. A
        // 200 reply whose body is empty or parses to nothing yields an empty list. Otherwise the
        // caller gets the parsed list in server order. checkUrlSecurity relies on null meaning the
        // request failed and an empty list meaning the server returned no verdict.
        Logger.infoLog(TAG, "querySecurityURLList Begin");
        // Uses the desensitized client variant, as do the other security and reporting calls in
        // this class, instead of buildCommonClient used by the configuration pulls.
        Client client = buildDesensitizationClient(context);
        SecurityURLQueryReq req = new SecurityURLQueryReq();
        req.setClient(client);
        req.setUrls(urlList);
        // The current child-mode restriction type is read at call time and sent with every batch,
        // so a change in child mode affects the next query without any other state.
        req.setInterceptPolicyMode(ChildModeManager.getInstance().queryRestrictType());
        String url = buildServerUrl("/security/v1/securityurls");
        // The empty list is handed to buildAnonymizedHeaders, and the map it returns is what this
        // post sends as headers.
        List<String> headers = new ArrayList<>();
        // A single direct post with no retry, unlike the postAndParse callers; the raw status and
        // body are therefore checked by hand below.
        HttpBaseResult result = HttpFacade.post(context, url, GsonUtils.instance().toJson(req),
            buildAnonymizedHeaders(headers));
        if (result.getCode() != 200) {
            Logger.errorLog(TAG, "querySecurityURLList failed : " + result.getCode());
            return null;
        }
        // A 200 reply with an empty body is read as no verdicts rather than as a failure, so an
        // empty list is returned instead of null.
        if (StringUtils.isEmpty((String) result.getBody())) {
            Logger.errorLog(TAG, "second is null");
            return new ArrayList<>();
        }
        // TypeToken.getParameterized builds the runtime type List<SecurityURL>, so Gson creates
        // SecurityURL elements rather than generic maps.
        List<SecurityURL> securityUrls = GsonUtils.instance().fromJson((String) result.getBody(),
            TypeToken.getParameterized(List.class, SecurityURL.class).getType());
        // Gson gives null for a body such as the JSON literal null; that case joins the empty-list
        // outcome so callers never see null after a 200.
        if (securityUrls == null) {
            Logger.errorLog(TAG, "querySecurityURLList result is null.");
            securityUrls = new ArrayList<>();
        }
        return securityUrls;
    }

    /**
     * 查询单个网址的安全性
     *
     * @param context 上下文
     * @param url 网页URL
     * @return 查询结果，请求失败时为null；服务端无结果时返回默认对象
     */
    @Nullable
    private SecurityURL checkUrlSecurity(Context context, @Nullable String url) {
        // Wraps the single URL in a one-element list and reuses the batch query, so both paths
        // share one request format and one set of failure rules.
        Logger.debugLog(TAG, "checkUrlSecurity: " + url);
        List<String> urls = new ArrayList<>();
        urls.add(url);
        List<SecurityURL> securityUrls = querySecurityUrlList(context, urls);
        // Null from the batch means a non-200 reply; it is passed through unchanged so a failed
        // request stays distinguishable from an unknown URL.
        if (securityUrls == null) {
            return null;
        }
        // Only the first verdict is read; with exactly one URL sent, any further entries in the
        // reply are ignored.
        if (securityUrls.size() > 0) {
            return securityUrls.get(0);
        }
        Logger.debugLog(TAG, "querySecurityURLList empty: " + url);
        // Example: a 200 reply with body [] gives an empty list, so the caller receives
        // SecurityURL(url, 0, "Created for query failure") rather than null.
        return new SecurityURL(url, 0, "Created for query failure");
    }

    /**
     * Get the full browser guide page url
     *
     * @return the full browser guide page url
     */
    public static String getDefaultBrowserGuideUrl() {
        // Built with the same service-group prefix as every other buildServerUrl request, so the
        // guide page follows whatever address ServiceLocationManager reports at call time.
        return buildServerUrl("/defaultbrowserguide.html");
    }

    /**
     * 组装完整的服务地址
     *
     * @param path path
     * @return 完整的地址
     */
    private static String buildServerUrl(String path) {
        // Plain concatenation with no separator added, which is why every path passed here starts
        // with a slash; the group address is read anew on each call rather than cached.
        return ServiceLocationManager.getInstance().getServiceCodeGroupG() + path;
    }

    /**
     * Double-checked locking: the outer null test avoids taking the class lock once the instance
     * exists, and the inner test stops two racing first callers from each creating an instance.
     */
    public static ConfigServerClient getInstance() {
        if (sInstance == null) {
            synchronized (ConfigServerClient.class) {
                if (sInstance == null) {
                    sInstance = new ConfigServerClient();
                }
            }
        }
        return sInstance;
    }

    /**
     * Serves as the body of the asynchronous supplier in checkUrlSecurityAsync and only forwards
     * to checkUrlSecurity, so its result rules are the same.
     */
    private SecurityURL checkUrlSecurityBlocking(Context context, String url) throws Exception {
        return checkUrlSecurity(context, url);
    }

    /**
     * 将json文件转换为Bean对象
     *
     * @param filePath 存储配置文件的路径
     * @param typeOfT 基于T的范型
     * @return 返回范型对应的对象
     */
    @Nullable
    public static <T> T parseJsonFile(String filePath, Type typeOfT) {
        // Both failure paths return null. An empty or unreadable file returns at once with no
        // report. Content that Gson turns into null is also reported as an error event carrying
        // the file path and the requested type.
        Logger.infoLog(TAG, "parseJsonFile Begin");
        T config = null;
        String content = FileUtils.readFromFile(filePath);
        if (StringUtils.isEmpty(content)) {
            Logger.errorLog(TAG, "parseJsonFile: read file failed");
            return config;
        }
        config = GsonUtils.instance().fromJson(content, typeOfT);
        if (config == null) {
            Logger.errorLog(TAG, "parseJsonFile result is null.");
            // The event is keyed by the file path, and the method still returns the null config
            // after reporting, so callers must handle null in both failure cases.
            EventReporter.getInstance().reportEvent(9999, new ErrorReport(filePath,
                "101_002103",
                "filePath:" + filePath + " type:" + typeOfT.getClass().getSimpleName() + " excepetion"));
        }
        return config;
    }

    /**
     * 请求体序列化。
     * 用户未同意协议时返回空串 ""。
     *
     * @param head 待序列化的请求体
     * @return 序列化后的请求体
     */
    @Nullable
    private static String headToJson(CommonClientHead head) {
        // Returns an empty string rather than null when the agreement is unsigned, and callers
        // pass it straight to postAndParse as the body. This is the only agreement check for
        // callers that do not test the agreement themselves.
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return "";
        }
        return GsonUtils.instance().toJson(head);
    }

    /**
     * 返回已更新的配置文件列表
     *
     * @param context 上下文
     * @param infos 配置信息，每个项由几个字段组成，如cfgid，cfgversion，cfgtype
     * @param appCheckList 待检查的应用列表
     *
     * @return 发生变化的配置文件列表，每个项由几个字段组成，如cfgname，cfgurl，cfgsha256
     */
    public ConfigResult<ChangedCfgListResponse> queryChangedCfgList(Context context, List<ServerConfigInfo> infos,
        String appCheckList) {
        // The agreement is checked before anything is built, so an unsigned install gets code -1
        // and no push token, check list or location is gathered or posted.
        Logger.infoLog(TAG, "queryChangedCfgList Begin");
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new ConfigResult<>(-1, null);
        }
        ChangedCfgListRequest clientHead = new ChangedCfgListRequest();
        // Builds the shared Client with the same argument 17 as the other configuration pulls in
        // this class.
        clientHead.setClient(buildCommonClient(context, 17, null));
        clientHead.setServerConfigInfos(infos);
        // The push token is read from PushTokenHolder at call time and, like appCheckList, copied
        // into the request as given.
        clientHead.setPushToken(PushTokenHolder.getInstance().getToken());
        clientHead.setAppCheckList(appCheckList);
        // The push channel is only sent for cross-package builds; in other builds the field is
        // left unset.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            clientHead.setPushChannel(BrowserPreferenceManager.getInstance().getPushChannel());
        }
        // GPS location and GPS info are attached only when notification push is allowed; the same
        // flag gates the personalized-search field in queryDirectSearch.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            clientHead.setGpsLocation(GeoLocationHelper.getInstance().getGpsLocation());
            clientHead.setGpsInfo(GeoLocationHelper.getInstance().getGpsInfo());
        }

        // User mode is set to 1 only while child mode is active; otherwise the field keeps its
        // default value.
        if (ChildModeFacade.isChildModeActive()) {
            clientHead.setUserMode(1);
        }

        // Serialized directly with Gson instead of through headToJson, because the agreement was
        // already checked at the top of the method.
        return postAndParse(context, buildServerUrl("/download/v1/latest/changedcfglist"),
            GsonUtils.instance().toJson(clientHead), ChangedCfgListResponse.class, MAX_RETRY_COUNT,
            buildHeaders(null));
    }

    /**
     * 请求首次内核拦截白名单配置。
     *
     * @param context 上下文实例
     * @param cfgHead 服务端需要的版本信息
     * @return 内核拦截白名单响应体
     */
    @NonNull
    public ConfigResult<CoreBlockAllowListResponse> queryCoreBlockAllowListConfig(Context context,
        ClientHead cfgHead) {
        // Posts to the shared getuserexpobjinfo path; among the calls to that path, only the
        // object id 1226 and the response class set this one apart.
        Logger.infoLog(TAG, "queryCoreBlockAllowListConfig Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            1226,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            CoreBlockAllowListResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求深度链接白名单配置。
     *
     * @param context context
     * @param cfgHead : cfgHead
     * @return DeepLinkWhiteListResponse
     */
    public ConfigResult<DeepLinkWhiteListResponse> queryDeepLinkWhiteList(Context context, ClientHead cfgHead) {
        // Same getuserexpobjinfo request shape as the other object queries, differing only by
        // object id 25 and the DeepLinkWhiteListResponse parse type.
        Logger.infoLog(TAG, "queryDeepLinkWhiteList Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            25,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            DeepLinkWhiteListResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 通过key-word进行搜索
     *
     * @param keyWord 需要搜索的关键字
     * @param searchReqID 搜索请求的唯一标识
     * @param sessionId 查询会话的唯一标识，标识一段搜索过程
     * @param searchScene 搜索场景，用于按场景区分搜索框的搜索行为
     * @param supportAgd 支持华为全局下载，1支持，0不支持
     * @param adRequestParameters 请求dsp时带的参数
     * @return 搜索的结果
     */
    public ConfigResult<SearchResultRsp> queryDirectSearch(String keyWord, @Nullable String searchReqID,
        String sessionId, int searchScene, int supportAgd, @Nullable String adRequestParameters,
        @NonNull SupportFeature supportFeature, int keywordSource) {
        // Makes one attempt with a timeout argument of 2000 and no retries, unlike the
        // configuration pulls that pass MAX_RETRY_COUNT, so a slow reply fails fast.
        Logger.infoLog(TAG, "queryDirectSearch Begin");
        Context context = AppContextHolder.getAppContext();
        Client client = buildCommonClient(context, 0, null);
        SearchReq clientHead = new SearchReq();
        clientHead.setClient(client);
        clientHead.setKeyword(keyWord);
        clientHead.setSearchReqID(searchReqID);
        clientHead.setSessionId(sessionId);
        clientHead.setSupportAgd(supportAgd);
        // The personalized-search preference is only sent when notification push is allowed;
        // otherwise the field keeps its default and no preference is sent.
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            clientHead.setPersonalizedSearch(
                PersonalizedSearchPreference.getInstance().isPersonalizedSearchSuggestion());
        }
        // Related results are always requested off (0); no caller argument controls this field.
        clientHead.setSupportRelated(0);
        clientHead.setScene(searchScene);
        // The home country is read from AgdDataProvider on the network IO executor; an empty
        // answer leaves the field unset rather than sending an empty string.
        String serviceCountry = AgdDataProvider.getHomeCountryFromAG(context,
            AppExecutors.getInstance().getNetworkIo());
        if (!StringUtils.isEmpty(serviceCountry)) {
            clientHead.setAgServiceCountry(serviceCountry);
        }
        // A DspReq is attached even when adRequestParameters is null; the log line below records
        // only whether it was null, not its content.
        DspReq dspReq = new DspReq(adRequestParameters);
        clientHead.setDspReq(dspReq);
        Logger.infoLog(TAG, "adRequestParameters is null :" + (adRequestParameters == null));
        clientHead.setSupportFeature(supportFeature);
        clientHead.setKeywordSource(keywordSource);
        // The header choice follows the same notification-push flag: allowed gives auth headers,
        // otherwise buildHeadersWithArgs(null, 0) is used.
        Map<String, String> headMap = ServiceLocationManager.getInstance().isNotificationPushAllowed()
                ? buildAuthHeaders(null) : buildHeadersWithArgs(null, 0);
        return postAndParseWithTimeout(context, buildServerUrl("/searchcenter/v3/searchservice"),
            GsonUtils.instance().toJson(clientHead), SearchResultRsp.class, 1, headMap,
            2000);
    }

    /**
     * 请求下载创意
     *
     * @return 请求的结果
     */
    public ConfigResult<RecommendAppsResponse> queryDownloadMgrCreative() {
        // Unlike queryDirectSearch, the DspReq is attached only when PpsReqHelper returns
        // non-empty parameters. The parameters come from PpsReqHelper, not from the caller.
        Logger.infoLog(TAG, "queryDownloadMgrCreative Begin");
        Context context = AppContextHolder.getAppContext();
        Client client = buildCommonClient(context, 0, null);
        DspRequestInfo clientHead = new DspRequestInfo();
        clientHead.setClient(client);
        String serviceCountry = AgdDataProvider.getHomeCountryFromAG(context,
            AppExecutors.getInstance().getNetworkIo());
        if (!StringUtils.isEmpty(serviceCountry)) {
            clientHead.setServiceCountry(serviceCountry);
        }
        String adRequestParameters = PpsReqHelper.getPpsRequestParams();
        if (!StringUtils.isEmpty(adRequestParameters)) {
            DspReq dspReq = new DspReq(adRequestParameters);
            clientHead.setDspReq(dspReq);
        }
        return postAndParseWithTimeout(context, buildServerUrl("/userexpvas/v1/DownloadMgrCreative"),
            GsonUtils.instance().toJson(clientHead), RecommendAppsResponse.class,
            1, buildHeaders(null), 2000);
    }

    /**
     * 查询HbId映射
     *
     * @param context context
     * @return hbid data
     */
    @Nullable
    public ConfigResult<HbIdMapResponse> queryHbIdData(@NonNull Context context) {
        // Targets the feeds server instead of the service group. When no feeds address is known it
        // returns null rather than a ConfigResult, so callers must handle both null and a failed
        // result.
        Logger.infoLog(TAG, "queryHbIdData");
        String serverAddr = ServiceLocationManager.getInstance().getFeedsServer();
        if (StringUtils.isEmpty(serverAddr)) {
            Logger.infoLog(TAG, "queryHbIdData serverAddr is empty");
            return null;
        }
        // Client type argument 15 here, where the configuration pulls pass 17.
        Client client = buildCommonClient(context, 15, null);
        HbIdClientHolder hbIdClientHolder = new HbIdClientHolder();
        hbIdClientHolder.setClient(client);
        return postAndParse(context, serverAddr + "/user/v1/interaction/idmap/query",
            GsonUtils.instance().toJson(hbIdClientHolder), HbIdMapResponse.class, MAX_RETRY_COUNT,
            buildHeaders(null));
    }

    /**
     * 获取首页页签配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return HomePageTabResponse
     */
    public ConfigResult<HomePageTabResponse> queryHomePageTab(Context context, ClientHead cfgHead) {
        // Uses the v5 homepage path, while queryHomePage uses v1. Both build the head with
        // buildHomePageClientHead; here the arguments are 17 and user mode 0.
        HomePageClientHead clientHead = buildHomePageClientHead(context, cfgHead,
            17, 0);
        return postAndParse(context, buildServerUrl("/download/v5/latest/homepage/normal"),
            headToJson(clientHead), HomePageTabResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 查询首页地址配置
     *
     * @param context 上下文
     * @param cfgHead cfgHead
     * @param type 用户模式
     * @return 首页地址响应
     */
    public ConfigResult<HomePageResponse> queryHomePage(Context context, ClientHead cfgHead, int type) {
        // Passes 31 and the caller's user mode into the head, so one method serves every mode; the
        // reply is parsed as HomePageResponse.
        Logger.infoLog(TAG, "queryHomepage Begin");
        HomePageClientHead clientHead = buildHomePageClientHead(context, cfgHead,
            31, type);
        return postAndParse(context, buildServerUrl("/download/v1/latest/homepage/normal"), headToJson(clientHead),
            HomePageResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求首次热词配置。
     *
     * @param context 上下文实例
     * @param cfgHead 客户端的类
     * @return 搜索热词响应体
     */
    @NonNull
    public ConfigResult<HotWordResponse> queryHotWord(Context context, ClientHead cfgHead) {
        // The head from buildCommonClientHead is serialized through headToJson, so an unsigned
        // agreement sends an empty body.
        Logger.infoLog(TAG, "queryHotWord Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/hotwords/normal"), headToJson(clientHead),
            HotWordResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求内部推送URL配置
     *
     * @param context context
     * @param cfgHead : cfgHead
     * @return TalraViaUrlConfigResponse
     */
    @NonNull
    public ConfigResult<TalraViaUrlConfigResponse> queryTalraViaUrlConfig(Context context, ClientHead cfgHead) {
        // Another getuserexpobjinfo query, distinguished only by object id 1331 and its response
        // class.
        Logger.infoLog(TAG, "queryTalraViaUrlConfig Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            1331,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            TalraViaUrlConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 从服务端获取书签
     *
     * @param context context
     * @param bookMarkFrom 浏览器导航页网址请求来源
     * @param token xcsrf token
     * @return 从服务端获取的书签
     */
    public ConfigResult<GetNavSitesResponse> queryNavSites(@NonNull Context context,String bookMarkFrom, @Nullable String token) {
        // Builds a fresh ClientHead with createClientHead instead of taking one from the caller;
        // makes one attempt with auth headers and a timeout argument of 2000.
        Logger.infoLog(TAG, "queryNavSites Begin");
        ClientHead clientHead = createClientHead();
        GetNavSitesReq req = new GetNavSitesReq();
        req.setHead(clientHead);
        req.setFrom(bookMarkFrom);
        return postAndParseWithTimeout(context, buildServerUrl("/userexppage/v1/getNavSites"),
                GsonUtils.instance().toJson(req), GetNavSitesResponse.class, 1,
                buildAuthHeaders(null), 2000);
    }

    /**
     * 从服务端获取App白名单
     *
     * @param context context
     * @param cfgHead : cfgHead
     * @return OpenAppWhitelistResponse
     */
    @NonNull
    public ConfigResult<OpenAppWhitelistResponse> queryOpenAppWhitelist(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 1219; the parse type is OpenAppWhitelistResponse.
        Logger.infoLog(TAG, "queryOpenAppWhitelist Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            1219,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            OpenAppWhitelistResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 运营商浏览器首页配置请求
     *
     * @param context 上下文对象
     * @param cfgHead 服务端需要的版本信息
     * @return 返回数据Bean
     */
    public ConfigResult<OperatorHomePageUrlResponse> queryOperatorHomePage(Context context, ClientHead cfgHead) {
        // Same head shape as queryHotWord but posted to the operator homepage path.
        Logger.infoLog(TAG, "queryOperatorHomePage Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/homepage4Operator/normal"), headToJson(clientHead),
            OperatorHomePageUrlResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求RPK包信息
     *
     * @param scheme 协议
     * @param pkgName 包名
     * @return 查询结果
     */
    public ConfigResult<RpkInfoResultRsp> queryRpkInfo(@NonNull String scheme, @NonNull String pkgName) {
        // Scheme and package name are sent as given and the home country only when non-empty.
        // Unlike the search calls, this lookup uses MAX_RETRY_COUNT attempts.
        Logger.infoLog(TAG, "queryRPKInfo Begin");
        Context context = AppContextHolder.getAppContext();
        Client client = buildCommonClient(context, 0, null);
        RpkInfoReq clientHead = new RpkInfoReq();
        clientHead.setClient(client);
        clientHead.setScheme(scheme);
        clientHead.setPkgName(pkgName);
        String serviceCountry = AgdDataProvider.getHomeCountryFromAG(context,
            AppExecutors.getInstance().getNetworkIo());
        if (!StringUtils.isEmpty(serviceCountry)) {
            clientHead.setAgServiceCountry(serviceCountry);
        }
        return postAndParse(context, buildServerUrl("/userexpvas/v1/queryRPKInfo"), GsonUtils.instance().toJson(clientHead),
            RpkInfoResultRsp.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 获取图标是否需要显示小红点
     *
     * @param context context
     * @return 小红点结果判定结果
     */
    @NonNull
    public ConfigResult<RedDotDecisionResponse> queryRedDotDecision(Context context) {
        // Serialized directly with Gson rather than headToJson, so the body is built even without
        // a signed agreement; it also uses auth headers.
        Logger.infoLog(TAG, "queryRedDotDecision Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, createClientHead(), 17);
        return postAndParse(context, buildServerUrl("/activityoperation/v1/reddot/decision"),
            GsonUtils.instance().toJson(clientHead), RedDotDecisionResponse.class, MAX_RETRY_COUNT,
            buildAuthHeaders(null));
    }

    /**
     * 相关应用推荐接口
     *
     * @param apkHeadParams apkHeadParams
     * @param ppsRequest 请求pps参数
     * @return 相关应用推荐结果
     */
    public ConfigResult<RecommendResponse> queryRelatedAppRecommend(@NonNull DownloadFileInfo apkHeadParams,
        @Nullable String ppsRequest) {
        // Only whether the PPS request is null is logged, not its value.
        Logger.infoLog(TAG, "queryRelatedAppRecommend, ppsReq is null: " + (ppsRequest == null));
        Context context = AppContextHolder.getAppContext();
        Client client = buildCommonClient(context, 0, null);
        AppDownloadRequest appDownloadRequest = new AppDownloadRequest();
        appDownloadRequest.setClient(client);
        appDownloadRequest.setRecommendId(apkHeadParams.getRequestId());
        // Head hash and head size travel together: both are sent only when a hash exists, so the
        // server never receives a size without its hash.
        String headHash = apkHeadParams.getHeadHash();
        if (!TextUtils.isEmpty(headHash)) {
            appDownloadRequest.setHeadHash(headHash);
            appDownloadRequest.setHeadSize(apkHeadParams.getHeadSize());
        }
        String serviceCountry = AgdDataProvider.getHomeCountryFromAG(context,
            AppExecutors.getInstance().getNetworkIo());
        if (!StringUtils.isEmpty(serviceCountry)) {
            appDownloadRequest.setServiceCountryAg(serviceCountry);
        }
        // AGD support is sent as 1 or 0 from AgdClient, evaluated at call time.
        appDownloadRequest.setSupportAgd(AgdClient.isSupportAgd(context) ? 1 : 0);
        if (!StringUtils.isEmpty(ppsRequest)) {
            appDownloadRequest.setDspReq(new DspReq(ppsRequest));
        }
        // Download duration and original file size are always sent, even when no head hash was set
        // above.
        appDownloadRequest.setHeadDownloadDuration(apkHeadParams.getHeadDownloadDuration());
        appDownloadRequest.setFileSize(apkHeadParams.getOriginalFileSize());
        return postAndParseWithTimeout(context, buildServerUrl("/userexpvas/v3/relatedapprecommend"),
            GsonUtils.instance().toJson(appDownloadRequest), RecommendResponse.class, 1,
            buildHeaders(null), 2000);
    }

    /**
     * 请求搜索配置文件
     *
     * @param context 上下文
     * @param cfgHead 客户端的类
     * @return 搜索配置响应体
     */
    public ConfigResult<SearchCfgResponse> querySearchCfgFile(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 39, parsed as SearchCfgResponse.
        Logger.infoLog(TAG, "querySearchCfgFile Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            39,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            SearchCfgResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * Posts to the getuserexpobjinfo path with object id 1337 and parses the reply as
     * SearchSugBlocklistConfigResponse, with the usual retry count and headers.
     */
    @NonNull
    public ConfigResult<SearchSugBlocklistConfigResponse> querySearchSugBlockList(Context context,
        ClientHead cfgHead) {
        Logger.infoLog(TAG, "querySearchSugBlockList Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            1337,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            SearchSugBlocklistConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 添加书签到服务端
     *
     * @param context context
     * @param bookMarkFrom 从哪个入口添加
     * @param sites 添加的书签
     * @return 添加结果
     */
    public ConfigResult<AddNavSitesResponse> addNavSites(@NonNull Context context, String bookMarkFrom, List<ShortcutSite> sites, @Nullable String token) {
        // An empty or null site list returns code 304 without any request; delNavSites uses the
        // same short-circuit, so 304 from either means nothing was sent.
        Logger.infoLog(TAG, "addNavSites Begin");
        if (ListUtil.isEmpty(sites)) {
            Logger.infoLog(TAG, "sites is null or empty");
            return new ConfigResult<>(304, null);
        }
        ClientHead head = createClientHead();
        AddNavSitesReq clientHead = new AddNavSitesReq();
        clientHead.setHead(head);
        clientHead.setData(sites);
        clientHead.setFrom(bookMarkFrom);
        // postAndParseFull with one attempt, auth headers, a timeout argument of 2000 and a final
        // true flag, the same arguments delNavSites uses.
        return postAndParseFull(context, buildServerUrl("/userexppage/v1/addNavSite"),
                GsonUtils.instance().toJson(clientHead), AddNavSitesResponse.class, 1,
                buildAuthHeaders(null), 2000, true);
    }

    /**
     * 请求首次安全网址白名单配置。
     *
     * @param context 上下文实例
     * @param cfgHead 服务端需要的版本信息
     * @return 安全网址白名单响应体
     */
    public ConfigResult<BaseServerConfigResponse> querySecurityUrlWhiteList(Context context,
        ClientHead cfgHead) {
        // Head from buildCommonClientHead with 17, sent through headToJson to the security
        // whitelist path.
        Logger.infoLog(TAG, "querySecurityURLWhiteList Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead, 17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/securityurlswhite"), headToJson(clientHead),
            BaseServerConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * The caller's fileType goes into the common Client, cfgHead is attached unchanged and the
     * config version is always 1. queryAppFilterCtrlInfoList calls it with 17.
     */
    public AppFilterCtrlClientHead buildAppFilterCtrlHead(Context context, ClientHead cfgHead,
        int fileType) {
        Client client = buildCommonClient(context, fileType, null);
        AppFilterCtrlClientHead clientHead = new AppFilterCtrlClientHead();
        clientHead.setCfgVersion(1);
        clientHead.setClient(client);
        clientHead.setHead(cfgHead);
        return clientHead;
    }

    /**
     * 从服务端获取语言列表
     *
     * @param context context
     * @return SwitchLangListResponse
     */
    public ConfigResult<SwitchLangListResponse> querySwitchLangList(Context context) {
        // Uses a fresh head from createClientHead rather than a caller-supplied one, with the body
        // still gated by headToJson.
        Logger.infoLog(TAG, "querySwitchLangList Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, createClientHead(),
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getlanglist"), headToJson(clientHead),
            SwitchLangListResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 获取工具栏广告信息
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return AdvToolBarResponse
     */
    public ConfigResult<AdvToolBarResponse> queryToolbarAdv(Context context, ClientHead cfgHead) {
        // Same head shape as the other buildCommonClientHead pulls, posted to the toolbar advert
        // path.
        Logger.infoLog(TAG, "queryToolbarAdv Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/advert/toolbar/normal"), headToJson(clientHead),
            AdvToolBarResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 在异常线程池中检查url安全性。异常会自动处理，以免造成进程退出
     *
     * @param context 上下文
     * @param url 网页URL
     * @return 网页安全性检测结果
     */
    public Promise<SecurityURL> checkUrlSecurityAsync(final Context context, @Nullable final String url) {
        // The blocking network query runs on the executor field, not the caller's thread; the
        // supplier returns checkUrlSecurity's result, which is null after a non-200 reply.
        Logger.debugLog(TAG, "checkUrlSecurityEx: " + url);
        return Promise.supplyAsync(() -> checkUrlSecurityBlocking(context, url), executor);
    }

    /**
     * 拉取top1000配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return top1000配置响应体
     */
    public ConfigResult<BaseServerConfigResponse> queryTop1000(Context context, ClientHead cfgHead) {
        // Head from buildCommonClientHead with 17, sent through headToJson; the reply is parsed as
        // BaseServerConfigResponse.
        Logger.infoLog(TAG, "queryTop1000 Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead, 17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/top1000/normal"), headToJson(clientHead),
            BaseServerConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 清除服务端用户数据
     *
     * @param context context
     * @param dataType 需要被清除的数据类型
     * @return 清除的结果
     */
    public ConfigResult<ApiResponse> clearShortcutData(@NonNull Context context, int dataType) {
        // Uses postAndParseFull like the bookmark edits, but with a timeout argument of 0 instead
        // of 2000; the data type is sent as given.
        Logger.infoLog(TAG, "ClearShortcutData Begin");
        Client client = this.buildCommonClient(context, 17, null);
        ClearShortcutDataReq clearShortcutDataReq = new ClearShortcutDataReq();
        clearShortcutDataReq.setClient(client);
        clearShortcutDataReq.setDataType(dataType);
        return postAndParseFull(context, buildServerUrl("/userexppage/v1/clearShortcutData"),
                GsonUtils.instance().toJson(clearShortcutDataReq), ApiResponse.class,
                1, buildAuthHeaders(null), 0, true);
    }

    /**
     * 查询需要跟踪的网站列表
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return TrackingBehaviorWebsiteResponse
     */
    public ConfigResult<BaseServerConfigResponse> queryTrackingBehaviorWebsite(Context context,
        ClientHead cfgHead) {
        // Headers are built first and passed unchanged; the request otherwise matches the other
        // buildCommonClientHead pulls.
        Logger.infoLog(TAG, "queryTrackingBehaviorWebsite begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead, 17);
        Map<String, String> headers = buildHeaders(null);
        return postAndParse(context, buildServerUrl("/download/v1/latest/tbwfile"), headToJson(clientHead),
                BaseServerConfigResponse.class, MAX_RETRY_COUNT, headers);
    }

    /**
     * 删除服务端书签
     *
     * @param context context
     * @param bookMarkFrom Where does the operation come from
     * @param sites 删除的书签
     * @return 删除书签的结果
     */
    public ConfigResult<DelNavSitesResponse> delNavSites(@NonNull Context context, String bookMarkFrom, List<ShortcutSite> sites, @Nullable String token) {
        // Mirrors addNavSites: an empty list returns 304 at once, otherwise one authenticated
        // postAndParseFull to the delete path.
        Logger.infoLog(TAG, "delNavSites Begin");
        if (ListUtil.isEmpty(sites)) {
            Logger.infoLog(TAG, "sites is null or empty");
            return new ConfigResult<>(304, null);
        }
        ClientHead head = createClientHead();
        DelNavSitesReq clientHead = new DelNavSitesReq();
        clientHead.setHead(head);
        clientHead.setData(sites);
        clientHead.setFrom(bookMarkFrom);
        return postAndParseFull(context, buildServerUrl("/userexppage/v1/delNavSite"),
                GsonUtils.instance().toJson(clientHead), DelNavSitesResponse.class, 1,
                buildAuthHeaders(null), 2000, true);
    }

    /**
     * 请求网页翻译配置
     *
     * @param context 上下文
     * @param cfgHead 客户端的类
     * @return 翻译配置响应体
     */
    public ConfigResult<TranslateCfgResponse> queryTranslateCfg(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 24, parsed as TranslateCfgResponse.
        Logger.infoLog(TAG, "querySearchCfgFile Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            24,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            TranslateCfgResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
    * 下载配置文件并校验SHA256
    *
    * @param context 上下文
    * @param url 下载url
    * @param fileSha 文件SHA256
    * @param fileName 下载的文件名
    * @return 是否下载成功
    */
    public boolean downloadFile(Context context, @Nullable String url, @Nullable String fileSha, String fileName) {
        // A missing expected hash fails before any network traffic, so no file is downloaded
        // without a hash to check it against.
        Logger.infoLog(TAG, "downloadFile Begin");
        if (StringUtils.isEmpty(fileSha)) {
            Logger.errorLog(TAG, "sha256 is empty");
            return false;
        }

        Pair<Integer, String> ret = null;
        // A result of 0 or RETRY_SUCCESS_STATE stops at once. Any other code waits
        // RETRY_DELAY_SECONDS * 1000 = 5000 ms and tries again, except on the last pass. With
        // MAX_RETRY_COUNT 3, a failing URL is tried three times with two 5-second pauses, all on
        // the calling thread.
        for (int count = 0; count < MAX_RETRY_COUNT; count++) {
            ret = HttpFacade.downloadFile(context, url, fileName);
            if ((ret.first != 0) && (ret.first != RETRY_SUCCESS_STATE) && (count != MAX_RETRY_COUNT - 1)) {
                Logger.warnLog(TAG, "downloadFile failed for #" + (count + 1) + " time.");
                ThreadUtils.delay(RETRY_DELAY_SECONDS * 1000);
            } else {
                break;
            }
        }
        if (ret == null) {
            Logger.errorLog(TAG, "downloadFile, ret == null");
            return false;
        }

        Logger.debugLog(TAG, "first is: " + ret.first + " second is: " + ret.second);
        // Only 0 counts as success here, so a final code of RETRY_SUCCESS_STATE (1), which ended
        // the loop early, is still reported and returned as false.
        if (ret.first != 0) {
            Logger.errorLog(TAG, "first is not 0");
            String code = String.valueOf(ret.first);
            String msg = ret.second;
            // The report carries the URL, expected hash, file name and the code and message from
            // the last attempt only.
            EventReporter.getInstance().reportEvent(
                    9999,
                    new ErrorReport(fileName,
                            "101_002100",
                            "download config file error url:" + url + " sha256:" + fileSha + " fileName:" + fileName
                                    + " http code:" + code + " http errorMsg:" + msg));
            return false;
        }
        if (StringUtils.isNotEmpty(fileSha)) {
            // The SHA-256 of the file at fileName is compared ignoring case, so a server hash in
            // upper case matches a lower-case local one; an empty computed hash fails.
            String fileSHA256 = FileUtils.getFileSHA256(fileName);
            if (StringUtils.isEmpty(fileSHA256) || !fileSHA256.equalsIgnoreCase(fileSha)) {
                EventReporter.getInstance().reportEvent(9999,
                        new ErrorReport(fileName,
                                "101_002101",
                                "Verify config file error! Expected is: " + fileSha + " | now is: "
                                        + fileSHA256 + " url:" + url + " fileName:" + fileName));
                return false;
            }
            Logger.infoLog(TAG, "File SHA-256 hash is OK!");
        }
        return true;
    }

    /**
     * 拉取客户端分流UI配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return ClientDiversionUIConfigResponse
     */
    public ConfigResult<ClientDiversionUIConfigResponse> queryClientDiversionUiConfig(Context context,
        ClientHead cfgHead) {
        // Routed through queryBrowserCfgForDiversionV2 with business id 1115 and parsed as
        // ClientDiversionUIConfigResponse.
        return queryBrowserCfgForDiversionV2(context, cfgHead,
            1115,
            ClientDiversionUIConfigResponse.class);
    }

    /**
     * 上报可疑仿冒网站
     *
     * @param context 上下文
     * @param resourceInfos 可疑仿冒网站列表
     */
    @NonNull
    public void fraudWebSiteDetect(Context context, List<WebResourceInfo> resourceInfos) {
        // Fire-and-forget: the post result is ignored and no retry is made. The request carries
        // the desensitized client, a daily id and the resource list as given.
        Client client = buildDesensitizationClient(context);
        FraudWebSiteDetectReq clientHead = new FraudWebSiteDetectReq();
        clientHead.setClient(client);
        clientHead.setDailyId(DailyIdGenerator.getInstance().getDailyId());
        clientHead.setResourceInfos(resourceInfos);
        List<String> headers = new ArrayList<>();
        Logger.infoLog(TAG, "fraudWebSiteDetect Begin");
        HttpFacade.post(context, ConfigServerClient.buildServerUrl("/security/v1/checkFraudWebsite"),
            GsonUtils.instance().toJson(clientHead), buildAnonymizedHeaders(headers));
    }

    /**
     * 拉取EasyList V2配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return EasyListV2Response
     */
    public ConfigResult<EasyListV2Response> queryV2EasyList(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 26, parsed as EasyListV2Response.
        Logger.infoLog(TAG, "queryV2EasyList Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
            26,
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
            EasyListV2Response.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * Get apk back trace data
     *
     * @param context app context
     * @param backTraceReqInfo request info
     * @param recommendId APK recommendation id
     * @return backTraceDataResp
     */
    public ConfigResult<ApkBackTraceDataResponse> getApkBackTraceData(@NonNull Context context,
        @NonNull ApkBackTraceReqInfo backTraceReqInfo, @Nullable String recommendId) {
        // Sends the common client, while getApkBackTraceJudgement sends the desensitized one. It
        // adds the AGD flag, a DspReq when PpsReqHelper has parameters, and the home country when
        // known; one attempt.
        Logger.infoLog(TAG, "getApkBackTraceData");
        ApkBackTraceDataRequest request = new ApkBackTraceDataRequest();
        request.setClient(buildCommonClient(context, 0, null));
        request.setBackTraceJudge(backTraceReqInfo);
        request.setRecommendId(recommendId);
        request.setSupportAGD(AgdClient.isSupportAgd(context) ? 1 : 0);
        String adRequestParameters = PpsReqHelper.getPpsRequestParams();
        if (!StringUtils.isEmpty(adRequestParameters)) {
            DspReq dspReq = new DspReq(adRequestParameters);
            request.setDspReq(dspReq);
        }
        String serviceCountry = AgdDataProvider.getHomeCountryFromAG(context,
            AppExecutors.getInstance().getNetworkIo());
        if (!StringUtils.isEmpty(serviceCountry)) {
            request.setServiceCountryAG(serviceCountry);
        }
        return postAndParse(context, buildServerUrl("/userexpvas/v1/apkOfficialRecommend"),
            GsonUtils.instance().toJson(request), ApkBackTraceDataResponse.class,
            1, buildHeaders(null));
    }

    /**
     * 核心组件配置文件。
     *
     * @param context 上下文实例
     * @param cfgHead 参数
     * @return 核心组件配置响应体
     */
    public ConfigResult<BaseServerConfigResponse> queryWebViewConfig(Context context, ClientHead cfgHead) {
        // Head from buildCommonClientHead with 17 through headToJson, posted to the core config
        // file path.
        Logger.infoLog(TAG, "queryWebViewConfig Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead, 17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/corecfgfile"), headToJson(clientHead),
            BaseServerConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * Get apk back trace judgement
     *
     * @param context Context
     * @param backTraceReqInfo request info
     * @return backTraceJudgeResp
     */
    public ConfigResult<ApkBackTraceJudgeResponse> getApkBackTraceJudgement(@NonNull Context context,
        @NonNull ApkBackTraceReqInfo backTraceReqInfo) {
        // Uses the desensitized client and passes null to buildAnonymizedHeaders, where the
        // security calls pass an empty list; one attempt.
        Logger.infoLog(TAG, "getApkBackTraceJudgement");
        ApkBackTraceJudgeRequest request = new ApkBackTraceJudgeRequest();
        request.setClient(buildDesensitizationClient(context));
        request.setBackTraceJudge(backTraceReqInfo);
        return postAndParse(context, buildServerUrl("/userexpvas/v1/apkOfficialBacktraceJudge"),
            GsonUtils.instance().toJson(request), ApkBackTraceJudgeResponse.class,
            1, buildAnonymizedHeaders(null));
    }

    /**
     * 拉取网站配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return WebsiteConfigResponse
     */
    public ConfigResult<WebsiteConfigResponse> queryWebsiteConfig(Context context, ClientHead cfgHead) {
        // Routed through queryBrowserCfgForDiversionV2 with business id 1114.
        return queryBrowserCfgForDiversionV2(context, cfgHead,
            1114, WebsiteConfigResponse.class);
    }

    /**
     * 从服务端获取推广应用列表
     *
     * @param context context
     * @param begin 开始
     * @param end 结束
     * @return ApplicationListResponse
     */
    @Nullable
    public ConfigResult<ApplicationListResponse> getApplicationList(@NonNull Context context, int begin, int end) {
        // begin must be non-negative and not greater than end. For example, begin 0 and end 19
        // pass, and begin equal to end is allowed. begin 5 with end 3, or begin -1, returns null
        // without a request.
        Logger.infoLog(TAG, "getApplicationList begin: " + begin + ",end: " + end);
        if (begin < 0 || begin > end) {
            Logger.infoLog(TAG, "getApplicationList invalid params");
            return null;
        }
        // A missing feeds address also returns null rather than a ConfigResult, the same as the
        // range failure above.
        String serverAddr = ServiceLocationManager.getInstance().getFeedsServer();
        if (StringUtils.isEmpty(serverAddr)) {
            Logger.infoLog(TAG, "getApplicationList feedServer is null");
            return null;
        }
        Map<String, String> headers = buildHeaders(null);
        // Uri.Builder encodes each query parameter, giving a URL like
        // .../adstat/v1/popularizedapps?to_app=HWBROWSER&begin=0&end=19&requestId=<uuid>.
        Uri.Builder uriBuilder = Uri.parse(serverAddr + "/adstat/v1/popularizedapps").buildUpon();
        uriBuilder.appendQueryParameter("to_app", "HWBROWSER");
        uriBuilder.appendQueryParameter("begin", String.valueOf(begin));
        uriBuilder.appendQueryParameter("end", String.valueOf(end));

        // A new UUID per call is both sent and logged, so one request appears under the same id on
        // both sides.
        String requestID = StringUtils.generateUUID();
        uriBuilder.appendQueryParameter("requestId", requestID);
        Logger.infoLog(TAG, "getApplicationList requestId: " + requestID);
        // The body is the JSON form of the header map itself, and the same map is also sent as the
        // headers.
        return postAndParse(context, uriBuilder.build().toString(), GsonUtils.instance().toJson(headers),
            ApplicationListResponse.class, MAX_RETRY_COUNT, headers);
    }

    /**
     * Report ad info
     *
     * @param context app context
     * @param extInfo ext info string
     */
    public void reportAdInfo(@NonNull Context context, @NonNull String extInfo) {
        Logger.infoLog(TAG, "reportAdInfo Begin");
        // extInfo is posted verbatim as the body with a null response class and static headers;
        // the returned ConfigResult is discarded.
        postAndParse(context, buildServerUrl("/userexpvas/v1/reportAdInfo"), extInfo, null,
            MAX_RETRY_COUNT, buildStaticHeaders());
    }

    /**
     * Report Malicious Url
     *
     * @param context context
     * @param resourceUrl resource Url
     * @param elementOrigin Resource cause
     * @param interceptResult Interception results
     */
    public void reportMaliciousUrl(final Context context, @Nullable String resourceUrl,
        int elementOrigin,@Nullable Integer interceptResult) {
        // Only the host and a SHA-256 hash of the URL are sent, never the URL itself; with an
        // empty URL both fields stay unset but the report is still posted.
        Client client = buildDesensitizationClient(context);
        ReportSecurityUrlResultReq clientHead = new ReportSecurityUrlResultReq();
        clientHead.setClient(client);
        clientHead.setListSource(String.valueOf(elementOrigin));
        if (StringUtils.isNotEmpty(resourceUrl)) {
            clientHead.setUrlDomain(UriUtils.getHost(resourceUrl));
            clientHead.setUrlHash(StringUtils.getSHA256String(resourceUrl));
        }
        // interceptResult may be null and is stored as is; the listing source is the string form
        // of elementOrigin.
        clientHead.setWarningResult(interceptResult);
        clientHead.setDailyId(DailyIdGenerator.getInstance().getDailyId());
        List<String> headers = new ArrayList<>();
        Logger.infoLog(TAG, "reportMaliciousUrl Begin");
        // Retries up to MAX_RETRY_COUNT with anonymized headers, and the result is dropped, so
        // callers learn nothing about delivery.
        postAndParse(context, ConfigServerClient.buildServerUrl("/security/v1/reportSecurityUrlResult"),
            GsonUtils.instance().toJson(clientHead), null,
            MAX_RETRY_COUNT, buildAnonymizedHeaders(headers));
    }

    /**
     * Report Push Token
     *
     * @param context context
     * @param pushToken pushToken
     * @return BaseServerConfigResponse
     */
    @Nullable
    public ConfigResult<BaseServerConfigResponse> reportPushToken(Context context, String pushToken) {
        // The request is built before the feeds address is checked; when none exists it returns
        // null and nothing is posted.
        Logger.infoLog(TAG, "reportPushToken");
        ReportPushTokenRequest clientHead = new ReportPushTokenRequest();
        clientHead.setPushToken(pushToken);
        clientHead.setClient(buildCommonClient(context, 0, null));
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            clientHead.setPushChannel(BrowserPreferenceManager.getInstance().getPushChannel());
        }
        String serverAddr = ServiceLocationManager.getInstance().getFeedsServer();
        if (StringUtils.isEmpty(serverAddr)) {
            Logger.infoLog(TAG, "reportPushToken serverAddr is empty");
            return null;
        }
        return postAndParse(context,serverAddr + "/activityoperation/v1/pushtoken/report",
            GsonUtils.instance().toJson(clientHead), BaseServerConfigResponse.class,
            MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * Get Gpa Token
     *
     * @param context context
     * @param gpaTokenRequest gpaTokenRequest
     * @return GpaTokenResponse
     */
    @Nullable
    public ConfigResult<GpaTokenResponse> getGpaToken(@NonNull Context context,
        @NonNull GpaTokenRequest gpaTokenRequest) {
        Logger.infoLog(TAG, "getGpaToken");
        // Sets the client on the caller's own request object, so the passed instance is changed by
        // this call.
        gpaTokenRequest.setClient(buildCommonClient(context, 0, null));
        return postAndParse(context, buildServerUrl("/userexpauthmanager/v1/getGpaToken"),
            GsonUtils.instance().toJson(gpaTokenRequest), GpaTokenResponse.class,
            MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * Report recommend apps click info
     *
     * @param appReportRequest user click app info
     * @return result of report operation
     */
    public ConfigResult<ApiResult> reportRecommendAppInfo(@NonNull AppInfo appReportRequest) {
        Logger.infoLog(TAG, "reportRecommendAppInfo Begin");
        // Combines the desensitized client with a daily id and auth info from TssAuthHelper, and
        // sends anonymized headers built from null.
        Context context = AppContextHolder.getAppContext();
        Client client = buildDesensitizationClient(context);
        AppRequestInfo clientHead = new AppRequestInfo();
        clientHead.setClient(client);
        clientHead.setAppInfo(appReportRequest);
        clientHead.setDailyId(DailyIdGenerator.getInstance().getDailyId());
        clientHead.setAuthInfo(TssAuthHelper.getAuthInfo());
        return postAndParse(context, buildServerUrl("/userexpvas/v3/appinforeport"),
            GsonUtils.instance().toJson(clientHead), ApiResult.class,
            MAX_RETRY_COUNT, buildAnonymizedHeaders(null));
    }

    /**
     * Get Latest advert
     *
     * @param context Application Context
     * @return GetLatestAdvertResponse
     */
    public ConfigResult<GetLatestAdvertResponse> getLatestAdvert(Context context) {
        // Serialized directly with Gson like queryRedDotDecision, so the agreement gate in
        // headToJson does not apply.
        Logger.infoLog(TAG, "getLatestAdvert Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, createClientHead(),
            17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/advert/usercenter"),
            GsonUtils.instance().toJson(clientHead), GetLatestAdvertResponse.class,
            MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 上报url
     *
     * @param context 上下文
     * @param reportUrlReq 上报url请求
     * @return ApiResponse
     */
    public ConfigResult<ApiResponse> reportUrl(Context context, ReportUrlReq reportUrlReq) {
        Logger.infoLog(TAG, "reportUrl Begin");
        // The caller's request is serialized as is and sent with static headers; no client is
        // added here.
        return postAndParse(context, buildServerUrl("/userexpvas/v1/reportUrl"), GsonUtils.instance().toJson(reportUrlReq),
            ApiResponse.class, MAX_RETRY_COUNT, buildStaticHeaders());
    }

    /**
     * Get list of search engine data
     *
     * @param context Application Context
     * @param head Universal user engineering requests head
     * @param currentSearchEngineId Current search engine ID
     * @param forceRefresh force refresh flag
     * @return SearchEngineDivisionResponse
     */
    @NonNull
    public ConfigResult<SearchEngineDivisionResponse> getSearchEngineCfg(Context context,  @Nullable ClientHead head,
        @Nullable String currentSearchEngineId, int forceRefresh) {
        // head may be null and forceRefresh is sent unchanged; the body goes through headToJson,
        // so an unsigned agreement sends an empty body.
        Logger.infoLog(TAG, "getSearchEngineCfg Begin");
        Client client = buildCommonClient(context, 0, null);
        SearchEngineCfgReq clientHead = new SearchEngineCfgReq();
        clientHead.setClient(client);
        clientHead.setHead(head);
        clientHead.setCurrentSearchEngineId(currentSearchEngineId);
        clientHead.setForceRefresh(forceRefresh);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getsearchenginecfg"), headToJson(clientHead),
            SearchEngineDivisionResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * Posts once through HttpFacade, bypassing postAndParse, and adds no Client object to the
     * request. A non-200 reply gives that code with null data. A 200 reply with an empty body
     * gives 200 with null data. Otherwise the parsed response is returned.
     */
    @NonNull
    public ConfigResult<SearchContentAnalysisResponse> searchContentAnalysis(
        @NonNull Context context, @NonNull String searchReqId,
        @NonNull String searchEngine, @NonNull String keyword,
        @Nullable String queryTag, @Nullable String extinfo) {
        Logger.infoLog(TAG, "searchContentAnalysis");

        SearchContentAnalysisReq search = new SearchContentAnalysisReq();
        search.setSearchReqID(searchReqId);
        search.setSearchEngine(searchEngine);
        search.setKeyword(keyword);
        search.setQueryTag(queryTag);
        search.setExtInfo(extinfo);
        String url = buildServerUrl("/userexpdataquery/v1/searchContentAnalysis");
        List<String> headers = new ArrayList<>();
        HttpBaseResult result = HttpFacade.post(context, url, GsonUtils.instance().toJson(search), buildAnonymizedHeaders(headers));
        if (result.getCode() != 200) {
            Logger.infoLog(TAG, "Get search content analysis failed, errCode: " + result.getCode());
            return new ConfigResult<>(result.getCode(), null);
        }
        SearchContentAnalysisResponse responseGson;
        if (StringUtils.isEmpty((String) result.getBody())) {
            Logger.errorLog(TAG, "Analysis result body is null");
            return new ConfigResult<>(result.getCode(), null);
        }
        // The whole response body goes to the debug log.
        Logger.debugLog(TAG, "searchContentAnalysis successfully, result body: " + (String) result.getBody());
        responseGson = GsonUtils.instance().fromJson((String) result.getBody(),
            SearchContentAnalysisResponse.class);
        return new ConfigResult<>(result.getCode(), responseGson);
    }

    /**
     * 通过key-word进行书签搜索
     *
     * @param keyWord 需要搜索的关键字
     * @param searchReqID 搜索请求的唯一标识
     * @param sessionId 查询会话的唯一标识，标识一段搜索过程
     * @param searchScene 搜索场景，用于按场景区分搜索框的搜索行为
     * @param shortcutSearchPath 书签搜索请求的路径
     * @return 搜索的结果
     */
    public ConfigResult<ShortcutSearchResultRsp> shortcutSearch(String keyWord, @Nullable String searchReqID, @Nullable String sessionId, int searchScene, String shortcutSearchPath) {
        // The path is supplied by the caller and appended directly to the service-group address,
        // so it must begin with a slash like the fixed paths.
        Logger.infoLog(TAG, "shortcutSearch Begin");
        Context context = AppContextHolder.getAppContext();
        Client client = buildCommonClient(context, 0, null);
        ShortcutSearchReq clientHead = new ShortcutSearchReq();
        clientHead.setClient(client);
        clientHead.setKeyword(keyWord);
        clientHead.setSearchReqID(searchReqID);
        clientHead.setSessionId(sessionId);
        clientHead.setScene(searchScene);
        return postAndParseWithTimeout(context, buildServerUrl(shortcutSearchPath),
                GsonUtils.instance().toJson(clientHead), ShortcutSearchResultRsp.class, 1,
                buildHeadersWithArgs(null, 0), 2000);
    }

    /**
     * 数据退服
     *
     * @param context 上下文
     * @param scene 场景
     * @return server响应体
     */
    @NonNull
    public ConfigResult<ApiResponse> stopService(@NonNull Context context, int scene) {
        // The scene is sent as given with the common client, using auth headers and
        // MAX_RETRY_COUNT attempts.
        Logger.infoLog(TAG, "stopService: begin");
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setClient(buildCommonClient(context, 0, null));
        configRequest.setScene(scene);
        return postAndParse(context, buildServerUrl("/userexpauthmanager/v1/stopService"),
            GsonUtils.instance().toJson(configRequest), ApiResponse.class,
            MAX_RETRY_COUNT, buildAuthHeaders(null));
    }

    /**
     * 获取广告域名配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return AdDomainResponse
     */
    public ConfigResult<AdDomainResponse> queryAdDomain(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 27, parsed as AdDomainResponse.
        Logger.infoLog(TAG, "queryAdDomain Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
                27,
                17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
                AdDomainResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 上传文件
     *
     * @param context 上下文
     * @param url 上传url
     * @param headers headers
     * @param fileName 文件名
     * @param newFileName 上传后的文件名
     * @return 是否上传成功
     */
    public boolean uploadFile(Context context, String url, Map<String, String> headers, String fileName, String newFileName) {
        // Anonymized headers come first and the caller's map is merged over them, so a caller key
        // matching one of them replaces its value; a null map adds nothing.
        Logger.infoLog(TAG, "uploadFile Begin");
        Map<String, String> headMap = buildAnonymizedHeaders(new ArrayList<>());
        if (headers != null) {
            headMap.putAll(headers);
        }
        Pair<Integer, String> ret = null;
        // Same three-attempt loop as downloadFile: codes 0 and 1 stop early, others pause 5000 ms,
        // and only a final 0 is treated as success.
        for (int count = 0; count < MAX_RETRY_COUNT; count++) {
            ret = HttpFacade.uploadFile(context, url, headMap, fileName, newFileName);
            if (ret.first != 0 && ret.first != RETRY_SUCCESS_STATE && count != MAX_RETRY_COUNT - 1) {
                Logger.warnLog(TAG, "uploadFile failed for #" + (count + 1) + " time.");
                ThreadUtils.delay(RETRY_DELAY_SECONDS * 1000);
            } else {
                break;
            }
        }
        if (ret == null) {
            Logger.errorLog(TAG, "uploadFile, ret == null");
            return false;
        }

        Logger.debugLog(TAG, "first is: " + ret.first + " second is: " + ret.second);
        if (ret.first != 0) {
            Logger.errorLog(TAG, "first is not 0");
            return false;
        }
        return true;
    }

    /**
     * 获取广告过滤智能策略
     *
     * @param context 上下文
     * @param scheme 协议
     * @param domain 域
     * @return AdFilterSmartStrategyResponse
     */
    public ConfigResult<AdFilterSmartStrategyResponse> queryAdFilterSmartStrategy(@NonNull Context context, @NonNull String scheme, @NonNull String domain) {
        // Sends only the scheme and domain, with no client object, using static headers and
        // MAX_RETRY_COUNT attempts.
        Logger.infoLog(TAG, "queryAdFilterSmartStrategy Begin");
        AdFilterSmartStrategyReq clientHead = new AdFilterSmartStrategyReq();
        AdFilterSmartStrategyUrlInfo info = new AdFilterSmartStrategyUrlInfo();
        info.setScheme(scheme);
        info.setDomain(domain);
        clientHead.setUrlInfo(info);
        return postAndParse(context, buildServerUrl("/userexpvas/v2/intelligentPolicy"),
                GsonUtils.instance().toJson(clientHead), AdFilterSmartStrategyResponse.class, MAX_RETRY_COUNT, buildStaticHeaders());
    }

    /**
     * 错误页面上报日志
     *
     * @param reportUrl  reportUrl
     * @param reportErrorCode 上报错误码
     * @return ReportErrorPageResponse
     */
    @NonNull
    public CustomConfigServerClient.ConfigResponse<ReportErrorPageResponse> userErrorReport(String reportUrl, String reportErrorCode) {
        Logger.infoLog(TAG, "userErrorReport Begin");
        Context context = AppContextHolder.getAppContext();
        // Standard headers are built first and passed unchanged to requestWithHeader along with
        // the error event.
        Map<String, String> headMap = buildHeaders(null);
        // This goes through CustomConfigServerClient with buildUserClient, so the result is a
        // ConfigResponse rather than a ConfigResult.
        Client client = buildUserClient(context);
        ErrorPageEvent errorPageEvent = new ErrorPageEvent(client, reportUrl, reportErrorCode);
        return CustomConfigServerClient.requestWithHeader(context, buildServerUrl("/log/v1/UserErrorReport"),
            GsonUtils.instance().toJson(errorPageEvent), headMap, ReportErrorPageResponse.class);
    }

    /**
     * 请求首次自适应排版js配置
     *
     * @param context context
     * @param cfgHead : cfgHead
     * @return AdaptiveLayoutJsResponse
     */
    @NonNull
    public ConfigResult<AdaptiveLayoutJsResponse> queryAdaptiveLayoutJs(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 1221, parsed as AdaptiveLayoutJsResponse.
        Logger.infoLog(TAG, "queryAdaptiveLayoutJs Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
                1221,
                17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
                AdaptiveLayoutJsResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 发送翻译请求
     *
     * @param context 上下文
     * @param requestInfo 待翻译的文本
     * @return 翻译结果
     */
    public ConfigResult<WebTransResponse> translate(Context context, TransRequestInfo requestInfo) {
        // Client type argument 3 here, distinct from the configuration pulls; translation requests
        // retry up to MAX_RETRY_COUNT.
        Logger.debugLog(TAG, "translate Begin");
        Client client = buildCommonClient(context, 3, null);
        WebTransReq clientHead = new WebTransReq();
        clientHead.setClient(client);
        clientHead.setTransRequestInfo(requestInfo);
        return postAndParse(context, buildServerUrl("/userexp/v1/webtrans"), GsonUtils.instance().toJson(clientHead),
                WebTransResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求首次自适应排版url域名文件配置
     *
     * @param context context
     * @param cfgHead : cfgHead
     * @return AdaptiveLayoutUrlFileResponse
     */
    @NonNull
    public ConfigResult<AdaptiveLayoutUrlFileResponse> queryAdaptiveLayoutUrlFile(Context context, ClientHead cfgHead) {
        // getuserexpobjinfo query with object id 1220, parsed as AdaptiveLayoutUrlFileResponse.
        Logger.infoLog(TAG, "queryOpenAppWhitelist Begin");
        CommonUserExpObjClientHead clientHead = buildCommonUserExpObjClientHead(context, cfgHead,
                1220,
                17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/getuserexpobjinfo"), headToJson(clientHead),
                AdaptiveLayoutUrlFileResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 查询分析接口
     *
     * @param querys querys
     * @param sessionId sessionId
     * @param timeout timeout
     * @return 查询结果
     */
    public ConfigResult<AnalysisResultRsp> queryAnalysis(@NonNull List<String> querys, @Nullable String sessionId, int timeout) {
        // The timeout comes from the caller. One attempt is made with the desensitized client and
        // static headers; sessionId may be null.
        Logger.infoLog(TAG, "queryAnalysis Begin.");
        Context context = AppContextHolder.getAppContext();
        Client client = buildDesensitizationClient(context);
        AnalysisReq clientHead = new AnalysisReq();
        clientHead.setClient(client);
        clientHead.setSessionId(sessionId);
        clientHead.setQuerys(querys);
        return postAndParseWithTimeout(context, buildServerUrl("/searchagg/v1/query-analysis"), GsonUtils.instance().toJson(clientHead),
                AnalysisResultRsp.class, 1, buildStaticHeaders(), timeout);
    }

    /**
     * queryAppFilterCtrlInfoList
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return 应用过滤控制信息列表
     */
    public ConfigResult<AppFilterCtrlInfoListResponse> queryAppFilterCtrlInfoList(Context context, ClientHead cfgHead) {
        // Builds its head through buildAppFilterCtrlHead with 17, so the config version sent is
        // always 1.
        Logger.infoLog(TAG, "AppFilterCtrlInfoListResponse Begin");
        AppFilterCtrlClientHead clientHead = buildAppFilterCtrlHead(context, cfgHead, 17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/appctrlinfo"), headToJson(clientHead),
            AppFilterCtrlInfoListResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求首次广告过滤白名单配置。
     *
     * @param context 上下文实例
     * @param cfgHead 服务端需要的版本信息
     * @return 广告过滤白名单文件响应体
     */
    public ConfigResult<BaseServerConfigResponse> queryAppWhiteList(Context context,
        ClientHead cfgHead) {
        // Head from buildCommonClientHead with 17 through headToJson, posted to the app filter
        // whitelist path.
        Logger.infoLog(TAG, "queryAppWhiteList Begin");
        CommonClientHead clientHead = buildCommonClientHead(context, cfgHead, 17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/adfilter/appfilterwhite"), headToJson(clientHead),
            BaseServerConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 请求对应子业务配置
     *
     * @param context 上下文
     * @param clientHead 服务端需要的版本信息
     * @return 响应数据
     */
    public <T extends Object> ConfigResult<T> queryBrowserCfgForDiversionV2(Context context, ClientHead clientHead,
        int businessId, Class<T> cls) {
        // Generic helper behind queryClientDiversionConfig (1113), queryWebsiteConfig (1114),
        // queryClientDiversionUiConfig (1115) and queryBrowserCfgsForDiversionV2. businessId
        // selects the request and cls sets the parse type, so each id must be paired with its
        // matching response class.
        Logger.infoLog(TAG, "queryBrowserCfgForDiversionV2 Begin");
        Client client = buildCommonClient(context, 17, null);
        BrowserCfgsForDiversionV2Head browserCfgsForDiversionV2Head = new BrowserCfgsForDiversionV2Head();
        browserCfgsForDiversionV2Head.setClient(client);
        browserCfgsForDiversionV2Head.setHead(clientHead);
        browserCfgsForDiversionV2Head.setBusinessId(businessId);
        return postAndParse(context, buildServerUrl("/download/v2/latest/browsercfgsfordiversion"),
            headToJson(browserCfgsForDiversionV2Head), cls, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 从服务端获取分流配置
     *
     * @param context 上下文
     * @param clientHead 服务端需要的版本信息
     * @return OpenAdConfigResponse
     */
    @NonNull
    public ConfigResult<OpenAdConfigResponse> queryBrowserCfgsForDiversion(Context context, ClientHead clientHead) {
        // The v1 diversion path takes a plain CommonClientHead without a business id, unlike the
        // v2 helper.
        Logger.infoLog(TAG, "queryBrowserCfgsForDiversion Begin");
        CommonClientHead head = buildCommonClientHead(context, clientHead, 17);
        return postAndParse(context, buildServerUrl("/download/v1/latest/browsercfgsfordiversion"),
            headToJson(head), OpenAdConfigResponse.class, MAX_RETRY_COUNT, buildHeaders(null));
    }

    /**
     * 从服务端获取指定子业务的分流配置
     *
     * @param context 上下文
     * @param clientHead 服务端需要的版本信息
     * @return BrowserCfgsForDiversionV2Response
     */
    public ConfigResult<BrowserCfgsForDiversionV2Response> queryBrowserCfgsForDiversionV2(Context context,
        ClientHead clientHead, int businessId) {
        // Thin wrapper that lets callers pick any business id while the reply is always parsed as
        // BrowserCfgsForDiversionV2Response.
        return queryBrowserCfgForDiversionV2(context, clientHead, businessId, BrowserCfgsForDiversionV2Response.class);
    }

    /**
     * 拉取客户端分流配置
     *
     * @param context 上下文
     * @param cfgHead 服务端需要的版本信息
     * @return ClientDiversionConfigResponse
     */
    public ConfigResult<ClientDiversionConfigResponse> queryClientDiversionConfig(Context context,
        ClientHead cfgHead) {
        // Routed through queryBrowserCfgForDiversionV2 with business id 1113.
        return queryBrowserCfgForDiversionV2(context, cfgHead,
            1113, ClientDiversionConfigResponse.class);
    }

    /**
     * 从服务端获取浏览器杂项信息
     *
     * @param context 上下文
     * @param clientHead 服务端需要的版本信息
     * @return MiscellaneousInfoResponse
     */
    public ConfigResult<MiscellaneousInfoResponse> queryBrowserMiscellaneousInfo(Context context, ClientHead clientHead) {
        // Headers are built before the call; the head goes through headToJson like the other
        // buildCommonClientHead pulls.
        Logger.infoLog(TAG, "queryBrowserMiscellaneousInfo Begin");
        CommonClientHead head = buildCommonClientHead(context, clientHead, 17);
        Map<String, String> headers = buildHeaders(null);
        return postAndParse(context, buildServerUrl("/download/v1/latest/miscellaneousinfo"),
            headToJson(head), MiscellaneousInfoResponse.class, MAX_RETRY_COUNT, headers);
    }

    /**
     * 从服务端获取浏览器自身业务的配置
     *
     * @param context 上下文
     * @param clientHead 服务端需要的版本信息
     * @return BrowserSelfCfgResponse
     */
    public ConfigResult<BrowserSelfCfgResponse> queryBrowserSelfCfg(Context context, ClientHead clientHead) {
        // Checks the agreement itself and returns -4 without a request, unlike the -1 returned by
        // the changed-list queries.
        Logger.infoLog(TAG, "queryBrowserSelfCfg Begin");
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            Logger.infoLog(TAG, "Agreement is not signed, skip query browser cfg.");
            return new ConfigResult<>(-4, null);
        }
        CommonClientHead head = buildCommonClientHead(context, clientHead, 17);
        Map<String, String> headers = buildHeaders(null);
        return postAndParse(context, buildServerUrl("/download/v3/latest/browserselfcfg"),
            headToJson(head), BrowserSelfCfgResponse.class, MAX_RETRY_COUNT, headers);
    }

    /**
     * 返回已更新的广告配置文件列表
     *
     * @param context 上下文
     * @param infos 配置信息，每个项由几个字段组成，如cfgid，cfgversion，cfgtype
     * @return 发生变化的配置文件列表，每个项由几个字段组成，如cfgname，cfgurl，cfgsha256
     */
    public ConfigResult<ChangedCfgListResponse> queryChangedAdCfgList(Context context, List<AdServerConfigInfo> infos) {
        // Same agreement gate and -1 code as queryChangedCfgList, but the request carries only the
        // client and config infos: no push token, location or child-mode field.
        Logger.infoLog(TAG, "queryChangedAdCfgList Begin");
        if (!AgreementSignMgr.getInstance().isLocalSignAgreed()) {
            return new ConfigResult<>(-1, null);
        }
        ChangedAdCfgListRequest clientHead = new ChangedAdCfgListRequest();
        clientHead.setClient(buildCommonClient(context, 17, null));
        clientHead.setServerConfigInfos(infos);

        return postAndParse(context, buildServerUrl("/download/v1/latest/changedadcfglist"),
                GsonUtils.instance().toJson(clientHead), ChangedCfgListResponse.class, MAX_RETRY_COUNT,
                buildHeaders(null));
    }
}

/*
 * Keeps per-tab search records in two maps and turns them into report events as a search page
 * loads. putRecordData, called for a tab's URL, fills searchDataByTab through savePageRecord and
 * reportDataByTab through putSearchRecordData, both keyed by tab id. addResponseData then adds
 * filtered response headers and the status code to the searchDataByTab entry. reportData sends
 * that entry as event 30001 and clears both entries for the tab, while
 * reportDataWhenStartWebSearch sends the reportDataByTab entry as event 664. Each consumer first
 * checks that the stored record still matches the current URL, either exactly or by same engine
 * and same search word; the one instance holds all state in concurrent maps.
 */
package com.huawei.browser.search;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.BrowserSelfCfgCache;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.PpsSdkCfg;
import com.huawei.browser.configserver.model.SearchEngineMatchRulesConfig;
import com.huawei.browser.configserver.model.SearchUrlReportConfig;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.omnibox.UrlChannelHelper;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.report.model.SearchReportModels;
import com.huawei.browser.search.hwsearch.HwSearchUrlChannelHelper;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.PpsAdditionalHeadersManager;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.WebResourceResponseInfo;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.search.report.SearchUrlUtils;

/**
 * manager for search record report.
 */
public class SearchRecordReportManager {
    private static final String TAG = "SearchRecordReportManager";

    private static final String CS_SOURCE = "cs";

    private static final String PS_SOURCE = "ps";

    private static final String PN_KEY = "pn";

    private static final String FLAG_ZERO = "0";

    private static final String FLAG_ONE = "1";

    /**
     * Created eagerly when the class loads, so getInstance needs no locking; the private
     * constructor prevents other instances.
     */
    private static SearchRecordReportManager sInstance = new SearchRecordReportManager();

    /**
     * Tab id to the record sent as event 30001; written by savePageRecord and addResponseData,
     * removed by reportData or removeRecordData.
     */
    private Map<Integer, ReportMetrics.SearchMetrics> searchDataByTab;

    /**
     * Tab id to the record sent as event 664; written by putSearchRecordData, removed after
     * sending in reportDataWhenStartWebSearch or by removeRecordData.
     */
    private Map<Integer, SearchReportModels.SearchChannelMetrics> reportDataByTab;

    private SearchRecordReportManager() {
        this.searchDataByTab = new ConcurrentHashMap<>();
        this.reportDataByTab = new ConcurrentHashMap<>();
    }

    /**
     * Builds a 30001 record from engine frame info; searchType is PS_SOURCE when isFromClient is
     * true and CS_SOURCE otherwise.
     */
    @NonNull
    private ReportMetrics.SearchMetrics createRecordData(
            @NonNull HwSearchUrlChannelHelper.SearchUrlInfo channelInfo, boolean isFromClient) {
        ReportMetrics.SearchMetrics data = new ReportMetrics.SearchMetrics();
        data.setChannelId(channelInfo.getChannelValue());
        data.setEngine(channelInfo.getEngineId());
        data.setSearchType(isFromClient ? PS_SOURCE : CS_SOURCE);
        data.setUrl(channelInfo.getSearchUrl());
        data.setKeyword(channelInfo.getQueryWord());
        data.setPendantChannel(channelInfo.getPendantChannel());
        return data;
    }

    /**
     * Builds a 664 record from a channel rule: the channel is read from the URL using the rule's
     * channel name, and the search word is extracted only when the rule lists query keywords. A
     * missing channel or word becomes an empty string rather than null, while the engine name is
     * copied as is.
     */
    private SearchReportModels.SearchChannelMetrics createSearchRecord(
            String url, @NonNull UrlChannelHelper.ChannelInfo channelInfo) {
        final SearchReportModels.SearchChannelMetrics searchRecord =
                new SearchReportModels.SearchChannelMetrics();
        String channel = UrlChannelHelper.getChannelFromUri(Uri.parse(url), channelInfo.getChannelName());
        String engine = channelInfo.getEngineName();
        String word = null;
        if (channelInfo.getKeywords() != null && channelInfo.getKeywords().size() > 0) {
            word = SearchPageIdentifier.extractSearchWord(Uri.parse(url), channelInfo.getKeywords());
        }
        searchRecord.setChannel(TextUtils.isEmpty(channel) ? "" : channel);
        searchRecord.setSearchEngineName(engine);
        searchRecord.setUrl(url);
        searchRecord.setWord(TextUtils.isEmpty(word) ? "" : word);
        return searchRecord;
    }

    /**
     * Copies engine frame info straight into a 664 record, including the pendant channel, which
     * createSearchRecord does not set.
     */
    @NonNull
    private SearchReportModels.SearchChannelMetrics createSearchRecordFromChannel(
            @NonNull HwSearchUrlChannelHelper.SearchUrlInfo channelInfo) {
        final SearchReportModels.SearchChannelMetrics searchRecord =
                new SearchReportModels.SearchChannelMetrics();
        searchRecord.setChannel(channelInfo.getChannelValue());
        searchRecord.setSearchEngineName(channelInfo.getEngineName());
        searchRecord.setUrl(channelInfo.getSearchUrl());
        searchRecord.setWord(channelInfo.getQueryWord());
        searchRecord.setPendantChannel(channelInfo.getPendantChannel());
        return searchRecord;
    }

    /**
     * Keeps only the response headers whose names appear in the engine config's reconciliation key
     * list for this URL. Returns null if url, response, the key list or the header map is null; a
     * non-null result may be empty. Names are compared with String.equals, so a header sent as
     * "x-id" is dropped when the list holds "X-Id".
     */
    @Nullable
    private Map<String, String> getResponseHeaderData(
            String url, WebResourceResponseInfo response) {
        if (url == null || response == null) {
            Logger.debugLog(TAG, "getHeaderData, parameter is null.");
            return null;
        }
        List<String> reconciliationKeyList =
                SearchPageIdentifier.getInstance().getEngineConfig(url).getReconciliationKeys();
        if (reconciliationKeyList == null) {
            Logger.debugLog(TAG, "ReconciliationKeyList is null.");
            return null;
        }
        Map<String, String> allHeaders = response.getResponseHeaders();
        if (allHeaders == null) {
            Logger.debugLog(TAG, "ResponseHeaders is null.");
            return null;
        }
        Map<String, String> filteredMap = new HashMap<>();
        for (Map.Entry<String, String> entry : allHeaders.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key != null && reconciliationKeyList.contains(key)) {
                filteredMap.put(key, value);
            }
        }
        return filteredMap;
    }

    /**
     * Get instance.
     *
     * @return instance
     */
    public static SearchRecordReportManager getInstance() {
        return sInstance;
    }

    /**
     * Empty URLs and a failed ServiceLocationManager check are rejected; otherwise a target engine
     * URL of SearchEngineDiversionManager is accepted directly, and any other URL only when its
     * engine config marks a cooperative engine.
     */
    private boolean isConformingUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.errorLog(TAG, "isConforms, url is empty.");
            return false;
        }

        if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return false;
        }

        final SearchEngineDiversionManager manager =
                SearchEngineDiversionManager.getInstance();
        if (manager.isTargetEngineUrl(url)) {
            return true;
        }

        final SearchPageIdentifier identifier =
                SearchPageIdentifier.getInstance();
        if (!identifier.getEngineConfig(url).isCooperativeEngine()) {
            Logger.debugLog(TAG, "isConforms, is not cooperative engine.");
            return false;
        }
        return true;
    }

    /**
     * A configured domain of "*" matches any host; otherwise the comparison goes to UrlUtils with
     * the accessed host as the first argument.
     */
    private boolean isDomainMatch(String domain, String accessDomain) {
        if ("*".equals(domain)) {
            return true;
        }
        return UrlUtils.isDomainMatch(accessDomain, domain);
    }

    /**
     * Tells whether currentUrl is a search for the cached word on the cached engine. The URL must
     * have a channel rule, must carry one of the rule's query keys, and the word extracted from it
     * must equal the cached word.
     */
    private boolean isSameEngineAndSearchWord(
            @Nullable String cachedSearchEngineName,
            @Nullable String cachedSearchEngineId,
            @Nullable String cachedSearchWord,
            @NonNull String currentUrl) {
        UrlChannelHelper.ChannelInfo channelInfo = UrlChannelHelper.getChannelInfoByUrl(currentUrl);
        if (channelInfo == null) {
            Logger.debugLog(TAG, "isSameEngineAndSameSearchWord, channelInfo is null.");
            return false;
        }
        // The engine counts as the same when either the name or the id matches the rule; a call is
        // rejected only when both comparisons fail, which lets callers pass just one of them.
        if (!StringUtils.equals(cachedSearchEngineName, channelInfo.getEngineName())
                && !StringUtils.equals(cachedSearchEngineId, channelInfo.getEngineId())) {
            Logger.debugLog(TAG, "isSameEngineAndSameSearchWord, not same engine.");
            return false;
        }
        if (!UrlChannelHelper.hasMatchingQueryKey(currentUrl, channelInfo)) {
            Logger.debugLog(TAG, "isSameEngineAndSameSearchWord, is not SearchUrl.");
            return false;
        }

        String newSearchWord = SearchPageIdentifier.extractSearchWord(Uri.parse(currentUrl),
                channelInfo.getKeywords());
        return StringUtils.equals(cachedSearchWord, newSearchWord);
    }

    /**
     * An identical URL matches at once; a different URL must pass isConformingUrl and then match
     * by engine id and keyword, so a URL that differs only in other query parameters still
     * matches.
     */
    private boolean isMatchingRecord(ReportMetrics.SearchMetrics cacheData, String currentUrl) {
        if (StringUtils.equals(cacheData.getUrl(), currentUrl)) {
            return true;
        }
        if (!isConformingUrl(currentUrl)) {
            return false;
        }
        return isSameEngineAndSearchWord(null, cacheData.getEngine(), cacheData.getKeyword(), currentUrl);
    }

    /**
     * Same approach as isMatchingRecord for 664 records, but it compares by engine name and does
     * not apply isConformingUrl.
     */
    private boolean isMatchingSearchRecord(
            SearchReportModels.SearchChannelMetrics cacheData, String currentUrl) {
        if (StringUtils.equals(cacheData.getUrl(), currentUrl)) {
            return true;
        }
        return isSameEngineAndSearchWord(cacheData.getSearchEngineName(), null, cacheData.getWord(), currentUrl);
    }

    /**
     * Stores the 30001 record for a tab. A record for the same URL is left untouched, so a
     * repeated load does not wipe header or status data added later. Engine frame info from
     * SearchEngineDiversionManager is used first; otherwise the host must have a channel rule and
     * the URL must be recognised as a cooperative search engine URL for that rule, else nothing is
     * stored and any older record for the tab stays.
     */
    private void savePageRecord(@NonNull String url, int tabId, boolean isFromClient) {
        if (!isConformingUrl(url)) {
            return;
        }
        if (searchDataByTab.containsKey(tabId)) {
            ReportMetrics.SearchMetrics old = searchDataByTab.get(tabId);
            if (old != null && TextUtils.equals(old.getUrl(), url)) {
                Logger.debugLog(TAG, "Don't need put record data.");
                return;
            }
        }
        final SearchEngineDiversionManager manager = SearchEngineDiversionManager.getInstance();
        HwSearchUrlChannelHelper.SearchUrlInfo searchUrlInfo = manager.getHwSearchEngineFrame(url);
        if (searchUrlInfo != null) {
            searchDataByTab.put(tabId, createRecordData(searchUrlInfo, isFromClient));
            return;
        }
        Map<String, UrlChannelHelper.ChannelInfo> channelInfoMap =
                UrlChannelHelper.getChannelInfoMap();
        String host = UriUtil.getHostByURI(url);
        if (TextUtils.isEmpty(host)) {
            Logger.debugLog(TAG, "putRecordData, host is empty.");
            return;
        }
        if (channelInfoMap == null) {
            Logger.errorLog(TAG, "saveRecordData, channelInfoMap == null");
            return;
        }
        UrlChannelHelper.ChannelInfo channelInfo = channelInfoMap.get(host);
        if (channelInfo == null) {
            Logger.debugLog(TAG, "putRecordData, channelInfo is null.");
            return;
        }

        // channelInfo.getKeywords() must be non-null here, since the HashSet copy constructor
        // throws on a null collection.
        if (!SearchPageIdentifier.isSearchEngineUrl(url, new HashSet<>(channelInfo.getKeywords()),
                channelInfo.getSearchUrl(), SearchEngineType.COOPERATIVE_SEARCH_ENGINE)) {
            Logger.debugLog(TAG, "putRecordData, is not SearchUrl.");
            return;
        }

        String channel = UrlChannelHelper.getChannelFromUri(Uri.parse(url), channelInfo.getChannelName());
        ReportMetrics.SearchMetrics data = new ReportMetrics.SearchMetrics();
        data.setChannelId(channel);
        data.setEngine(channelInfo.getEngineId());
        data.setSearchType(isFromClient ? PS_SOURCE : CS_SOURCE);
        data.setUrl(url);
        // The keyword comes from the engine config for the URL, not from the query string as in
        // createSearchRecord.
        data.setKeyword(
                SearchPageIdentifier.getInstance()
                        .getEngineConfig(url).getSearchWord());

        searchDataByTab.put(tabId, data);
        Logger.debugLog(TAG, "putRecordData, id=" + tabId + " and " + "size=" + searchDataByTab.size());
    }

    /**
     * add Response data,such as put and report info
     *
     * @param url is request url
     * @param tabId is tab id
     * @param response is response value
     * @param from is request source
     */
    public void addResponseData(
            String url, int tabId, WebResourceResponseInfo response, int from) {
        Logger.debugLog(TAG, "addResponseData.");
        // Nothing happens unless the tab already holds a 30001 record that matches this URL; the
        // header and status are written into that stored object.
        if (url == null || response == null) {
            Logger.errorLog(TAG, "url or response is null.");
            return;
        }
        if (!isConformingUrl(url)) {
            return;
        }

        if (!searchDataByTab.containsKey(tabId)) {
            Logger.debugLog(TAG, "addResponseData, not include tabId:" + tabId);
            return;
        }

        ReportMetrics.SearchMetrics data = searchDataByTab.get(tabId);
        if (data == null) {
            Logger.errorLog(TAG, "addResponseData, getRecordData is null.");
            return;
        }
        if (!isMatchingRecord(data, url)) {
            Logger.debugLog(TAG, "addResponseData, data mismatch.");
            return;
        }
        // Filtered headers are stored as a JSON object string, for example {"k":"v"}; when the key
        // list or the headers are missing the field becomes an empty string.
        Map<String, String> filteredMap = getResponseHeaderData(url, response);
        if (filteredMap != null) {
            String allHead = new JSONObject(filteredMap).toString();
            data.setSearchHeader(allHead);
        } else {
            data.setSearchHeader("");
        }
        // The status code is kept as text, so 200 is stored as "200".
        data.setSearchStatusCode(String.valueOf(response.getStatusCode()));

        // When SearchUrlUtils resolves an engine id for the URL it replaces the stored engine;
        // otherwise the keyword is refreshed from the engine config instead.
        String cursorEngineId = SearchUrlUtils.getEngineIdByUrl(url);
        if (!TextUtils.isEmpty(cursorEngineId)) {
            data.setEngine(cursorEngineId);
        } else {
            data.setKeyword(
                    SearchPageIdentifier.getInstance()
                            .getEngineConfig(url)
                            .getSearchWord());
        }

        // The record object was changed in place, so this put stores the same instance again under
        // the same key.
        searchDataByTab.put(tabId, data);
        Logger.debugLog(TAG,
                "addResponseData, id=" + tabId + " and " + "size=" + searchDataByTab.size());
    }

    /**
     * put record data
     *
     * @param url Search url
     * @param tabId tab id
     * @param isFromClient is request from client
     */
    public void putRecordData(@Nullable String url, int tabId, boolean isFromClient) {
        // Fills both per-tab maps for one URL; a null or empty URL stores nothing. The two records
        // are independent, so one may be stored while the other is rejected.
        Logger.debugLog(TAG, "putRecordData.");
        if (url == null || url.isEmpty()) {
            return;
        }
        savePageRecord(url, tabId, isFromClient);
        putSearchRecordData(url, tabId);
    }

    /**
     * remove data
     *
     * @param tabId id of tab
     */
    public void removeRecordData(int tabId) {
        // Clears both records for the tab; an absent id leaves the maps unchanged.
        if (searchDataByTab.containsKey(tabId)) {
            searchDataByTab.remove(tabId);
        }
        reportDataByTab.remove(tabId);
    }

    /**
     * report data when start web search activity.
     *
     * @param tab current tab
     * @param url url
     * @param webPageType type of web page
     */
    public void reportDataWhenStartWebSearch(@Nullable Tab tab, @Nullable String url, int webPageType) {
        // Sends the tab's 664 record only when it matches the URL, then drops it, so a second call
        // for the same load finds no data.
        if (TextUtils.isEmpty(url) || tab == null) {
            Logger.infoLog(TAG, "url or tab is empty");
            return;
        }
        final int id = tab.getId();
        if (!reportDataByTab.containsKey(id)) {
            Logger.warnLog(TAG, "reportDataWhenStartWebSearch, No data!");
            return;
        }
        SearchReportModels.SearchChannelMetrics data = reportDataByTab.get(id);
        if (data == null) {
            Logger.warnLog(TAG, "reportDataWhenStartWebSearch, data is null");
            return;
        }
        if (!isMatchingSearchRecord(data, url)) {
            Logger.warnLog(TAG, "reportDataWhenStartWebSearch, data is error!");
            return;
        }

        // An existing referer is kept; otherwise the tab's original URL is anonymised and used.
        if (TextUtils.isEmpty(data.getReferer())) {
            data.setReferer(UrlChannelHelper.getAnonymousUrl(tab.getWebViewWrapper().getOriginalUrl()));
        }

        // webPageType 1 gives searchSdkEnable "1"; any other value gives "0".
        if (webPageType == 1) {
            data.setSearchSdkEnable(FLAG_ONE);
        } else {
            data.setSearchSdkEnable(FLAG_ZERO);
        }
        // The pn query parameter of the URL is copied, or null when the URL has none.
        data.setPn(UrlUtils.getQueryParameterOrDefault(PN_KEY, Uri.parse(url), null));

        // The stored URL is replaced by its anonymised form just before sending.
        data.setUrl(UrlChannelHelper.getAnonymousUrl(url));
        EventReporter.getInstance().reportEvent(664, data);
        // Removal happens before the optional 720 report, so the 664 record is dropped even when
        // that part returns early.
        reportDataByTab.remove(id);
        // Event 720 is sent only when the JS bridge config is enabled and additional headers are
        // stored for the URL's host.
        if (!ClientDiversionUiConfigCache.getInstance().isPpsJsBridgeEnabled()) {
            return;
        }
        String host = UriUtil.getHostByURI(url);
        Map<String, String> map = PpsAdditionalHeadersManager.getInstance().getAdditionalHeaders()
                .get(host);
        if (map == null || map.isEmpty()) {
            return;
        }
        // Without an SDK config the header key is an empty string; the value sent is whatever the
        // host's header map holds under that key, possibly null.
        String headerKey = Optional.ofNullable(ClientDiversionUiConfigCache.getInstance().getPpsSdkCfg())
                .map(PpsSdkCfg::getPpsJsBridgeHeaderKey)
                .orElse("");
        SearchReportModels.DomainExtMetrics domainExtMetrics =
                new SearchReportModels.DomainExtMetrics(host, map.get(headerKey));
        EventReporter.getInstance().reportEvent(720, domainExtMetrics);
    }

    /**
     * report data interfaces
     *
     * @param url request url
     * @param tabId tabID
     * @param webPageType type of web page
     */
    public void reportData(String url, int tabId, int webPageType) {
        // Sends the tab's 30001 record when it matches the URL, then clears both of the tab's
        // records through removeRecordData, including the 664 record.
        if (!searchDataByTab.containsKey(tabId)) {
            Logger.warnLog(TAG, "reportData, No data!");
            return;
        }
        ReportMetrics.SearchMetrics data = searchDataByTab.get(tabId);
        if (data == null) {
            Logger.warnLog(TAG, "reportData, Data is null");
            return;
        }
        if (!isMatchingRecord(data, url)) {
            Logger.warnLog(TAG, "reportData, Data is error!");
            return;
        }
        // webPageType 1 stores uid "1"; any other value stores "0".
        if (webPageType == 1) {
            data.setUid(FLAG_ONE);
        } else {
            data.setUid(FLAG_ZERO);
        }
        EventReporter.getInstance().reportEvent(
                30001, data);
        removeRecordData(tabId);
    }

    /**
     * report the event of opening a web search page.
     *
     * @param url web search page opening url
     */
    public void reportStartWebPageOpen(@Nullable String url) {
        // Reports event 713 for the first configured rule whose domain matches the URL's host. It
        // returns early when the URL is null, when the enable flag is anything but 1, or when the
        // rule list is null or empty; rules without a domain or channel keys are skipped.
        if (url == null) {
            Logger.debugLog(TAG, "reportStartWebPageOpen: url is null");
            return;
        }
        SearchUrlReportConfig searchUrlReportConfig =
                BrowserSelfCfgCache.getInstance().getSearchUrlReportConfig();
        boolean isOpen = searchUrlReportConfig.getIsEnableReportSearchUrl() == 1;
        if (!isOpen) {
            Logger.debugLog(TAG, "reportStartWebPageOpen: isEnableReportSearchUrl is off");
            return;
        }
        List<SearchEngineMatchRulesConfig> searchEngineMatchRulesConfigList =
                searchUrlReportConfig.getSearchEngineMatchRulesConfigsList();
        if (searchEngineMatchRulesConfigList == null
                || searchEngineMatchRulesConfigList.size() == 0) {
            Logger.debugLog(TAG, "reportStartWebPageOpen: searchEngineMatchRulesConfigList is null");
            return;
        }

        for (SearchEngineMatchRulesConfig matchRulesConfig : searchEngineMatchRulesConfigList) {
            String domain = matchRulesConfig.getDomain();
            List<String> channelKeyList = matchRulesConfig.getChannelKey();

            if (domain == null
                    || channelKeyList == null
                    || ListUtil.isEmpty(channelKeyList)) {
                Logger.debugLog(TAG,
                        "reportStartWebPageOpen: domain or channelKeyList is null");
                continue;
            }
            // The host is taken for each rule in turn; a URL with no host skips every rule and
            // nothing is sent.
            String accessDomain = UriUtils.getHost(url);
            if (accessDomain == null || !isDomainMatch(domain, accessDomain)) {
                Logger.debugLog(TAG, "reportStartWebPageOpen: accessDomain not match");
                continue;
            }
            // Query parameters other than the rule's channel keys are masked before the URL is
            // logged and sent.
            String confidentialUrl = UrlChannelHelper.maskUrlParamsExcept(url, channelKeyList);
            Logger.debugLog(TAG,
                    "reportStartWebPageOpen: ACTION_START_WEB_PAGE_OPEN" + confidentialUrl);
            EventReporter.getInstance().reportEvent(
                    713,
                    new SearchReportModels.UrlMetrics(confidentialUrl));
            // At most one event per call: the loop stops at the first matching rule, so list order
            // decides which channel keys stay readable.
            break;
        }
    }

    /**
     * put search record data
     *
     * @param url Search url
     * @param tabId tab id
     */
    public void putSearchRecordData(String url, int tabId) {
        // Stores the 664 record for a tab and, unlike savePageRecord, does not apply
        // isConformingUrl. The same URL keeps the existing record, engine frame info wins over
        // channel rules, and a URL with no channel rule or no matching query key leaves any
        // earlier record in place.
        Logger.debugLog(TAG, "putSearchRecordData.");
        if (reportDataByTab.containsKey(tabId)) {
            SearchReportModels.SearchChannelMetrics data = reportDataByTab.get(tabId);
            if (data != null && TextUtils.equals(data.getUrl(), url)) {
                Logger.debugLog(TAG, "putSearchRecordData,Don't need put record data.");
                return;
            }
        }
        final SearchEngineDiversionManager manager = SearchEngineDiversionManager.getInstance();
        HwSearchUrlChannelHelper.SearchUrlInfo searchUrlInfo = manager.getHwSearchEngineFrame(url);
        if (searchUrlInfo != null) {
            reportDataByTab.put(tabId, createSearchRecordFromChannel(searchUrlInfo));
            return;
        }
        UrlChannelHelper.ChannelInfo channelInfo = UrlChannelHelper.getChannelInfoByUrl(url);
        if (channelInfo == null) {
            Logger.infoLog(TAG, "putSearchRecordData, channelInfo is null.");
            return;
        }
        if (!UrlChannelHelper.hasMatchingQueryKey(url, channelInfo)) {
            Logger.debugLog(TAG, "putSearchRecordData, is not SearchUrl.");
            return;
        }
        reportDataByTab.put(tabId, createSearchRecord(url, channelInfo));
        Logger.debugLog(TAG,
                "putSearchRecordData, id=" + tabId + " and " + "size=" + reportDataByTab.size());
    }
}

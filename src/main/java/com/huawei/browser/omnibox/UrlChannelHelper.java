/*
 * Builds a table of channel settings, keyed by host, from the configured search engines. It uses
 * that table to detect, add and read a channel query parameter on search URLs, and to mask query
 * values for logging. initChannelInfoMap fills the shared static channelInfoMap, and
 * getChannelInfoMap returns it, or a preset map from another SearchEngineManager class when it is
 * null or empty. Every host lookup goes through that accessor. rewriteChannelUrl is the main path:
 * it finds the ChannelInfo for the URL's lowercased host, may swap that host for the suggest host,
 * then appends the channel pair and reports events.
 */
package com.huawei.browser.omnibox;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.browser.configserver.model.Search;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.configserver.model.SearchRelatedUrl;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.SearchReportKeys;
import com.huawei.browser.search.SearchEngineManager;
import com.huawei.browser.search.SearchEngineType;
import com.huawei.browser.search.SearchPageIdentifier;
import com.huawei.browser.utils.UserAgentManager;
import com.huawei.browser.utils.UserAgentUtil;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * The class appends the channel id of search engines to the url.
 *
 */
public class UrlChannelHelper {
    private static final String TAG = "UrlChannelHelper";

    /**
     * Number of parts a name=value channel string must split into on '='. For example "from=abc"
     * gives ["from", "abc"], while "from=" gives one part (trailing empties are dropped) and
     * "a=b=c" gives three, and both are rejected.
     */
    private static final int CHANNEL_PAIR_SIZE = 2;

    /**
     * Maps each lowercased host to its ChannelInfo. initChannelInfoMap replaces the whole map at
     * once, and while it is null or empty getChannelInfoMap ignores it.
     */
    @Nullable
    @VisibleForTesting
    public static Map<String, ChannelInfo> channelInfoMap;

    /**
     * The method appends the channel parameter into url.
     *
     * @param url      The url before append channel parameter.
     * @param key      The key of the channel parameter.
     * @param channel  The value of the channel parameter.
     * @return the url after appends channel parameter.
     */
    public static String appendChannelParam(String url, String key, String channel) {
        // Any empty argument returns the url unchanged, so a missing channel value is harmless to
        // pass in.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || TextUtils.isEmpty(channel)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        // appendQueryParameter adds a pair and keeps any existing one with the same key, which is
        // why rewriteChannelUrl checks hasChannelParam before calling this.
        builder.appendQueryParameter(key, channel);
        return builder.build().toString();
    }

    /**
     * The method converts the original url to an anonymized url for log printing,
     * masking the values of its query parameters except the channel parameter.
     *
     * @param url      The original url.
     * @return the anonymized url.
     */
    public static String getAnonymousUrl(@Nullable String url) {
        // Null or empty input yields an empty string rather than null.
        if (TextUtils.isEmpty(url)) {
            Logger.warnLog(TAG, "getAnonymousUrl url is empty");
            return "";
        }
        Uri uri = Uri.parse(url);
        Set<String> queryNames = UriUtils.getQueryParameterNames(uri);
        // Looked up once before the loop; when the host has no ChannelInfo, every value is masked.
        ChannelInfo channelInfo = getChannelInfoByUrl(url);
        // clearQuery drops the original query so the loop can rebuild it name by name; for example
        // ?q=cats&from=abc with channel name from becomes ?q=***&from=abc.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : queryNames) {
            if (channelInfo == null) {
                builder.appendQueryParameter(name, "***");
                continue;
            }
            // Only the parameter whose name equals the channel name keeps its value, which is read
            // again from the original uri.
            if (name.equals(channelInfo.getChannelName())) {
                builder.appendQueryParameter(name,
                        UriUtils.getQueryParameter(uri, channelInfo.getChannelName()));
            } else {
                builder.appendQueryParameter(name, "***");
            }
        }
        return builder.toString();
    }

    /**
     * The method converts the original url to an anonymized url for log printing,
     * masking the values of its query parameters except the given ones.
     *
     * @param url        The original url.
     * @param channelKey The channel param that will not be masked.
     * @return the anonymized url.
     */
    public static String maskUrlParamsExcept(@NonNull String url, @NonNull List<String> channelKey) {
        Uri uri = Uri.parse(url);
        Set<String> queryNames = UriUtils.getQueryParameterNames(uri);
        // Same rebuild as getAnonymousUrl, but the names to keep come from the caller and no host
        // lookup is done; names are compared case-sensitively through List.contains.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : queryNames) {
            if (channelKey.contains(name)) {
                builder.appendQueryParameter(name,
                        UriUtils.getQueryParameter(uri, name));
            } else {
                builder.appendQueryParameter(name, "***");
            }
        }
        return builder.toString();
    }

    /**
     * The method gets appended channel info from the uri.
     *
     * @param uri         The uri to find the channel.
     * @param channelName The channel name.
     * @return the value of channel name.
     */
    public static String getChannelFromUri(@NonNull Uri uri, @Nullable String channelName) {
        // An empty name would make every segment pass contains(""), so this returns early.
        if (TextUtils.isEmpty(channelName)) {
            return "";
        }
        // Search for channel in query.
        String value = UriUtils.getQueryParameter(uri, channelName);
        // A non-empty query value wins, so path segments are searched only when the parameter is
        // absent or empty.
        if (!TextUtils.isEmpty(value)) {
            return value;
        }

        // Fallback for a channel carried as a path segment such as /s/from=abc, which yields abc.
        List<String> pathSegments = UriUtils.getPathSegments(uri);
        if (ListUtil.isEmpty(pathSegments)) {
            Logger.infoLog(TAG, "pathSegments is empty");
            return "";
        }
        for (String path : pathSegments) {
            // The first segment that contains the name and splits into exactly two parts decides
            // the result. Segments that do not split that way are skipped.
            if (path.contains(channelName)) {
                // contains is a substring test, so a segment like xfrom=abc also qualifies and
                // yields abc.
                String[] arrays = path.split("=");
                if (arrays.length != CHANNEL_PAIR_SIZE) {
                    Logger.errorLog(TAG, "getChannelByUri: channelKey is invalid data.");
                    continue;
                }
                return arrays[1];
            }
        }
        // Returns an empty string, never null, when nothing is found.
        return "";
    }

    /**
     * get channel info by url.
     *
     * @param url the url used to find channel info
     * @return channel info
     */
    @Nullable
    public static ChannelInfo getChannelInfoByUrl(@Nullable String url) {
        // When no host can be read, null is returned before any map is consulted.
        String host = UriUtil.getHostByURI(url);
        if (TextUtils.isEmpty(host)) {
            Logger.errorLog(TAG, "host is empty");
            return null;
        }
        // The key is the host lowercased with Locale.US, the same way buildChannelInfoMap stores
        // keys; the Optional turns a null map into a null result.
        return Optional.ofNullable(getChannelInfoMap())
                .map(hostChannelInfoMap -> getChannelInfoForHost(host, hostChannelInfoMap))
                .orElse(null);
    }

    /**
     * Return the channelId of the current search engine.
     *
     * @return the channelId
     */
    public static String getCurrentSearchChannelId() {
        // Returns the value half of the current engine's channel string, or an empty string on any
        // of the failures handled in getChannelIdFromEngine.
        return getChannelIdFromEngine(SearchEngineManager.getCurrentSearchEngine());
    }

    /**
     * Get channelId from the specified search engine.
     *
     * @param searchEngine the specified search engine
     * @return channelId
     */
    public static String getChannelIdFromEngine(@Nullable SearchEngine searchEngine) {
        // Each failure path logs which link was missing and returns an empty string, never null.
        if (searchEngine == null) {
            Logger.errorLog(TAG, "getCurrentSearchChannelId: searchEngine is null.");
            return "";
        }
        SearchRelatedUrl relatedUrl = searchEngine.getRelatedUrl();
        if (relatedUrl == null) {
            Logger.errorLog(TAG, "getCurrentSearchChannelId: relatedUrl is null.");
            return "";
        }
        String channelKey = relatedUrl.getChannelKey();
        if (TextUtils.isEmpty(channelKey)) {
            Logger.errorLog(TAG, "getCurrentSearchChannelId: channelKey is empty.");
            return "";
        }
        // For "from=abc" the result is "abc"; "from" or "from=" split into one part and give an
        // empty string.
        String[] arrays = channelKey.split("=");
        if (arrays.length != CHANNEL_PAIR_SIZE) {
            Logger.errorLog(TAG, "getCurrentSearchChannelId: channelKey is invalid data.");
            return "";
        }
        return arrays[1];
    }

    @Nullable
    public static Map<String, ChannelInfo> getChannelInfoMap() {
        // A null or empty map means nothing usable was configured, so the preset search params
        // of com.huawei.browser.SearchEngineManager apply.
        return channelInfoMap == null || channelInfoMap.isEmpty()
                ? com.huawei.browser.SearchEngineManager.getSearchParamsMap() : channelInfoMap; // 默认选择云端数据
    }

    /**
     * Turns one engine's config into host-to-ChannelInfo entries. It returns null when the related
     * url, channel key, query keys, address or host list is missing, or when the channel key is
     * not exactly one name=value pair. The host of the engine address becomes the suggest host. A
     * listed host equal to it maps to the original ChannelInfo; any other listed host maps to a
     * shared copy flagged needConvert.
     */
    @Nullable
    private static Map<String, ChannelInfo> buildChannelInfoMap(@NonNull SearchEngine searchEngine) {
        Map<String, ChannelInfo> map = new HashMap<>();
        SearchRelatedUrl relatedUrl = searchEngine.getRelatedUrl();
        if (relatedUrl == null || TextUtils.isEmpty(relatedUrl.getChannelKey())
                || ListUtil.isEmpty(relatedUrl.getQueryKey())
                || TextUtils.isEmpty(searchEngine.getAddr())) {
            return null;
        }

        String[] arrays = relatedUrl.getChannelKey().split("=");
        if (arrays.length != CHANNEL_PAIR_SIZE) {
            return null;
        }
        // arrays[0] becomes the parameter name and arrays[1] its value, so from=abc gives name
        // from and value abc.
        ChannelInfo channelInfo = new ChannelInfo(arrays[0], arrays[1])
            .setEngineName(searchEngine.getName())
            .setEngineId(searchEngine.getId());
        String searchUrl = searchEngine.getAddr();
        channelInfo.setSearchUrl(searchUrl);
        channelInfo.addKeywords(relatedUrl.getKeywordKey());
        String suggestHost = UriUtil.getHostByURI(searchUrl);
        if (!TextUtils.isEmpty(suggestHost)) {
            channelInfo.setSuggestHost(suggestHost);
        }

        channelInfo.addQueryKeys(relatedUrl.getQueryKey());
        List<String> hostList = relatedUrl.getHostName(); // 搭载渠道的引擎和建议搜索请求的引擎的domain可能不同，因为此字段单独配置
        // The copy is taken after every field is filled, so it carries the same keys, keywords and
        // suggest host; one copy is shared by all non-suggest hosts of this engine.
        ChannelInfo copyChannel = channelInfo.copy().setNeedConvert(true);

        if (hostList == null) {
            Logger.errorLog(TAG, "hostNameList is null");
            return null;
        }

        // Each entry is parsed for its host; empty entries and entries without a host are skipped.
        for (String entry : hostList) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String hostEntry = UriUtil.getHostByURI(entry);
            if (TextUtils.isEmpty(hostEntry)) {
                continue;
            }
            if (!Objects.equals(hostEntry, channelInfo.getSuggestHost())) {
                map.put(hostEntry.toLowerCase(Locale.US), copyChannel);
            } else {
                map.put(hostEntry.toLowerCase(Locale.US), channelInfo);
            }
        }
        return map;
    }

    /**
     * A null search or an empty engine list leaves the current map untouched instead of clearing
     * it. Otherwise a new map is built in full and only then assigned.
     */
    public static void initChannelInfoMap(@Nullable Search search) {
        List<SearchEngine> searchEngines = search != null ? search.getSearchEngines() : null;
        if (searchEngines == null || ListUtil.isEmpty(searchEngines)) {
            return;
        }

        Map<String, ChannelInfo> map = new HashMap<>();
        for (SearchEngine searchEngine : searchEngines) {
            if (searchEngine == null) {
                continue;
            }
            Map<String, ChannelInfo> channelMap = buildChannelInfoMap(searchEngine);
            if (channelMap != null) {
                // putAll lets a later engine overwrite an earlier engine's entry for the same
                // host.
                map.putAll(channelMap);
            }
        }
        // The new map may be empty if no engine produced entries, in which case getChannelInfoMap
        // returns the preset map.
        channelInfoMap = map;
    }

    /**
     * The method check whether the url has channel id and returns the result.
     *
     * @param url      The url to be checked.
     * @return true if url has channelId.
     */
    public static boolean isChannelUrl(@Nullable String url) {
        // True only when the host has a ChannelInfo and the url's last path segment is one of its
        // query keys; a null url or an unknown host gives false, and the channel parameter itself
        // is not checked.
        return Optional.ofNullable(url)
                .map(UrlChannelHelper::getChannelInfoByUrl)
                .map(channelInfo -> matchesChannel(url, channelInfo))
                .orElse(false);
    }

    /**
     * 处理NI域名下的搜索请求加搭载渠道
     *
     * @param queryUrl    The url to be processed.
     * @return processed url
     */
    public static String rewriteChannelUrl(@Nullable String queryUrl) {
        // Null or empty input returns an empty string, and every other early exit returns the
        // input unchanged.
        if (TextUtils.isEmpty(queryUrl)) {
            return "";
        }

        Uri uri = Uri.parse(queryUrl);
        String host = UriUtil.getHostByURI(queryUrl);
        if (TextUtils.isEmpty(host)) {
            return queryUrl;
        }

        Map<String, ChannelInfo> channelInfoMap = getChannelInfoMap();
        if (channelInfoMap == null) {
            return queryUrl;
        }

        // Only an exact match on the lowercased host counts; a subdomain of a configured host
        // finds nothing.
        ChannelInfo channelInfo = channelInfoMap.get(host.toLowerCase(Locale.US));
        if (channelInfo == null) {
            return queryUrl;
        }
        // A url that already carries a non-empty channel value is returned as is, so the pair is
        // not added twice.
        if (hasChannelParam(uri, channelInfo.getChannelName())) {
            return queryUrl;
        }

        // Rewrite search request
        boolean isRewriteUrl = false;
        String processedUrl = queryUrl; // 对URL进行最多两次转换：1. 替换域名；2.加搭载渠道
        // The host is swapped only when four conditions all hold: the url passes
        // isUrlEndingWithHost, the entry is a needConvert copy, a suggest host is set, and the
        // user-agent mode is not desktop.
        if (SearchPageIdentifier.isUrlEndingWithHost(queryUrl, host)
                && channelInfo.isNeedConvert() && !TextUtils.isEmpty(channelInfo.getSuggestHost())
                && !UserAgentUtil.isDesktopMode(UserAgentManager.getUaMode())) {
            processedUrl = queryUrl.replace(host, channelInfo.getSuggestHost());
            isRewriteUrl = true;
        }

        // The checks use the original queryUrl, but the pair is appended to processedUrl. A host
        // swap therefore survives only when this branch runs; otherwise the input url is returned
        // unchanged.
        if (SearchPageIdentifier.isSearchEngineUrl(queryUrl, channelInfo.getQueryKeys(),
                channelInfo.getSearchUrl(), SearchEngineType.COOPERATIVE_SEARCH_ENGINE)
                 || SearchPageIdentifier.isUrlEndingWithHost(queryUrl, host)) { // 加搭载渠道
            queryUrl = appendChannelParam(processedUrl,
                    channelInfo.getChannelName(), channelInfo.getChannelValue());
            if (isRewriteUrl) {
                // Event 263 is sent only after a host swap; event 264, carrying the engine name
                // and id, is sent for every appended channel.
                EventReporter.getInstance().reportEvent(263, null);
            }
            EventReporter.getInstance().reportEvent(
                264,
                new SearchReportKeys.SearchEngineMetrics(channelInfo.getEngineName(),
                    channelInfo.getEngineId()));
        }

        return queryUrl;
    }

    private static boolean hasChannelParam(Uri uri, String key) {
        if (uri == null || key == null) {
            return false;
        }
        // Only a non-empty value counts; a parameter present with an empty value is treated as
        // absent.
        return !TextUtils.isEmpty(UriUtils.getQueryParameter(uri, key));
    }

    /**
     * Find by host.
     *
     * @param host to find the channelInfo
     * @return ChannelInfo, if found.
     */
    private static ChannelInfo getChannelInfoForHost(String host,
            Map hostChannelInfoMap) {
        // The map holds ChannelInfo values, so the cast from the raw Map holds.
        return (ChannelInfo) hostChannelInfoMap.get(host.toLowerCase(Locale.US));
    }

    /**
     * Returns a boxed Boolean so it fits the Optional chain in isChannelUrl; it only delegates to
     * hasMatchingQueryKey.
     */
    private static Boolean matchesChannel(String url, ChannelInfo channelInfo) {
        return hasMatchingQueryKey(url, channelInfo);
    }

    public static boolean hasMatchingQueryKey(@Nullable String url, @NonNull ChannelInfo channelInfo) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = UriUtils.getLastPathSegment(uri);
        Set<String> queryKeys = channelInfo.getQueryKeys();
        if (queryKeys == null || queryKeys.size() == 0) {
            Logger.infoLog(TAG, "queryKey is null");
            return false;
        }
        return queryKeys.contains(path);
    }

    /**
     * Holds the channel name and value plus engine data for one host entry. Its collections are
     * mutable and returned directly, and copy() relies on that to fill a new instance.
     */
    public static class ChannelInfo {
        @Nullable
        private String suggestHost;

        private String channelName;

        private String channelValue;
        @Nullable
        private String searchUrl;

        private List<String> keywords;

        /**
         * Created at construction so addQueryKeys and copy can add to it straight away.
         */
        private Set<String> queryKeys = new HashSet<>();

        /**
         * Set true only on the copies built for hosts other than the suggest host; it lets
         * rewriteChannelUrl replace the host.
         */
        private boolean needConvert;
        @Nullable
        private String engineId;

        @Nullable
        private String engineName;

        /**
         * Starts with needConvert false and an empty keyword list; the other fields stay null
         * until set.
         */
        public ChannelInfo(String key, String value) {
            channelName = key;
            channelValue = value;
            needConvert = false;
            keywords = new ArrayList<>();
        }

        public ChannelInfo addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public void addKeywords(@Nullable List<String> keywords) {
            if (keywords == null) {
                return;
            }
            this.keywords.addAll(keywords);
        }

        public ChannelInfo addQueryKey(String key) {
            queryKeys.add(key);
            return this;
        }

        public void addQueryKeys(@Nullable List<String> queryKeys) {
            this.queryKeys.addAll(queryKeys);
        }

        /**
         * The copy gets fresh collections filled with this instance's elements, so adding to one
         * does not change the other; the string fields are shared.
         */
        public ChannelInfo copy() {
            ChannelInfo copy = new ChannelInfo(channelName, channelValue)
                .setNeedConvert(isNeedConvert())
                .setSuggestHost(getSuggestHost())
                .setEngineName(getEngineName())
                .setEngineId(getEngineId())
                .setSearchUrl(getSearchUrl());
            copy.getQueryKeys().addAll(getQueryKeys());
            copy.getKeywords().addAll(getKeywords());
            return copy;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getChannelValue() {
            return channelValue;
        }

        @Nullable
        public String getEngineId() {
            return engineId;
        }

        @Nullable
        public String getEngineName() {
            return engineName;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public boolean isNeedConvert() {
            return needConvert;
        }

        public Set<String> getQueryKeys() {
            return queryKeys;
        }

        @Nullable
        public String getSearchUrl() {
            return searchUrl;
        }

        @Nullable
        public String getSuggestHost() {
            return suggestHost;
        }

        /**
         * Setters return this so construction can be chained, as in buildChannelInfoMap and copy.
         */
        public ChannelInfo setEngineId(@Nullable String engineId) {
            this.engineId = engineId;
            return this;
        }

        public ChannelInfo setEngineName(@Nullable String engineName) {
            this.engineName = engineName;
            return this;
        }

        public ChannelInfo setNeedConvert(boolean needConvert) {
            this.needConvert = needConvert;
            return this;
        }

        public ChannelInfo setSearchUrl(@Nullable String searchUrl) {
            this.searchUrl = searchUrl;
            return this;
        }

        public ChannelInfo setSuggestHost(@Nullable String suggestHost) {
            this.suggestHost = suggestHost;
            return this;
        }
    }
}

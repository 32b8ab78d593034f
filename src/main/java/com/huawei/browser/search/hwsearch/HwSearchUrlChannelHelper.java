/*
 * Recognises search URLs and pulls search details out of them, and resolves which channel frame a
 * search entry scene should use. A URL counts as a search URL only when its host equals a
 * configured domain and its last path segment equals a configured query key. Channel, keyword and
 * pendant values are then read from the first configured query parameter that is present.
 * Channel-frame lookups work on a SearchFrameConfig that must hold a "default" scene and a default
 * channel; otherwise a preset config parsed from a raw resource is used, and a scene that cannot
 * be resolved falls back to the "default" scene's channel. attachSearchHeaders separately merges
 * config-server headers into load params for target-engine URLs.
 */
package com.huawei.browser.search.hwsearch;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.model.HwSearchEngineCfg;
import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.configserver.model.SearchChannelMaterial;
import com.huawei.browser.configserver.model.SearchEntryScene;
import com.huawei.browser.configserver.model.SearchFrameConfig;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.SearchEngineDiversionManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.hisurf.webview.HiSurfLoadParams;
import com.huawei.secure.android.common.webview.UriUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

public class HwSearchUrlChannelHelper {
    /**
     * Starting engineId and engineName of every SearchUrlInfo; parseSearchUrl never changes them,
     * so only the setters can.
     */
    public static final String DEFAULT_ENGINE = "hwbrowser";
    private static final String TAG = "HwSearchUrlChannelHelper";

    /**
     * Returns the value of the first pendant key, in list order, whose query lookup is non-null;
     * "" when the config, its key list or every lookup is null.
     */
    @NonNull
    private static String extractPendantChannel(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable Uri uri) {
        return Optional.ofNullable(hwSearchEngineCfg)
            .map(HwSearchEngineCfg::getPendantKey)
            .flatMap(pendantKeyList -> findPendantValue(uri, pendantKeyList))
            .orElse("");
    }

    /**
     * The isSearchUrl gate runs before Uri.parse, so a null or non-search URL yields "" without
     * any parsing.
     */
    @NonNull
    public static String getPendantChannelFromUrl(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable String url) {
        if (!isSearchUrl(hwSearchEngineCfg, url)) {
            return "";
        }
        return extractPendantChannel(hwSearchEngineCfg, Uri.parse(url));
    }

    /**
     * Reads and parses the raw JSON on every call; nothing is cached, so each fallback to the
     * preset parses it again.
     */
    @Nullable
    private static SearchFrameConfig loadPresetSearchFrameConfig() {
        String searchFrameConfigJson = ResUtils.getRawString(
            AppContextHolder.getAppContext(), R.raw.preset_search_frame_config);
        return GsonUtils.instance().fromJson(searchFrameConfigJson, SearchFrameConfig.class);
    }

    /**
     * Follows scene id, then entry scene, then its relationChannelId, then the frame with that
     * channel id. Any missing link falls back to the "default" scene's frame. For example, an
     * unknown sceneId skips straight to the default scene's relationChannelId and returns the
     * frame for that channel, or null if that frame is missing too.
     */
    @Nullable
    private static SearchChannelFrame findChannelFrameForScene(
        @Nullable SearchFrameConfig searchFrameConfig, @Nullable String sceneId) {
        // Validated once here, and the result is passed to every lookup below, so all lookups use
        // the same config, whether given or preset.
        SearchFrameConfig searchFrameConfigTmp = getValidSearchFrameConfig(searchFrameConfig);
        if (sceneId == null || TextUtils.isEmpty(sceneId)) {
            Logger.i(TAG, "sceneId is empty use default searchChannelFrame");
            return getDefaultChannelFrame(searchFrameConfigTmp);
        }
        SearchEntryScene searchEntryScene = findSearchEntryScene(searchFrameConfigTmp, sceneId);
        if (searchEntryScene == null) {
            Logger.i(TAG, "searchEntryScene is null use default searchChannelFrame");
            return getDefaultChannelFrame(searchFrameConfigTmp);
        }
        String relationChannelId = searchEntryScene.getRelationChannelId();
        if (relationChannelId == null || TextUtils.isEmpty(relationChannelId)) {
            Logger.w(TAG, "searchEntryScene relationChannelId is empty use default searchChannelFrame");
            return getDefaultChannelFrame(searchFrameConfigTmp);
        }
        SearchChannelFrame searchChannelFrame = findChannelFrame(searchFrameConfigTmp, relationChannelId);
        if (searchChannelFrame == null) {
            Logger.i(TAG, "searchChannelFrame is null use default searchChannelFrame");
            return getDefaultChannelFrame(searchFrameConfigTmp);
        }
        return searchChannelFrame;
    }

    /**
     * A null or empty channelId returns null before any config is checked or the preset is loaded.
     * Otherwise the config is validated, with preset fallback, and the first non-null frame whose
     * material channelId equals channelId is returned.
     */
    @Nullable
    public static SearchChannelFrame findChannelFrame(
        @Nullable SearchFrameConfig searchFrameConfig, @Nullable String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return null;
        }
        return Optional.ofNullable(getValidSearchFrameConfig(searchFrameConfig))
            .map(SearchFrameConfig::getSearchChannelFrame)
            .flatMap(channelFrameList -> findFrameByChannelId(channelId, channelFrameList))
            .orElse(null);
    }

    /**
     * No validation happens here; callers pass a config they have already validated. The first
     * non-null scene with an equal id wins, so duplicate ids resolve by list order.
     */
    @Nullable
    private static SearchEntryScene findSearchEntryScene(
        @Nullable SearchFrameConfig searchFrameConfig, @NonNull String sceneId) {
        return Optional.ofNullable(searchFrameConfig)
            .map(SearchFrameConfig::getSearchSceneConfig)
            .flatMap(searchSceneConfigList -> findSceneById(sceneId, searchSceneConfigList))
            .orElse(null);
    }

    // Falls back to the preset config from raw resources when the given one is not valid.
    @Nullable
    private static SearchFrameConfig getValidSearchFrameConfig(@Nullable SearchFrameConfig searchFrameConfig) {
        SearchFrameConfig searchFrameConfigTmp = searchFrameConfig;
        if (!isSearchFrameConfigValid(searchFrameConfig)) {
            Logger.i(TAG, "searchFrameConfig is not valid use preset data");
            // The preset is returned as parsed, without a second validity check, so callers still
            // handle a null result.
            searchFrameConfigTmp = loadPresetSearchFrameConfig();
        }
        return searchFrameConfigTmp;
    }

    /**
     * Host matching is exact and case-sensitive string equality. A host with an extra subdomain
     * label does not match its parent domain entry.
     */
    public static boolean matchesSearchDomain(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable String url) {
        String host = UriUtil.getHostByURI(url);
        // A URL without a host is rejected before the config is read.
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        return Optional.ofNullable(hwSearchEngineCfg)
            .map(HwSearchEngineCfg::getDomain)
            .flatMap(domainList -> findMatchingDomain(host, domainList))
            .isPresent();
    }

    /**
     * Both conditions must hold: the host matches a domain, and the last path segment equals a
     * query key. For a path ending in "/s", the segment "s" must appear in the query-key list.
     */
    public static boolean isSearchUrl(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable String url) {
        // Checked first so that Uri.parse below never receives null.
        if (url == null) {
            return false;
        }
        if (!matchesSearchDomain(hwSearchEngineCfg, url)) {
            return false;
        }
        String queryKey = UriUtils.getLastPathSegment(Uri.parse(url));
        return Optional.ofNullable(hwSearchEngineCfg)
            .map(HwSearchEngineCfg::getQueryKey)
            .flatMap(queryKeyList -> findMatchingQueryKey(queryKey, queryKeyList))
            .isPresent();
    }

    /**
     * Valid means both lists exist and each has a non-null marker entry: a scene whose id is
     * "default" and a frame for which isDefaultChannel is true. A config missing either list is
     * invalid and gets replaced by the preset.
     */
    public static boolean isSearchFrameConfigValid(@Nullable SearchFrameConfig searchFrameConfig) {
        if (searchFrameConfig == null) {
            Logger.i(TAG, "isSearchFrameConfigValid searchFrameConfig is null return false");
            return false;
        }
        // Optional.of is used here because null was ruled out above; it would throw
        // NullPointerException on null.
        boolean sceneSearchConfigRet = Optional.of(searchFrameConfig)
            .map(SearchFrameConfig::getSearchSceneConfig)
            .map(HwSearchUrlChannelHelper::hasDefaultScene)
            .orElse(false);
        boolean channelSearchFrameRet = Optional.of(searchFrameConfig)
            .map(SearchFrameConfig::getSearchChannelFrame)
            .map(HwSearchUrlChannelHelper::hasDefaultChannel)
            .orElse(false);
        return sceneSearchConfigRet && channelSearchFrameRet;
    }

    private static String queryChannelParam(Uri uri, String channelKey) {
        return UriUtils.getQueryParameter(uri, channelKey);
    }

    /**
     * Key order sets priority. findFirst stops the lazy stream at the first non-null lookup, so
     * later keys are never queried.
     */
    private static Optional<String> findChannelValue(Uri uri, List<String> channelKeyList) {
        return channelKeyList.stream()
            .map(channelKey -> queryChannelParam(uri, channelKey))
            .filter(Objects::nonNull)
            .findFirst();
    }

    private static String queryKeywordParam(Uri uri, String keywordKey) {
        return UriUtils.getQueryParameter(uri, keywordKey);
    }

    /**
     * Same first-present-key rule as findChannelValue, applied to the keyword keys.
     */
    private static Optional<String> findKeywordValue(Uri uri, List<String> keywordKeyList) {
        return keywordKeyList.stream()
            .map(keywordKey -> queryKeywordParam(uri, keywordKey))
            .filter(Objects::nonNull)
            .findFirst();
    }

    private static String queryPendantParam(Uri uri, String pendantKey) {
        return UriUtils.getQueryParameter(uri, pendantKey);
    }

    /**
     * Same first-present-key rule, applied to the pendant keys.
     */
    private static Optional<String> findPendantValue(Uri uri, List<String> pendantKeyList) {
        return pendantKeyList.stream()
            .map(pendantKey -> queryPendantParam(uri, pendantKey))
            .filter(Objects::nonNull)
            .findFirst();
    }

    /**
     * A frame without material info never matches, whatever channelId is.
     */
    private static boolean matchesChannelId(String channelId, SearchChannelFrame channelFrame) {
        return channelFrame.getChannelMaterialInfo() != null
            && TextUtils.equals(channelId, channelFrame.getChannelMaterialInfo().getChannelId());
    }

    /**
     * Null entries are skipped before matching, so matchesChannelId always receives a frame.
     */
    private static Optional<SearchChannelFrame> findFrameByChannelId(String channelId,
        List<SearchChannelFrame> channelFrameList) {
        return channelFrameList.stream()
            .filter(Objects::nonNull)
            .filter(channelFrame -> matchesChannelId(channelId, channelFrame))
            .findFirst();
    }

    /**
     * TextUtils.equals compares null-safely, so a scene with a null id never matches the non-null
     * ids that callers pass.
     */
    private static boolean matchesSceneId(String sceneId, SearchEntryScene searchSceneConfig) {
        return TextUtils.equals(sceneId, searchSceneConfig.getSceneId());
    }

    private static Optional<SearchEntryScene> findSceneById(String sceneId,
        List<SearchEntryScene> searchSceneConfigList) {
        return searchSceneConfigList.stream()
            .filter(Objects::nonNull)
            .filter(searchEntryScene -> matchesSceneId(sceneId, searchEntryScene))
            .findFirst();
    }

    /**
     * The null filter in findMatchingDomain guarantees domain is non-null here; host is non-empty
     * after the check in matchesSearchDomain.
     */
    private static boolean isSameDomain(String host, String domain) {
        return domain.equals(host);
    }

    private static Optional<String> findMatchingDomain(String host, List<String> domainList) {
        return domainList.stream()
            .filter(Objects::nonNull)
            .filter(domain -> isSameDomain(host, domain))
            .findFirst();
    }

    /**
     * queryKey can be null when the URL has no path segments; equals then returns false, so such a
     * URL is not a search URL.
     */
    private static boolean isSameQueryKey(String queryKey, String queryKeyTmp) {
        return queryKeyTmp.equals(queryKey);
    }

    private static Optional<String> findMatchingQueryKey(String queryKey, List<String> queryKeyList) {
        return queryKeyList.stream()
            .filter(Objects::nonNull)
            .filter(queryKeyTmp -> isSameQueryKey(queryKey, queryKeyTmp))
            .findFirst();
    }

    /**
     * The literal "default" is also the id used by getDefaultChannelFrame and skipped by
     * getAllSearchChannelFrames; all three must stay in step.
     */
    private static boolean isDefaultScene(SearchEntryScene searchEntryScene) {
        return TextUtils.equals("default", searchEntryScene.getSceneId());
    }

    /**
     * Returns a boxed Boolean so it can feed Optional.map in isSearchFrameConfigValid; an empty
     * list yields false.
     */
    private static Boolean hasDefaultScene(List<SearchEntryScene> searchSceneConfigList) {
        return searchSceneConfigList.stream()
            .filter(Objects::nonNull)
            .anyMatch(searchEntryScene -> isDefaultScene(searchEntryScene));
    }

    /**
     * True when at least one non-null frame reports itself as the default channel.
     */
    private static Boolean hasDefaultChannel(List<SearchChannelFrame> channelFrameList) {
        return channelFrameList.stream()
            .filter(Objects::nonNull)
            .anyMatch(SearchChannelFrame::isDefaultChannel);
    }

    /**
     * The params come back unchanged, even when null, unless the URL is a target-engine URL and
     * the engine is supported. Otherwise params are created for url when absent, and the
     * config-server headers are merged into them.
     */
    @Nullable
    public static HiSurfLoadParams attachSearchHeaders(@Nullable HiSurfLoadParams hwSurfLoadParams, @Nullable String url) {
        if (!SearchEngineDiversionManager.getInstance().isTargetEngineUrl(url)) {
            return hwSurfLoadParams;
        }
        if (!SearchEngineDiversionManager.getInstance().isSearchEngineSupported()) {
            return hwSurfLoadParams;
        }
        Map<String, String> searchHeaderCfg = BasicConfigServer.buildHeaders(null);
        HiSurfLoadParams hwSurfLoadParamsTmp = hwSurfLoadParams;
        if (hwSurfLoadParamsTmp == null) {
            hwSurfLoadParamsTmp = new HiSurfLoadParams(url);
        }
        Map<String, String> headerMap = hwSurfLoadParamsTmp.getExtraHeaders();
        // With no existing extra headers, the built header map itself becomes the extra headers.
        if (headerMap == null) {
            hwSurfLoadParamsTmp.setExtraHeaders(searchHeaderCfg);
        } else {
            // putAll lets config-server values override any same-named headers already present.
            headerMap.putAll(searchHeaderCfg);
        }
        return hwSurfLoadParamsTmp;
    }

    /**
     * Same first-present-key rule, applied to the channel keys; "" when nothing is found.
     */
    @NonNull
    private static String extractChannelValue(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable Uri uri) {
        return Optional.ofNullable(hwSearchEngineCfg)
            .map(HwSearchEngineCfg::getChannelKey)
            .flatMap(keyList -> findChannelValue(uri, keyList))
            .orElse("");
    }

    /**
     * Loop form of the channel-id match, working on a raw list instead of a config. Null or empty
     * id, null list, null frames and frames without material info all give no match. The first
     * equal id wins.
     */
    @Nullable
    private static SearchChannelFrame findChannelFrameById(
        @Nullable String channelIdArg, @Nullable List<SearchChannelFrame> searchChannelFrameListRaw) {
        if (channelIdArg == null || StringUtils.isEmpty(channelIdArg)) {
            return null;
        }
        if (searchChannelFrameListRaw == null) {
            return null;
        }
        for (SearchChannelFrame searchChannelFrame : searchChannelFrameListRaw) {
            if (searchChannelFrame == null) {
                continue;
            }
            SearchChannelMaterial channelMaterial = searchChannelFrame.getChannelMaterialInfo();
            if (channelMaterial == null) {
                continue;
            }
            String currChannelId = channelMaterial.getChannelId();
            if (StringUtils.equal(channelIdArg, currChannelId)) {
                return searchChannelFrame;
            }
        }
        return null;
    }

    @Nullable
    public static String getChannelIdForScene(
        @Nullable SearchFrameConfig searchFrameConfig, @Nullable String sceneId) {
        SearchChannelFrame searchChannelFrame = findChannelFrameForScene(searchFrameConfig, sceneId);
        if (searchChannelFrame == null) {
            return "";
        }
        SearchChannelMaterial searchChannelMaterial = searchChannelFrame.getChannelMaterialInfo();
        if (searchChannelMaterial == null) {
            return "";
        }
        return searchChannelMaterial.getChannelId();
    }

    /**
     * Returns null for a null or non-search URL. Otherwise each field is extracted on its own and
     * is "" when absent, and the engine id and name stay DEFAULT_ENGINE.
     */
    @Nullable
    public static SearchUrlInfo parseSearchUrl(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable String url) {
        if (!isSearchUrl(hwSearchEngineCfg, url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String channelValue = extractChannelValue(hwSearchEngineCfg, uri);
        String queryWord = extractKeyword(hwSearchEngineCfg, uri);
        String pendantChannel = extractPendantChannel(hwSearchEngineCfg, uri);
        return new SearchUrlInfo(url, channelValue, queryWord, pendantChannel);
    }

    /**
     * Ends the fallback chain: returns null when the "default" scene or its relationChannelId is
     * missing, with no further fallback.
     */
    @Nullable
    private static SearchChannelFrame getDefaultChannelFrame(@Nullable SearchFrameConfig searchFrameConfig) {
        SearchEntryScene defaultSearchEntryScene = findSearchEntryScene(searchFrameConfig, "default");
        if (defaultSearchEntryScene == null) {
            Logger.w(TAG, "defaultSearchEntryScene is null");
            return null;
        }
        String relationChannelId = defaultSearchEntryScene.getRelationChannelId();
        if (relationChannelId == null || TextUtils.isEmpty(relationChannelId)) {
            Logger.w(TAG, "defaultSearchEntryScene relationChannelId is empty");
            return null;
        }
        // findChannelFrame runs validation again; a config that is already valid passes through
        // unchanged.
        return findChannelFrame(searchFrameConfig, relationChannelId);
    }

    /**
     * Returns one frame per scene in scene order. Scenes with an empty id, the "default" scene,
     * and scenes whose channel has no frame are skipped. Duplicates are kept: scenes [default→A,
     * s1→B, s2→B] give [B, B]. Missing config or lists give an empty list, never null.
     */
    @NonNull
    public static List<SearchChannelFrame> getAllSearchChannelFrames(@Nullable SearchFrameConfig searchFrameConfig) {
        List<SearchChannelFrame> searchChannelFrameList = new ArrayList<>();
        SearchFrameConfig searchFrameConfigTmp = getValidSearchFrameConfig(searchFrameConfig);
        if (searchFrameConfigTmp == null) {
            return searchChannelFrameList;
        }
        List<SearchEntryScene> searchEntryScenes = searchFrameConfigTmp.getSearchSceneConfig();
        if (searchEntryScenes == null) {
            return searchChannelFrameList;
        }
        List<SearchChannelFrame> searchChannelFrameListRaw = searchFrameConfigTmp.getSearchChannelFrame();
        if (searchChannelFrameListRaw == null) {
            return searchChannelFrameList;
        }
        for (SearchEntryScene searchEntryScene : searchEntryScenes) {
            String sceneId = searchEntryScene.getSceneId();
            if (sceneId == null || StringUtils.isEmpty(sceneId)) {
                continue;
            }
            // The default scene is left out here; its frame is reached only through the fallback
            // in findChannelFrameForScene.
            if (StringUtils.equal(sceneId, "default")) {
                continue;
            }
            String channelIdArg = searchEntryScene.getRelationChannelId();
            SearchChannelFrame searchChannelFrame = findChannelFrameById(channelIdArg, searchChannelFrameListRaw);
            if (searchChannelFrame == null) {
                continue;
            }
            searchChannelFrameList.add(searchChannelFrame);
        }
        return searchChannelFrameList;
    }

    /**
     * Takes the first present keyword value and URL-decodes it as UTF-8, so "a+b%21" becomes "a
     * b!". When no keyword is found, null reaches decode and throws; a malformed escape such as
     * "%zz" also throws. The catch-all turns both into "".
     */
    @NonNull
    private static String extractKeyword(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable Uri uri) {
        String keyword = Optional.ofNullable(hwSearchEngineCfg)
            .map(HwSearchEngineCfg::getKeywordKey)
            .flatMap(keyList -> findKeywordValue(uri, keyList))
            .orElse(null);
        try {
            return URLDecoder.decode(keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.e(TAG, "getKeyword UnsupportedEncodingException");
        } catch (Exception e) {
            Logger.e(TAG, "getKeyword exception");
        }
        return "";
    }

    /**
     * The isSearchUrl gate comes first, so non-search URLs give "" without parsing.
     */
    @NonNull
    public static String getKeywordFromUrl(@Nullable HwSearchEngineCfg hwSearchEngineCfg, @Nullable String url) {
        if (!isSearchUrl(hwSearchEngineCfg, url)) {
            return "";
        }
        return extractKeyword(hwSearchEngineCfg, Uri.parse(url));
    }

    /**
     * Mutable holder for the result of parseSearchUrl. The constructor sets URL, channel, query
     * word and pendant channel; the engine fields keep DEFAULT_ENGINE until the setters change
     * them.
     */
    public static class SearchUrlInfo {
        @NonNull
        private String channelValue;
        @Nullable
        private String searchUrl;
        @Nullable
        private String engineId = DEFAULT_ENGINE;
        @Nullable
        private String engineName = DEFAULT_ENGINE;
        @NonNull
        private String queryWord;
        @NonNull
        private String pendantChannel;

        public SearchUrlInfo(
            @Nullable String searchUrl,
            @NonNull String channelValue,
            @NonNull String queryWord,
            @NonNull String pendantChannel) {
            this.channelValue = channelValue;
            this.searchUrl = searchUrl;
            this.queryWord = queryWord;
            this.pendantChannel = pendantChannel;
        }

        @NonNull
        public String getChannelValue() {
            return this.channelValue;
        }

        @Nullable
        public String getEngineId() {
            return this.engineId;
        }

        @Nullable
        public String getEngineName() {
            return this.engineName;
        }

        @NonNull
        public String getPendantChannel() {
            return this.pendantChannel;
        }

        @NonNull
        public String getQueryWord() {
            return this.queryWord;
        }

        @Nullable
        public String getSearchUrl() {
            return this.searchUrl;
        }

        public void setChannelValue(@NonNull String channelValue) {
            this.channelValue = channelValue;
        }

        public void setEngineId(@Nullable String engineId) {
            this.engineId = engineId;
        }

        public void setEngineName(@Nullable String engineName) {
            this.engineName = engineName;
        }

        public void setPendantChannel(@NonNull String pendantChannel) {
            this.pendantChannel = pendantChannel;
        }

        public void setQueryWord(@NonNull String queryWord) {
            this.queryWord = queryWord;
        }

        public void setSearchUrl(@Nullable String searchUrl) {
            this.searchUrl = searchUrl;
        }
    }
}

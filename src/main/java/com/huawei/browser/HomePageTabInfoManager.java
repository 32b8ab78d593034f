/*
 * Lazily builds and serves the home page's tab setup: which pages appear as tabs, in what order,
 * and with what icons and URLs. Tab data comes from the first source available: a preset response
 * in memory, a cached server response in memory, HomePageTabCache, or a bundled raw JSON preset.
 * getTabInfoMap builds the ordered pageInfos map whenever it is empty, and every tab lookup goes
 * through it. A separate pagePaths map holds preset URL paths, filled on first need;
 * buildPresetUrl joins a path to a host from ServiceLocationManager. onDestroy clears the maps and
 * responses, so the next lookup rebuilds from scratch.
 */
package com.huawei.browser;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.HomePageTabCache;
import com.huawei.browser.cache.HomePageV3CacheUtil;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabBody;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabDetailInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabExtInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabImageInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.configserver.model.homepagetab.PreloadPolicy;
import com.huawei.browser.configserver.model.homepagetab.ShortcutUserAdd;
import com.huawei.browser.configserver.model.homepagetab.UserFollow;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.homepage.HomePageCfgUpdateUtil;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.TabPageDataUtils;
import com.huawei.browser.tabpage.icon.TabPageIconInfo;
import com.huawei.browser.utils.AccountModeUtil;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Manager of home page tab info.
 */
public class HomePageTabInfoManager {
    private static final String TAG = "HomePageTabInfoManager";

    public static final int DEFAULT_TAB_COUNT = 4;

    /**
     * 展示下发tab的最大数量。
     */
    private static final int MAX_TAB_COUNT = 5;

    /**
     * Page type that shouldSkipTab hides while youth mode is active.
     */
    private static final int YOUTH_PAGE_TYPE = 1;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    @Nullable
    private static volatile HomePageTabInfoManager INSTANCE;

    public static final String NEWSFEED_PAGE_NAME = "newsfeedPage";

    public static final String VIDEOFEED_PAGE_NAME = "videofeedPage";

    public static final String SHORTCUT_PAGE_NAME = "shortcutPage";

    public static final String USERCENTER_PAGE_NAME = "usercenterPage";

    public static final String NOVEL_PAGE_NAME = "novelPage";

    public static final String ECOMMERCE_PAGE_NAME = "ecommercePage";

    /**
     * Key for the follow URL path in pagePaths only. It is not in PAGE_NAMES, so getPageUrl never
     * builds a preset for it; getFollowUrl passes it to buildPresetUrl directly.
     */
    private static final String USER_FOLLOW_PAGE_NAME = "userFollow";

    public static final String NOVEL_PRESET_PATH =
            "/page/nfw/v1/main?to_app=hwbrowser&mode=novel&pageType=107";

    public static final String ECOMMERCE_PRESET_PATH =
            "/page/nfw/v1/main?to_app=hwbrowser&mode=ecommerce&channel=HW_ECOMMERCE_ZH&pageType=106";

    /**
     * Page names for which getPageUrl may fall back to a built preset URL.
     */
    public static final Set<String> PAGE_NAMES = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(NEWSFEED_PAGE_NAME, VIDEOFEED_PAGE_NAME, SHORTCUT_PAGE_NAME, USERCENTER_PAGE_NAME,
                    NOVEL_PAGE_NAME, ECOMMERCE_PAGE_NAME)));

    /**
     * Tab infos keyed by page name. Insertion order matches the index assigned in addTabInfo.
     * Filled and cleared under this map's own monitor, which also covers tabPageIcons.
     */
    @NonNull
    private final Map<String, HomePageTabInfo> pageInfos = new LinkedHashMap<>();

    /**
     * Page name to preset URL path without host, guarded by its own monitor.
     */
    @NonNull
    private final Map<String, String> pagePaths = new HashMap<>();

    /**
     * -1 until the first tab map build; after that, the wall-clock millis of the latest build,
     * which is also handed to TabPageDataUtils.
     */
    private long lastInitTime = -1L;

    /**
     * Preset response parsed from bundled JSON. While set, it wins over the cache in getTabBody
     * and makes getCacheVersion return 0.
     */
    @Nullable
    private HomePageTabResponse rawResponse;

    /**
     * Response read from HomePageTabCache, kept so later builds skip the cache read.
     */
    @Nullable
    private HomePageTabResponse cacheResponse;

    /**
     * Icons built next to pageInfos; tabs whose icon could not be built have no entry.
     */
    @NonNull
    private final Map<String, TabPageIconInfo> tabPageIcons = new HashMap<>();

    /**
     * The shortcut page uses the getServiceCodeH host and every other name, userFollow included,
     * uses getServiceCodeC. The result may be null or empty, and buildPresetUrl checks for that.
     */
    @Nullable
    private String buildServerBase(String pageName) {
        return SHORTCUT_PAGE_NAME.equals(pageName) ? ServiceLocationManager.getInstance().getServiceCodeH()
                                                   : ServiceLocationManager.getInstance().getServiceCodeC();
    }

    /**
     * Reads the page list from rawResponse, or else from a freshly parsed default preset that is
     * not stored. For each page it saves the detail URL, and for the user center also its follow
     * URL under userFollow. With no readable list it returns before adding the novel and
     * e-commerce paths, so pagePaths stays empty and the next getPresetPath tries again.
     */
    private void initPresetPaths() {
        HomePageTabResponse response = rawResponse;
        List<HomePageTabInfo> pageInfoList = Optional.ofNullable(response == null ? loadPresetResponse() : response)
                .map(HomePageTabResponse::getBody).map(HomePageTabBody::getPageInfos).orElse(null);
        if (pageInfoList == null) {
            Logger.errorLog(TAG, "preset homepage tab info data is empty");
            return;
        }

        for (HomePageTabInfo sourcePageInfo : pageInfoList) {
            if (sourcePageInfo == null) {
                continue;
            }
            if (USERCENTER_PAGE_NAME.equals(sourcePageInfo.getPageName())) {
                Optional.ofNullable(sourcePageInfo.getData()).map(HomePageTabInfoData::getExtInfo)
                        .map(HomePageTabExtInfo::getUserFollow)
                        .ifPresent(this::putUserFollowUrl);
            }
            Optional.ofNullable(sourcePageInfo.getData()).map(HomePageTabInfoData::getDetailInfo)
                    .ifPresent(detailInfo -> putPageUrl(sourcePageInfo, detailInfo));
        }
        // Written after the loop so these fixed paths replace any path the preset data gave for
        // those pages.
        pagePaths.put(NOVEL_PAGE_NAME, NOVEL_PRESET_PATH);
        pagePaths.put(ECOMMERCE_PAGE_NAME, ECOMMERCE_PRESET_PATH);
    }

    /**
     * Runs only from getTabInfoMap under the pageInfos lock. A null body or page list leaves
     * pageInfos empty, so the next lookup runs it again and restamps lastInitTime.
     */
    private void initTabPageInfoMap() {
        lastInitTime = System.currentTimeMillis();
        final HomePageTabBody response = getTabBody();
        final Map<String, Integer> pageIconTypeMap =
                TabPageDataUtils.getPageIconTypeMap(response, lastInitTime);
        final Map<String, HomePageTabImageInfo> atmosphereIconMap = TabPageDataUtils.getAtmosphereIconMap(response);
        Optional.ofNullable(response).map(HomePageTabBody::getPageInfos).map(Collection::stream)
                .ifPresent(tabInfoList -> processTabs(pageIconTypeMap, atmosphereIconMap, tabInfoList));
        Logger.infoLog(TAG, "initTabPageInfoMap finished, size=" + pageInfos.size());
    }

    /**
     * Obtains the instance of HomePageTabInfoManager.
     *
     * @return The instance of HomePageTabInfoManager.
     */
    public static HomePageTabInfoManager getInstance() {
        // Double-checked locking: the unlocked check skips the monitor once the instance exists,
        // and the locked check stops two threads from each creating one.
        if (INSTANCE == null) {
            synchronized (HomePageTabInfoManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HomePageTabInfoManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * The news feed is never skipped. Any other page is skipped only when youth mode is on and its
     * page type is 1; for example, novelPage with pageType 1 in youth mode returns true.
     */
    private boolean shouldSkipTab(int pageType, @Nullable String pageName) {
        if (StringUtils.equals(NEWSFEED_PAGE_NAME, pageName)) {
            return false;
        }
        return AccountModeUtil.isYouthModeActive() && pageType == YOUTH_PAGE_TYPE;
    }

    private void putUserFollowUrl(UserFollow userFollow) {
        pagePaths.put(USER_FOLLOW_PAGE_NAME, userFollow.getUrl());
    }

    private void putPageUrl(HomePageTabInfo homePageTabInfo, HomePageTabDetailInfo detailInfo) {
        pagePaths.put(homePageTabInfo.getPageName(), detailInfo.getUrl());
    }

    /**
     * A duplicate name keeps its first occurrence, and nothing is added once five tabs are stored.
     * The index is set to the current map size before the youth check, so stored tabs get 0, 1, 2
     * with no gaps. For example, if the second of three tabs is skipped, it is set to 1, and the
     * third is also set to 1 and stored. Icons are built only for stored tabs.
     */
    private void addTabInfo(Map<String, Integer> pageIconTypeMap,
            final Map<String, HomePageTabImageInfo> atmosphereIconMap, HomePageTabInfo tabInfo) {
        if (pageInfos.containsKey(tabInfo.getPageName()) || pageInfos.size() >= MAX_TAB_COUNT) {
            return;
        }
        tabInfo.setIndex(pageInfos.size());
        if (shouldSkipTab(tabInfo.getPageType(), tabInfo.getPageName())) {
            Logger.infoLog(TAG, "initTabInfoMap youth mode and Market tab");
            return;
        }
        pageInfos.put(tabInfo.getPageName(), tabInfo);
        TabPageIconInfo iconInfo = TabPageDataUtils.buildTabPageIconInfo(tabInfo, pageIconTypeMap, atmosphereIconMap);
        if (iconInfo != null) {
            tabPageIcons.put(tabInfo.getPageName(), iconInfo);
        }
    }

    /**
     * Drops pages that HomePageCfgUpdateUtil rejects and orders the rest by their configured
     * index. Sorting a list stream is stable, so equal indices keep list order. Sorting finishes
     * before addTabInfo rewrites any index.
     */
    private void processTabs(Map<String, Integer> pageIconTypeMap,
            final Map<String, HomePageTabImageInfo> atmosphereIconMap, Stream<HomePageTabInfo> tabInfoList) {
        tabInfoList.filter(HomePageCfgUpdateUtil::isValidPage).sorted(Comparator.comparingInt(HomePageTabInfo::getIndex))
                .forEach(tabInfo -> addTabInfo(pageIconTypeMap, atmosphereIconMap, tabInfo));
    }

    /**
     * Checks sources in order: raw preset in memory, cached response in memory, then
     * HomePageTabCache. If the cached response is not usable, a bundled preset is parsed into
     * rawResponse, using the old preset when HomePageV3CacheUtil reports a shortcut page. Later
     * calls and getCacheVersion then see the preset.
     */
    @Nullable
    private HomePageTabBody getTabBody() {
        if (rawResponse != null) {
            Logger.infoLog(TAG, "getHomePageTabBody from raw");
            return rawResponse.getBody();
        }
        if (cacheResponse != null) {
            Logger.infoLog(TAG, "getHomePageTabBody from memory");
            return cacheResponse.getBody();
        }
        // Stored even when not usable; a preset parsed below into rawResponse takes priority on
        // later calls.
        cacheResponse = HomePageTabCache.getInstance().getCache();
        Logger.infoLog(TAG, "getHomePageTabBody from homePageTabCache");
        if (!HomePageCfgUpdateUtil.isResponseAvailable(cacheResponse)) {
            Logger.infoLog(TAG, "getHomePageTabBody from raw firstly!");
            rawResponse = HomePageV3CacheUtil.hasShortcutPage() ? loadOldPresetResponse() : loadPresetResponse();
            if (rawResponse == null) {
                Logger.warnLog(TAG, "presetHomePageTabData is null from raw");
                return null;
            }
            return rawResponse.getBody();
        }
        Logger.infoLog(TAG, "getHomePageTabBody from cache");
        return Optional.ofNullable(cacheResponse).map(HomePageTabResponse::getBody).orElse(null);
    }

    @Nullable
    private HomePageTabInfo getTabInfo(@Nullable String pageName) {
        return getTabInfoMap().get(pageName);
    }

    /**
     * The home tab is the news feed page, the tab the browser starts on by default.
     *
     * @return the tab info of the home (news feed) tab, or null when it is not configured
     */
    @Nullable
    public HomePageTabInfo getHomeTabInfo() {
        return getTabInfo(NEWSFEED_PAGE_NAME);
    }

    /**
     * Null when the tab or any link of the data, detail and URL chain is missing.
     */
    @Nullable
    private String getPageUrlFromDetail(String pageName) {
        return Optional.ofNullable(getTabInfo(pageName)).map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getDetailInfo).map(HomePageTabDetailInfo::getUrl).orElse(null);
    }

    @Nullable
    private HomePageTabResponse loadPresetResponse() {
        String json =
                ResUtils.getRawString(AppContextHolder.getAppContext(), R.raw.preset_homepage_tab);
        return GsonUtils.instance().fromJson(json, HomePageTabResponse.class);
    }

    @Nullable
    private HomePageTabResponse loadOldPresetResponse() {
        String json =
                ResUtils.getRawString(AppContextHolder.getAppContext(), R.raw.preset_homepage_tab_old);
        return GsonUtils.instance().fromJson(json, HomePageTabResponse.class);
    }

    /**
     * Plain concatenation of host and path; for novelPage that is the getServiceCodeC host
     * followed by NOVEL_PRESET_PATH. Returns an empty string, not null, when either part is
     * missing.
     */
    private String buildPresetUrl(String pageName) {
        String urlPath = getPresetPath(pageName);

        if (TextUtils.isEmpty(urlPath)) {
            Logger.errorLog(TAG, "preset url path is empty");
            return "";
        }
        String webServer = buildServerBase(pageName);
        if (TextUtils.isEmpty(webServer)) {
            Logger.errorLog(TAG, "webServer is empty");
            return "";
        }
        return webServer + urlPath;
    }

    @Nullable
    private String getPresetPath(String pageName) {
        // A fill that leaves the map empty is retried on the next call.
        synchronized (pagePaths) {
            if (pagePaths.isEmpty()) {
                initPresetPaths();
            }
            return pagePaths.get(pageName);
        }
    }

    @NonNull
    private Map<String, HomePageTabInfo> getTabInfoMap() {
        // Builds on the first call and again whenever the map is empty, such as after onDestroy or
        // when no tab was kept.
        synchronized (pageInfos) {
            if (pageInfos.isEmpty()) {
                initTabPageInfoMap();
            }
            return pageInfos;
        }
    }

    /**
     * get user center tab Info.
     *
     * @return user center tab Info
     */
    @Nullable
    public HomePageTabInfo getUserCenterTabInfo() {
        return getTabInfoMap().get(USERCENTER_PAGE_NAME);
    }

    public boolean hasTab(@Nullable String pageName) {
        // Null or empty names are rejected before the lookup, so they never start a map build.
        return !(pageName == null || pageName.isEmpty()) && getTabInfoMap().get(pageName) != null;
    }

    /**
     * 判断 PageName 是否存在。
     *
     * @param pageName pageName
     * @return true 存在，false 不存在。
     */
    public boolean containsPage(@Nullable String pageName) {
        // Unlike hasTab, it does not screen null or empty names, so such a call can still start a
        // map build.
        return getTabInfoMap().containsKey(pageName);
    }

    /**
     * After this, the next lookup re-reads the cache or preset. lastInitTime keeps its last value.
     */
    public void onDestroy() {
        Logger.infoLog(TAG, "onDestroy");
        cacheResponse = null;
        rawResponse = null;
        synchronized (pagePaths) {
            pagePaths.clear();
        }
        synchronized (pageInfos) {
            pageInfos.clear();
            tabPageIcons.clear();
        }
    }

    @Nullable
    public String getPageNameByIndex(int tabNum) {
        Map<String, HomePageTabInfo> pageInfos = getTabInfoMap();

        // Linear scan for the index set in addTabInfo. When two tabs share an index, the earlier
        // one in map order wins; with no match it returns null.
        for (HomePageTabInfo homePageTabInfo : pageInfos.values()) {
            if (tabNum == homePageTabInfo.getIndex()) {
                return homePageTabInfo.getPageName();
            }
        }
        return null;
    }

    public int getTabIndex(String pageName) {
        // An unknown page yields 0, the same as the first tab.
        return Optional.ofNullable(getTabInfoMap().get(pageName)).map(HomePageTabInfo::getIndex).orElse(0);
    }

    /**
     * get user follow url.
     *
     * @return user follow url
     */
    public String getFollowUrl() {
        Logger.infoLog(TAG, "getFollowUrl");
        // Returns an empty string when the user center tab or its follow URL is missing. A
        // configured URL is used only for a non-preset tab and only when it is a web page URL;
        // otherwise the preset follow URL is built.
        final HomePageTabInfo userCenterInfo = getUserCenterTabInfo();
        if (userCenterInfo == null) {
            Logger.errorLog(TAG, "page not found");
            return "";
        }

        String url = Optional.of(userCenterInfo).map(HomePageTabInfo::getData).map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getUserFollow).map(UserFollow::getUrl).orElse(null);

        if (url == null) {
            Logger.infoLog(TAG, "url from config is null");
            return "";
        }

        if (!userCenterInfo.isPreset() && UrlUtils.isWebPageUrl(url)) {
            Logger.infoLog(TAG, "url valid from config");
            return url;
        }
        return buildPresetUrl(USER_FOLLOW_PAGE_NAME);
    }

    public long getLastInitTime() {
        return lastInitTime;
    }

    /**
     * getAllTabInfos.
     *
     * @return List HomePageTabInfo
     */
    public List<HomePageTabInfo> getAllTabInfos() {
        // Returns a copy in tab order, so changing the list leaves the map untouched.
        return new ArrayList<>(getTabInfoMap().values());
    }

    @Nullable
    public HomePageTabDetailInfo getDetailInfo(@Nullable String pageName) {
        return Optional.ofNullable(getTabInfo(pageName)).map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getDetailInfo).orElse(null);
    }

    @Nullable
    public String getLabel(@Nullable String pageName) {
        return Optional.ofNullable(getDetailInfo(pageName)).map(HomePageTabDetailInfo::getLabel)
                .orElse(null);
    }

    /**
     * get full url of specified service.
     *
     * @param pageName the name of service
     * @return full url
     */
    public String getPageUrl(String pageName) {
        Logger.infoLog(TAG, "getPageUrl: " + pageName);
        // The config URL wins only for a non-preset tab with a valid web URL. Otherwise a preset
        // URL is built, but only for names in PAGE_NAMES. For example, a preset novelPage tab gets
        // its host plus NOVEL_PRESET_PATH, while a configured page outside PAGE_NAMES gets an
        // empty string.
        final HomePageTabInfo tabInfo = getTabInfo(pageName);
        if (tabInfo == null) {
            Logger.errorLog(TAG, "page not found");
            return "";
        }
        String configUrl = getPageUrlFromDetail(pageName);

        if (configUrl != null && !tabInfo.isPreset() && UrlUtils.isWebPageUrl(configUrl)) {
            Logger.infoLog(TAG, "url valid from config");
            return configUrl;
        }

        if (!PAGE_NAMES.contains(pageName)) {
            return "";
        }

        return buildPresetUrl(pageName);
    }

    @NonNull
    public PreloadPolicy getPreloadPolicy(@Nullable String pageName) {
        // hasTab screens null and empty names first. Any missing link in the chain gives NO;
        // otherwise the detail's policy goes through PreloadPolicy.getPolicy.
        if (!hasTab(pageName)) {
            return PreloadPolicy.NO;
        }
        return Optional.ofNullable(getTabInfo(pageName)).map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getDetailInfo).map(HomePageTabDetailInfo::getPreloadPolicy)
                .map(PreloadPolicy::getPolicy)
                .orElse(PreloadPolicy.NO);
    }

    /**
     * Obtains HomePageTabInfo of the shortcut.
     *
     * @return Return the HomePageTabInfo of the shortcut.
     */
    @Nullable
    public HomePageTabInfo getShortcutTabInfo() {
        return getTabInfoMap().get(SHORTCUT_PAGE_NAME);
    }

    /**
     * Obtains shortcut resource list.
     *
     * @return Return shortcut resource list.
     */
    @Nullable
    public List<ShortcutUserAdd> getShortcutUserAdds() {
        // Null when the shortcut tab or any link down to its user-added shortcuts is missing.
        return Optional.ofNullable(getShortcutTabInfo())
                .map(HomePageTabInfo::getData)
                .map(HomePageTabInfoData::getExtInfo)
                .map(HomePageTabExtInfo::getShortcutUserAdd)
                .orElse(null);
    }

    @Nullable
    public TabPageIconInfo getTabPageIcon(@NonNull String pageName) {
        // Reads tabPageIcons directly without starting a build, so it returns null until some
        // other lookup has built the tab map.
        return tabPageIcons.get(pageName);
    }

    /**
     * get cache version.
     *
     * @return cache version, return 0 if the preset data is used or the cache has no version.
     */
    public long getCacheVersion() {
        // 0 while preset data is in use, when no cache response is loaded, or when the body or its
        // version is missing.
        if (rawResponse != null) {
            return 0L;
        }
        return Optional.ofNullable(cacheResponse).map(HomePageTabResponse::getBody)
                .map(HomePageTabBody::getVersion).orElse(0L);
    }

    public int getWebviewMode(@NonNull String pageName) {
        // A page with no tab info gets mode 2.
        return Optional.ofNullable(getTabInfo(pageName)).map(HomePageTabInfo::getWebviewMode).orElse(2);
    }
}

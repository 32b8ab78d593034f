/*
 * Singleton that holds search ranking configuration from two sources. A search-page policy gives
 * the enable flag, display type, default tabs and hot-list settings. Channel frames give a switch,
 * settings and tabs for each channel id. updateConfig and updateSearchChannelConfig each parse
 * their input, push the settings to HotListInitHelper and then notify their own listener set. A
 * non-empty searchChannelId makes the getters read the per-channel maps instead of the policy
 * fields. The cached policy is parsed once, when the singleton is first created.
 */
package com.huawei.browser.search.ranking;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.cache.ClientDiversionConfigCache;
import com.huawei.browser.configserver.model.HotListConfig;
import com.huawei.browser.configserver.model.HotListTabDef;
import com.huawei.browser.configserver.model.SearchChannelFrame;
import com.huawei.browser.configserver.model.SearchChannelMaterial;
import com.huawei.browser.configserver.model.SearchFrontPageConfig;
import com.huawei.browser.configserver.model.SearchPagePolicy;
import com.huawei.browser.configserver.model.SearchRankingTab;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.HotListInitHelper;
import com.huawei.feedskit.hotlist.HotLists.HotListSettings;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class SearchRankingConfigManager {
    private static final String TAG = "SearchRankingConfigManager";

    /**
     * Stays 1 until a policy sets another value. parseConfig treats any value other than 2 or 3 as
     * having no ranking tabs.
     */
    private static final int DEFAULT_DISPLAY_TYPE = 1;

    /**
     * A display count outside 1 to 50 is replaced with 10 in applyRequestDefaults.
     */
    private static final int MAX_DISPLAY_NUM = 50;

    /**
     * True until a policy is parsed, so isHotListEnabled reports enabled before any config
     * arrives.
     */
    private boolean hotListEnable = true;

    private int displayType = DEFAULT_DISPLAY_TYPE;

    @Nullable private HotListSettings hotListSettings;

    @Nullable private List<SearchRankingTab> defaultTabs;

    @Nullable private String searchChannelId;

    @NonNull
    private final Set<ConfigChangeListener> configListeners = new HashSet<>();

    @NonNull
    private final Set<ConfigChangeListener> channelListeners = new HashSet<>();

    /** key为频道id，value HotListSettings, Tabs */
    @NonNull
    private Map<String, HotListSettings> channelHotListSettings = new HashMap<>();

    @NonNull
    private Map<String, List<SearchRankingTab>> channelTabs = new HashMap<>();

    /** key为频道id，value为ture或false */
    private Map<String, Boolean> channelHotListSwitches = new HashMap<>();

    /**
     * update搜索通道配置
     *
     * @param validSearchFrameList List
     */
    public void updateSearchChannelConfig(@NonNull List<SearchChannelFrame> validSearchFrameList) {
        // Parsing comes first, so HotListInitHelper and the listeners only ever see the rebuilt
        // maps. The per-channel settings are pushed in HashMap order, which is unspecified.
        Logger.info(TAG, "updateSearchChannelConfig");
        parseChannelFrames(validSearchFrameList);

        channelHotListSettings.forEach(SearchRankingConfigManager::applyHotListSettings);

        synchronized (channelListeners) {
            channelListeners.forEach(ConfigChangeListener::onChange);
        }
    }

    /**
     * removeConfigChangeListener
     *
     * @param listener listener
     */
    public void removeConfigChangeListener(@Nullable ConfigChangeListener listener) {
        synchronized (configListeners) {
            configListeners.remove(listener);
        }
    }

    /**
     * removeChannelListener
     *
     * @param listener listener
     */
    public void removeChannelListener(@NonNull ConfigChangeListener listener) {
        synchronized (channelListeners) {
            channelListeners.remove(listener);
        }
    }

    /**
     * 是否有排行榜配置
     *
     * @return boolean
     */
    public boolean hasRankingConfig() {
        // Any non-empty channel id counts as having ranking config, even if that channel produced
        // no tabs. Without one, display type 2 or 3 counts as having config, even when the policy
        // disabled the hot list.
        if (StringUtils.isNotEmpty(searchChannelId)) {
            return true;
        }
        return displayType == 2 || displayType == 3;
    }

    /**
     * 更新配置
     *
     * @param policy SearchPagePolicy
     */
    @UiThread
    public void updateConfig(@Nullable SearchPagePolicy policy) {
        Logger.info(TAG, "updateConfig");
        // A null policy keeps all previous state and notifies no listener.
        if (policy == null) {
            Logger.info(TAG, "policy is null");
            return;
        }

        parseConfig(policy);
        // The settings are passed even when null, which happens when the list is disabled, the
        // display type is unsupported or no tab definitions exist.
        HotListInitHelper.getInstance().onConfigureChanged(0, hotListSettings);
        synchronized (configListeners) {
            configListeners.forEach(ConfigChangeListener::onChange);
        }
    }

    /**
     * setSearchChannelId
     *
     * @param searchChannelId String
     */
    public void setSearchChannelId(@Nullable String searchChannelId) {
        this.searchChannelId = searchChannelId;
    }

    /**
     * addConfigChangeListener
     *
     * @param listener ConfigChangeListener
     */
    public void addConfigChangeListener(@NonNull ConfigChangeListener listener) {
        synchronized (configListeners) {
            configListeners.add(listener);
        }
    }

    /**
     * addChannelListener
     *
     * @param listener ConfigChangeListener
     */
    public void addChannelListener(@NonNull ConfigChangeListener listener) {
        synchronized (channelListeners) {
            channelListeners.add(listener);
        }
    }

    /**
     * getAllTabs
     *
     * @return List
     */
    @NonNull
    public List<SearchRankingTab> getAllTabs() {
        // Builds a new list on each call: default tabs first, then each channel's non-empty tab
        // list in HashMap order.
        ArrayList tabs = new ArrayList();
        if (this.defaultTabs != null) {
            tabs.addAll(defaultTabs);
        }
        channelTabs.forEach(
                (channelId, channelTabs) -> {
                    addChannelTabs(tabs, channelId, channelTabs);
                });
        return tabs;
    }

    /**
     * getTabs
     *
     * @return tabs
     */
    @Nullable
    public List<SearchRankingTab> getTabs() {
        if (searchChannelId != null && !StringUtils.isEmpty(searchChannelId)) {
            // Returns null for a channel that has no parsed tabs, and does not fall back to the
            // default tabs.
            return channelTabs.get(searchChannelId);
        }
        return defaultTabs;
    }

    public int getDisplayType() {
        // A selected channel always reports display type 3, whatever the policy set.
        return StringUtils.isNotEmpty(searchChannelId) ? 3 : displayType;
    }

    @Nullable
    public List<SearchRankingTab> getDefaultTabs() {
        return defaultTabs;
    }

    /**
     * getHotListSettings
     *
     * @return HotListSettings
     */
    @Nullable
    public HotListSettings getHotListSettings() {
        if (searchChannelId != null && !StringUtils.isEmpty(searchChannelId)) {
            return channelHotListSettings.get(searchChannelId);
        }
        return hotListSettings;
    }

    @NonNull
    public List<SearchRankingTab> getAllChannelTabs() {
        ArrayList tabs = new ArrayList();
        channelTabs.forEach(
                (channelId, channelTabs) -> {
                    addAllChannelTabs(tabs, channelId, channelTabs);
                });
        return tabs;
    }

    /**
     * 是否启用排行榜
     *
     * @return boolean
     */
    public boolean isHotListEnabled() {
        if (searchChannelId != null && !StringUtils.isEmpty(searchChannelId)) {
            // Reads the per-channel switch, so a channel without an entry is unboxed from a null
            // Boolean through SafeUnbox.
            return SafeUnbox.unbox(channelHotListSwitches.get(searchChannelId));
        }
        return hotListEnable;
    }

    /** 解析搜索通道配置 */
    private void parseChannelFrames(@NonNull List<SearchChannelFrame> validSearchFrameList) {
        // Clearing first means channels missing from the new frame list lose their switch,
        // settings and tabs.
        channelHotListSwitches.clear();
        channelHotListSettings.clear();
        channelTabs.clear();
        for (SearchChannelFrame searchChannelFrame : validSearchFrameList) {
            if (searchChannelFrame == null) {
                continue;
            }
            SearchChannelMaterial channelMaterialInfo =
                    searchChannelFrame.getChannelMaterialInfo();
            if (channelMaterialInfo == null) {
                continue;
            }
            String channelId = channelMaterialInfo.getChannelId();
            if (channelId == null || StringUtils.isEmpty(channelId)) {
                continue;
            }
            SearchFrontPageConfig searchFrontPageInfo =
                    searchChannelFrame.getSearchFrontPageInfo();
            if (searchFrontPageInfo == null) {
                continue;
            }

            // A closed switch leaves the channel out of all three maps.
            if (!searchFrontPageInfo.isHotListSwitchOpen()) {
                continue;
            }
            // The switch is stored before its config is parsed, so a channel can be enabled with
            // no settings or tabs when its config is null or empty.
            channelHotListSwitches.put(channelId, Boolean.TRUE);

            Pair<HotListSettings, List<SearchRankingTab>> hotListPair =
                    parseHotListConfig(searchFrontPageInfo.getHotListConfig());
            if (hotListPair == null) {
                continue;
            }
            channelHotListSettings.put(channelId, hotListPair.first);
            channelTabs.put(channelId, hotListPair.second);
        }
    }

    private void parseTabConfig(@NonNull SearchPagePolicy policy) {
        List<SearchRankingTab> hotListTabDefinitions = policy.getHotListTabDefinition();
        Logger.info(
                TAG, "parseTabConfig, origin size: " + ListUtil.getSize(hotListTabDefinitions));
        // An empty or missing definition list clears both fields, so nothing from an earlier
        // policy remains.
        if (hotListTabDefinitions == null || hotListTabDefinitions.isEmpty()) {
            hotListSettings = null;
            defaultTabs = null;
            return;
        }

        Pair<HotListSettings, List<SearchRankingTab>> hotListPair =
                buildTabsAndSettings(hotListTabDefinitions, policy.getHotSearchRequestInterval());
        this.hotListSettings = hotListPair.first;
        this.defaultTabs = hotListPair.second;
    }

    /**
     * 多通道解析
     *
     * @param hotListConfig HotListConfig
     * @return Pair
     */
    @Nullable
    private Pair<HotListSettings, List<SearchRankingTab>> parseHotListConfig(
            @Nullable HotListConfig hotListConfig) {
        if (hotListConfig == null) {
            return null;
        }
        List<HotListTabDef> hotListTabDefinitions = hotListConfig.getHotListTabDefinition();
        if (hotListTabDefinitions == null || ArrayUtils.isEmpty(hotListTabDefinitions)) {
            return null;
        }
        // A single request interval from the channel config is used for every tab that has no
        // interval of its own.
        int requestInterval = hotListConfig.getHotListRequestInterval();
        List<SearchRankingTab> searchRankingTabs = toSearchRankingTabs(hotListTabDefinitions);
        return buildTabsAndSettings(searchRankingTabs, requestInterval);
    }

    @NonNull
    private Pair<HotListSettings, List<SearchRankingTab>> buildTabsAndSettings(
            List<SearchRankingTab> tabDefs, int requestInterval) {
        // Keeps at most two tabs: the first hot-list tab and, unless the app is cross-package, the
        // first game tab. Example: definitions [game seq 2, hot seq 1, hot seq 3] give [hot seq 1,
        // game seq 2]. The tab objects are changed in place by applyRequestDefaults.
        ArrayList filteredTabs = new ArrayList();

        Optional<SearchRankingTab> hotListTab =
                tabDefs.stream().filter(SearchRankingTab::isHotListTab).findFirst();

        hotListTab.ifPresent(tab -> addHotListTab(requestInterval, filteredTabs, tab));

        if (!ProductDataUtils.isCrossPackage(ContextUtils.getApplicationContext())) {
            tabDefs.stream()
                    .filter(SearchRankingTab::isGameTab)
                    .findFirst()
                    .ifPresent(tab -> addGameTab(requestInterval, filteredTabs, tab));
        }
        filteredTabs.sort(Comparator.comparingInt(SearchRankingTab::getSeq));
        Logger.info(TAG, "parseTabConfig, valid size: " + ListUtil.getSize(filteredTabs));

        // The settings come from the hot-list tab alone, or from null if there is none; the game
        // tab never affects them.
        HotListSettings settings = HotListInitHelper.buildHotListSettings(hotListTab.orElse(null));

        return new Pair(settings, filteredTabs);
    }

    @Nullable
    private SearchRankingTab toSearchRankingTab(@Nullable HotListTabDef tabDef) {
        if (tabDef == null) {
            return null;
        }
        // Copies source, display count, slot id, title and default flag, and maps the definition's
        // index to seq, the field buildTabsAndSettings sorts on.
        SearchRankingTab tab = new SearchRankingTab();
        tab.setHotListSource(tabDef.getHotListSource());
        tab.setHotListDisplayNum(tabDef.getHotListDisplayNum());
        tab.setInventorySlotId(tabDef.getInventorySlotId());

        tab.setSeq(tabDef.getIndex());
        tab.setHotListTitle(tabDef.getHotListTitle());

        tab.setIsDefault(tabDef.getIsDefault());
        return tab;
    }

    @NonNull
    private List<SearchRankingTab> toSearchRankingTabs(List<HotListTabDef> hotListTabDefinitions) {
        List<SearchRankingTab> searchRankingTabs = new ArrayList<>();
        for (HotListTabDef tabDef : hotListTabDefinitions) {
            SearchRankingTab tab = toSearchRankingTab(tabDef);
            if (tab == null) {
                continue;
            }
            searchRankingTabs.add(tab);
        }
        return searchRankingTabs;
    }

    /**
     * Returns true when no policy is cached, leaving the field defaults in place, and false after
     * parsing. Unlike updateConfig, it neither pushes settings nor notifies listeners.
     */
    private boolean init() {
        SearchPagePolicy policy = ClientDiversionConfigCache.getInstance().getSearchPagePolicy();
        if (policy == null) {
            Logger.info(TAG, "init: searchPagePolicy is null");
            return true;
        }

        parseConfig(policy);

        return false;
    }

    /**
     * config change listener
     *
     */
    public interface ConfigChangeListener {
        /**
         * notify config changed
         *
         */
        void onChange();
    }

    @NonNull
    public static SearchRankingConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static void addChannelTabs(
            ArrayList tabs, String channelId, List<SearchRankingTab> channelTabs) {
        if (channelTabs == null || ArrayUtils.isEmpty(channelTabs)) {
            return;
        }

        tabs.addAll(channelTabs);
    }

    private static void addAllChannelTabs(
            ArrayList tabs, String channelId, List<SearchRankingTab> channelTabs) {
        if (channelTabs == null || ArrayUtils.isEmpty(channelTabs)) {
            return;
        }
        tabs.addAll(channelTabs);
    }

    private void addHotListTab(
            int requestInterval, ArrayList filteredTabs, SearchRankingTab hotListTab) {
        applyRequestDefaults(hotListTab, requestInterval);
        filteredTabs.add(hotListTab);
    }

    private void addGameTab(
            int requestInterval,
            ArrayList filteredTabs,
            SearchRankingTab gameTab) {
        applyRequestDefaults(gameTab, requestInterval);
        filteredTabs.add(gameTab);
    }

    private static void applyHotListSettings(String channelId, HotListSettings settings) {
        HotListInitHelper.getInstance().onConfigureChanged(0, settings);
    }

    /**
     * A negative interval is replaced with the shared one, and any other value is kept. For
     * counts, 0 or 60 become 10, while 50 is kept.
     */
    private void applyRequestDefaults(SearchRankingTab hotListTab, int requestInterval) {
        if (hotListTab.getRequestInterval() < 0) {
            hotListTab.setRequestInterval(requestInterval);
        }

        int displayNum = hotListTab.getHotListDisplayNum();
        if (displayNum < 1 || displayNum > MAX_DISPLAY_NUM) {
            hotListTab.setHotListDisplayNum(10);
        }
    }

    private void parseConfig(@Nullable SearchPagePolicy policy) {
        Logger.info(TAG, "parseConfig");
        if (policy == null) {
            Logger.info(TAG, "policy is null");
            return;
        }

        // Both values are stored before the disabled check, so a disabled policy still updates
        // displayType, which hasRankingConfig reads.
        hotListEnable = policy.isHotListEnable();
        displayType = policy.getDisplayType();

        if (!hotListEnable) {
            Logger.info(TAG, "parseConfig: search ranking disabled");
            hotListSettings = null;
            defaultTabs = null;
            return;
        }

        // Display type 2 builds one tab from the policy, and 3 builds tabs from the policy's tab
        // definitions. Any other value clears both fields.
        if (displayType == 2) {
            parseSingleTabConfig(policy);
        } else if (displayType == 3) {
            parseTabConfig(policy);
        } else {
            hotListSettings = null;
            defaultTabs = null;
            Logger.info(TAG, "parseConfig: displayType not 2 or 3");
        }
    }

    private void parseSingleTabConfig(@NonNull SearchPagePolicy policy) {
        // The single tab gets source, count and interval from the settings built from the policy.
        // No seq or title is set on it.
        HotListSettings settings = HotListInitHelper.buildSettingsFromPolicy(policy);
        SearchRankingTab defaultTab = new SearchRankingTab();
        defaultTab.setHotListSource(settings.getHotListSource());
        defaultTab.setHotListDisplayNum(settings.getRequestNum());
        defaultTab.setRequestInterval(settings.getInterval());

        this.hotListSettings = settings;
        this.defaultTabs = Collections.singletonList(defaultTab);
    }

    private SearchRankingConfigManager() {
        init();
    }

    /**
     * The JVM creates INSTANCE when this holder class is first loaded, which happens on the first
     * getInstance call, and class initialization runs only once even across threads.
     */
    private static class SingletonHolder {
        @NonNull
        private static final SearchRankingConfigManager INSTANCE =
                new SearchRankingConfigManager();
    }
}

/*
 * Starts the hot-list component once and keeps its settings current as configuration arrives.
 * Settings are cached per apply scenario, with scenario 0 seeded at construction. applySettings
 * either forwards new settings to an already initialised HotLists or, if allowed, resolves the
 * server URL on the network-IO executor and posts HotLists.init to the UI thread. After init it
 * wires the search widget's carousel callbacks, may refresh the widget in the background and
 * notifies init-end listeners. isHotListReady combines HotLists' init state, the initRequested
 * flag and the allow check.
 */
package com.huawei.browser.ntp;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.SearchWidgetProvider;
import com.huawei.browser.agreement.ServiceModeManager;
import com.huawei.browser.childmode.ChildModeManager;
import com.huawei.browser.configserver.BasicConfigServer;
import com.huawei.browser.configserver.ConfigServerClient;
import com.huawei.browser.configserver.model.SearchPagePolicy;
import com.huawei.browser.configserver.model.SearchRankingTab;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.search.ranking.SearchRankingConfigManager;
import com.huawei.browser.search.widget.SearchWidgetConfigManager;
import com.huawei.browser.search.widget.SearchWidgetHelper;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.search.widget.SearchWidgetCarouselManager;
import com.huawei.feedskit.hotlist.HotLists;
import com.huawei.feedskit.hotlist.api.data.IHotListData;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * help for hot list init.
 **/
public class HotListInitHelper {
    private static final String logTag = "HotListInitHelper";

    @Nullable
    private static volatile HotListInitHelper instance;

    /**
     * Settings per apply scenario; key 0 is the default scenario read by getHotListSource and
     * applyDefaultSettings.
     */
    @NonNull
    private final Map<Integer, HotLists.HotListSettings> settingsByScenario;

    /**
     * Copy-on-write so initHotLists can loop over a snapshot while listeners are added or removed,
     * without a ConcurrentModificationException.
     */
    @NonNull
    private final List<HotListsInitEndListener> initEndListeners;

    /**
     * Set only after scenario 0 settings are applied, by applyDefaultSettings or
     * onConfigureChanged; isHotListReady stays false until then.
     */
    private boolean initRequested;

    private HotListInitHelper() {
        settingsByScenario = new HashMap<>();
        initEndListeners = new CopyOnWriteArrayList<>();
        initRequested = false;
        // Seeds scenario 0 from the search ranking config; a null result leaves the map empty, so
        // getHotListSource falls back to 80 and applyDefaultSettings does nothing.
        cacheSettings(0, SearchRankingConfigManager.getInstance().getHotListSettings());
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronised first check see a fully
     * built instance, and the class lock ensures only one is created.
     */
    public static HotListInitHelper getInstance() {
        if (instance == null) {
            synchronized (HotListInitHelper.class) {
                if (instance == null) {
                    instance = new HotListInitHelper();
                }
            }
        }
        return instance;
    }

    @Nullable
    private String getServerUrl() {
        String serverURL = null;
        Map<String, String> grsMap = ServiceLocationManager.getInstance().getLocationMap();
        // Yields null when the map is null or empty, or lacks the browserServer key;
        // initWithServerUrl then stops on the empty URL.
        if (grsMap == null || grsMap.isEmpty()) {
            Logger.e(logTag, "GetUrlMapSync failed, grsMap is null or empty.");
        } else {
            serverURL = grsMap.get("browserServer");
        }
        return serverURL;
    }

    private void initHotLists(String serverURL, HotLists.HotListSettings settings) {
        BrowserPreferenceManager preferenceManager = BrowserPreferenceManager.getInstance();
        // Stays null, not false, when no GMS flag is stored, so an absent flag is passed on as
        // null.
        Boolean isGmsTrackLimited = null;
        if (preferenceManager.hasGmsTrackLimitedFlag()) {
            isGmsTrackLimited = preferenceManager.isGmsTrackLimited();
        }
        HotLists.ConfigServerData csData = new HotLists.ConfigServerData()
            .setAppId(PackageUtils.HUAWEI_PACKAGE_NAME)
            .setOaid(ConfigServerClient.getInstance().getOaid())
            .setGaid(BasicConfigServer.getGaid())
            .setServiceMode(preferenceManager.getAppServiceMode())
            .setHmsTrackLimitedFlag(preferenceManager.isHmsTrackLimited())
            .setGmsTrackLimitedFlag(isGmsTrackLimited)
            .setServerUrl(serverURL);
        Logger.i(logTag, "init");
        HotLists.init(AppContextHolder.getAppContext(), settings, csData);
        HotLists.setDataChangedCallback(SearchWidgetCarouselManager.getInstance().getHotListCallback());
        // The Optional skips registering the carousel data listener when HotLists returns no data
        // object.
        Optional.ofNullable(HotLists.getHotListData()).ifPresent(hotListData -> registerDataChangeListener(hotListData));
        // refresh search widget in background
        if (SearchWidgetConfigManager.getInstance().isHotListEnable()) {
            // Runs on the network-IO executor; refreshSearchWidget queries the hot list only if a
            // search widget instance exists.
            AppExecutors.getInstance().getNetworkIo().submit(() -> refreshSearchWidget());
        }
        // Reached only when the URL was non-empty; an empty URL returns earlier and no listener is
        // called for that attempt.
        for (HotListsInitEndListener listener : initEndListeners) {
            listener.onInitEnd();
        }
    }

    private void cacheSettings(int applyScenario, @Nullable HotLists.HotListSettings listSettings) {
        if (listSettings == null) {
            return;
        }

        // Put-if-absent: cached settings never replace an existing entry, unlike
        // onConfigureChanged, which overwrites.
        if (!settingsByScenario.containsKey(applyScenario)) {
            Logger.i(logTag, "initHotListSettings: scenario=" + applyScenario);
            settingsByScenario.put(applyScenario, listSettings);
        }
    }

    private boolean isHotListAllowed() {
        // Unlike shouldInit, this uses the cached scenario 0 source (80 if none) and does not
        // check child or trial mode.
        return InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()
            || getHotListSource() != 0;
    }

    private static void registerDataChangeListener(IHotListData data) {
        data.addDataChangeListener(SearchWidgetCarouselManager.getInstance().getHotListDataListener());
    }

    private static void refreshSearchWidget() {
            if (SearchWidgetHelper.isWidgetExist(AppContextHolder.getAppContext(),
                    SearchWidgetProvider.class)) {
                SearchWidgetCarouselManager.getInstance().queryHotList();
            }
    }

    private void initWithServerUrl(String serverUrl, HotLists.HotListSettings settings) {
        // An empty or null URL aborts with nothing initialised and no listener called.
        if (TextUtils.isEmpty(serverUrl)) {
            Logger.i(logTag, "serverURL is null ");
            return;
        }
        initHotLists(serverUrl, settings);
    }

    /**
     * Runs on the network-IO executor so the location lookup stays off the UI thread, then hands
     * the URL to the UI thread for the init itself.
     */
    private void initWithGrsUrl(HotLists.HotListSettings settings) {
        String serverUrl = getServerUrl();

        ThreadUtils.postOnUiThread(() -> initWithServerUrl(serverUrl, settings));
    }

    /**
     * Build {@link HotLists.HotListSettings} by {@link SearchRankingTab}.
     *
     * @param searchRankingTab The {@link SearchRankingTab} which contains parameters to build
     *        {@link HotLists.HotListSettings}.
     *
     * @return built {@link HotLists.HotListSettings}.
     */
    @Nullable
    public static HotLists.HotListSettings buildHotListSettings(@Nullable SearchRankingTab searchRankingTab) {
        // Null for a missing tab or one that is not a hot-list tab, which cacheSettings and
        // onConfigureChanged both treat as nothing to store.
        if (searchRankingTab == null || !searchRankingTab.isHotListTab()) {
            return null;
        }
        return new HotLists.HotListSettings()
            .setHotListEnable(true)
            .setHotListSource(searchRankingTab.getHotListSource())
            .setInterval(searchRankingTab.getRequestInterval())
            .setRequestNum(searchRankingTab.getHotListDisplayNum());
    }

    /**
     * Build {@link HotLists.HotListSettings} by {@link SearchPagePolicy}.
     *
     * @param policy The {@link SearchPagePolicy} which contains parameters to build
     *        {@link HotLists.HotListSettings}.
     *
     * @return built {@link HotLists.HotListSettings}.
     */
    @NonNull
    public static HotLists.HotListSettings buildSettingsFromPolicy(@Nullable SearchPagePolicy policy) {
        // No policy yields fixed defaults: source 80, enabled, 30 items, interval 600.
        if (policy == null) {
            return new HotLists.HotListSettings()
                .setHotListSource(80)
                .setHotListEnable(true)
                .setRequestNum(30)
                .setInterval(600L);
        }
        int hotListSource = policy.getHotListSource();
        HotLists.HotListSettings builder = new HotLists.HotListSettings()
            .setHotListSource(hotListSource)
            .setHotListEnable(policy.isHotListEnable());
        // Only source 80 also takes an interval from the policy; the other branches leave the
        // interval unset.
        switch (hotListSource) {
            case 99:
                // Requests enough for both displays, e.g. hot-search 10 and hot-list 20 give 20.
                builder.setRequestNum(Math.max(policy.getHotSearchDisplayNum(), policy.getHotListDisplayNum()));
                break;
            case 80:
                builder
                    .setRequestNum(policy.getHotSearchDisplayNum())
                    .setInterval(policy.getHotSearchRequestInterval());
                break;
            // Any other source, including 0, uses the hot-list display count.
            default:
                builder.setRequestNum(policy.getHotListDisplayNum());
        }
        return builder;
    }

    private boolean shouldInit(HotLists.HotListSettings listSettings) {
        if (listSettings == null) {
            Logger.i(logTag, "hotListSetting is null!");
            return false;
        }

        // Child mode or trial mode blocks init whatever the settings say.
        if (isChildOrTrialMode()) {
            Logger.i(logTag, "isChildMode or isTrialMode ");
            return false;
        }

        // Init goes ahead if the info flow will initialise or the settings name a non-zero source;
        // source 0 with the info flow off means no init.
        return InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()
            || listSettings.getHotListSource() != 0;
    }

    /**
     * add HotListsInitEndListener to List.
     *
     * @param listener HotListsInitEndListener
     */
    public synchronized void addInitEndListener(HotListsInitEndListener listener) {
        if (listener == null) {
            return;
        }

        // Null and duplicate listeners are ignored, so each listener is called at most once per
        // init.
        if (!initEndListeners.contains(listener)) {
            initEndListeners.add(listener);
        }
    }

    public int getHotListSource() {
        HotLists.HotListSettings settings = settingsByScenario.get(0);
        if (settings == null) {
            return 80;
        }

        return settings.getHotListSource();
    }

    public boolean isHotListReady() {
        // All three must hold: HotLists reports init, default settings were requested, and the hot
        // list is allowed for the current info-flow state and source.
        return HotLists.hasInit() && initRequested && isHotListAllowed();
    }

    public synchronized void applySettings(@NonNull HotLists.HotListSettings listSettings) {
        Logger.i(logTag,
            "initHotListAndUpdateSettings: hotListEnable = " + listSettings.isHotListEnable()
                + ", hotListSource = " + listSettings.getHotListSource()
                + ", hotListDisplayNum = " + listSettings.getRequestNum()
                + ", hotListRequestInterval = " + listSettings.getInterval());

        // Once HotLists is initialised, new settings are only pushed as an update; the init path
        // and listener calls do not run again.
        if (HotLists.hasInit()) {
            Logger.i(logTag, "hot list has initialized, just update settings");
            HotLists.updateHotListSettingsAfterInit(listSettings);
            return;
        }

        // With the info flow off, the search widget is refreshed even when the hot list is not
        // started below.
        if (!InfoFlowDisplayManager.getInstance().shouldInitInfoFlow()) {
            SearchWidgetProvider.refreshWidgetInBackground();
        }
        boolean shouldShow = shouldInit(listSettings);
        Logger.i(logTag, "shouldInit " + shouldShow);
        if (shouldShow) {
            // Submitted asynchronously, so this method returns and releases its monitor before the
            // URL lookup and HotLists.init run.
            AppExecutors.getInstance().getNetworkIo().submit(() -> initWithGrsUrl(listSettings));
        }
    }

    public synchronized void applyDefaultSettings() {
        // Only scenario 0 is applied; with nothing cached, initRequested stays false.
        HotLists.HotListSettings listSettings = settingsByScenario.get(0);
        if (listSettings == null) {
            Logger.i(logTag, "searchPageSettings is null.");
            return;
        }
        applySettings(listSettings);
        // Set once applySettings returns, possibly before the asynchronous init finishes, so
        // isHotListReady also checks HotLists.hasInit.
        initRequested = true;
    }

    /**
     * ServiceMode or ChildMode.
     *
     * @return True if isChildMode or isTrialMode.
     */
    public boolean isChildOrTrialMode() {
        return ChildModeManager.getInstance().isChildMode()
            || ServiceModeManager.getInstance().isTrialMode();
    }

    public void onConfigureChanged(int applyScenario, @Nullable HotLists.HotListSettings settings) {
        if (settings == null) {
            Logger.i(logTag, "onConfigureChanged : settings is null");
            return;
        }

        Logger.i(logTag, "ConfigureChanged changed: applyScenario = " + applyScenario);
        // Overwrites any cached entry for the scenario, so the latest configuration wins; e.g. a
        // second change for scenario 2 replaces the first.
        settingsByScenario.put(applyScenario, settings);

        applySettings(settings);

        // Only scenario 0 sets initRequested; other scenarios still apply their settings, which
        // can start init, but leave the flag unchanged.
        if (applyScenario == 0) {
            initRequested = true;
        }
    }

    /**
     * remove HotListsInitEndListener from List.
     *
     * @param listener HotListsInitEndListener
     */
    public synchronized void removeInitEndListener(@Nullable HotListsInitEndListener listener) {
        if (listener == null) {
            return;
        }

        initEndListeners.remove(listener);
    }

    /**
     * Define {@link HotLists} initialize completed interface.
     */
    public interface HotListsInitEndListener {
        /**
         * {@link HotLists} initialize completed.
         */
        void onInitEnd();
    }
}

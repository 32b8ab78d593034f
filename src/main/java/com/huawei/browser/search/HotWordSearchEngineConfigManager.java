/*
 * Holds the rule for redirecting hot-word searches from some engines to one destination engine.
 * The singleton is filled from the diversion config cache when it is first created, and
 * updateConfig can replace it later through the same applyConfig path. Callers ask
 * shouldInterceptEngine whether the current engine's address is among the source engines. They
 * then resolve the destination with getDestSearchEngine, which looks up the stored address among
 * the cooperative engines.
 */
package com.huawei.browser.search;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.HotWordSearchEngineConfig;
import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class HotWordSearchEngineConfigManager {

    private static final String TAG = "HotWordSearchEngineConfigManager";

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    @Nullable
    private static volatile HotWordSearchEngineConfigManager instance;

    private boolean interceptSwitch;

    @Nullable
    private List<String> sourceEngines;

    @Nullable
    private String destEngine;

    private boolean useCpWebpageSearch;

    private HotWordSearchEngineConfigManager() {
        applyConfig(ClientDiversionUiConfigCache.getInstance().getHotWordSearchEngineConfig());
    }

    private void setConfig(boolean interceptSwitch, List<String> sourceEngines, @Nullable String bdEngine, boolean useCpWebpageSearch) {
        this.interceptSwitch = interceptSwitch;
        this.sourceEngines = sourceEngines;
        this.destEngine = bdEngine;
        this.useCpWebpageSearch = useCpWebpageSearch;
    }

    /**
     * Get the HotWordSearchEngineConfigManager instance
     *
     * @return HotWordSearchEngineConfigManager instance
     */
    public static HotWordSearchEngineConfigManager getInstance() {
        if (instance == null) {
            synchronized (HotWordSearchEngineConfigManager.class) {
                if (instance == null) {
                    instance = new HotWordSearchEngineConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null config resets to defaults: the switch is off, the source list is empty and the
     * destination is empty. shouldInterceptEngine then returns false.
     */
    private void applyConfig(@Nullable HotWordSearchEngineConfig hotWordSearchEngineConfig) {
        if (hotWordSearchEngineConfig == null) {
            setConfig(false, new ArrayList<>(), "", false);
            return;
        }
        setConfig(hotWordSearchEngineConfig.isInterceptSwitch(),
                hotWordSearchEngineConfig.getSourceEngines(),
                hotWordSearchEngineConfig.getDestEngine(),
                hotWordSearchEngineConfig.isUseCpWebpageSearch());
        Logger.infoLog(TAG, "interceptSwitch = " + interceptSwitch + ", sourceEngines size = " + (sourceEngines != null ? sourceEngines.size() : 0)
                + ", destEngine = " + destEngine + ", useCpWebpageSearch = " + useCpWebpageSearch);
    }


    /**
     * Get target search engine
     *
     * @return search engine
     */
    @Nullable
    public SearchEngine getDestSearchEngine() {
        // Searches only the cooperative engines and compares addresses. Returns null when no
        // cooperative engine's address equals destEngine.
        List<SearchEngine> coopEngines = SearchEngineManager.getSearchEngines(SearchEngineType.COOPERATIVE_SEARCH_ENGINE);
        for (final SearchEngine engine : coopEngines) {
            if (TextUtils.equals(engine.getAddr(), destEngine)) {
                return engine;
            }
        }
        return null;
    }

    /**
     * Update configuration information of click words to search engine
     *
     * @param config Configuration object of click word to search engine
     */
    public void updateConfig(@Nullable HotWordSearchEngineConfig config) {
        // Replaces all four fields, and a null config turns interception off.
        applyConfig(config);
    }

    /**
     * Whether the search engine needs to be intercepted
     *
     * @param currentEngineAddr Current search engine address
     * @return Whether the search engine needs to be intercepted
     */
    public boolean shouldInterceptEngine(@Nullable String currentEngineAddr) {
        // The checks run in order: empty address, switch off, then a missing source list or
        // destination. Each one returns false before the membership test is reached.
        if (TextUtils.isEmpty(currentEngineAddr)) {
            Logger.infoLog(TAG, "currentEngineAddr is empty");
            return false;
        }

        if (!interceptSwitch) {
            Logger.infoLog(TAG, "interceptSwitch is off");
            return false;
        }

        if (sourceEngines == null || ListUtil.isEmpty(sourceEngines) || TextUtils.isEmpty(destEngine)) {
            Logger.infoLog(TAG, "sourceEngines or destEngine is empty ");
            return false;
        }

        return sourceEngines.contains(currentEngineAddr);
    }

    /**
     * Whether CP webpage search is used
     *
     * @return Whether CP webpage search is used
     */
    public boolean getUseCpWebpageSearch() {
        return useCpWebpageSearch;
    }
}

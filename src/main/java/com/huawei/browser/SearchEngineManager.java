/*
 * Static registry of search-engine configuration. initSearchEngines builds a channel-parameter map
 * keyed by suggest host, a list of two search engines and a list of one regional engine. Each is
 * published as an unmodifiable wrapper over a fresh collection. The getters return null until
 * initSearchEngines has run. A repeated call replaces all three fields, while readers keep any
 * list they already hold. filingUrl is set on its own through setFilingUrl and does not depend on
 * initialization.
 */
package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.SearchEngine;
import com.huawei.browser.omnibox.UrlChannelHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the search engine configuration.
 */

public class SearchEngineManager {
    /**
     * Carrier engine ids.
     */
    public static final List<String> CARRIER_ENGINE_IDS = Collections.unmodifiableList(new ArrayList<String>() {
        {
            // The 25 carrier engine ids are fixed. Some of them contain a literal "{country}"
            // segment. The unmodifiable wrapper makes add or remove throw
            // UnsupportedOperationException.
            add("android-americamovil-{country}-revc");
            add("android-att-us-revc");
            add("android-bell-ca-revc");
            add("android-sprint-us-revc");
            add("android-bouygues-fr-revc");
            add("android-cht-tw-revc");
            add("android-cricket-us-revc");
            add("android-fi");
            add("android-rogers-ca-revc");
            add("android-h3g-{country}-revc");
            add("android-kddi-jp-revc");
            add("android-mpcs-us-revc");
            add("android-optus-au-revc");
            add("android-orange-{country}-revc");
            add("android-sprint-cca-us");
            add("android-dt-{country}-revc");
            add("android-tmus-us-revc");
            add("android-telstra-au-revc");
            add("android-telus-ca-revc");
            add("android-tim-it-revc");
            add("android-uscellular-us-revc");
            add("android-verizon");
            add("android-vf-au-revc");
            add("android-vf-{country}-revc");
            add("android-comcast-us-revc");
        }
    });

    /**
     * Stays null until initSearchEngines runs, so callers must handle null.
     */
    @Nullable
    private static List<SearchEngine> searchEngines;

    /**
     * Keyed by the suggest host passed to initSearchEngines, and holds a single entry.
     */
    @Nullable
    private static Map<String, UrlChannelHelper.ChannelInfo> searchParamsMap;

    @Nullable
    private static List<SearchEngine> regionalSearchEngines;

    /**
     * Written only by setFilingUrl, and null until then.
     */
    @Nullable
    private static String filingUrl;

    @Nullable
    public static List<SearchEngine> getRegionalSearchEngines() {
        return regionalSearchEngines;
    }

    @Nullable
    public static String getFilingUrl() {
        return filingUrl;
    }

    @Nullable
    public static Map<String, UrlChannelHelper.ChannelInfo> getSearchParamsMap() {
        return searchParamsMap;
    }

    /**
     * Get the searchEngines
     *
     * @return List<SearchEngine>
     */
    @Nullable
    public static List<SearchEngine> getSearchEngines() {
        return searchEngines;
    }

    /**
     * init the search engines
     *
     * @param baiDuSuggestHost    baiDuSuggestHost
     * @param baiduSearchUrl      baiduSearchUrl
     * @param googleDefaultEngine googleDefaultEngine
     */
    public static void initSearchEngines(String baiDuSuggestHost, String baiduSearchUrl,
                                         @Nullable String googleDefaultEngine) {
        // HashMap accepts a null key, so a null suggest host still produces an entry, keyed by
        // null.
        Map<String, UrlChannelHelper.ChannelInfo> tempMap = new HashMap<>();
        tempMap.put(baiDuSuggestHost, new UrlChannelHelper.ChannelInfo("from", "1001192y").addQueryKey("s")
                .addKeyword("word")
                .setSuggestHost(baiDuSuggestHost)
                .setEngineName("百度")
                .setEngineId("1")
                .setSearchUrl(baiduSearchUrl));
        // Each call wraps a fresh map, replacing rather than merging entries from earlier calls.
        searchParamsMap = Collections.unmodifiableMap(tempMap);
        List<SearchEngine> searchEngineList = new ArrayList<>();
        // Engine id "1" matches the engine id set on the channel info above, which links this
        // entry to the suggest-host parameters.
        searchEngineList.add(new SearchEngine("1", R.string.search_engine_baidu,
                "file:///android_asset/ic_menu_baidu.png", "file:///android_asset/ic_engine_baidu.png", baiduSearchUrl,
                true));

        // Engine "3" takes googleDefaultEngine, which may be null, so this engine's search URL can
        // be null.
        searchEngineList.add(new SearchEngine("3", R.string.search_engine_google,
                "file:///android_asset/ic_menu_google.png", "file:///android_asset/ic_engine_google.png",
                googleDefaultEngine, false));
        searchEngines = Collections.unmodifiableList(searchEngineList);
        List<SearchEngine> regionalSearchEngineList = new ArrayList<>();
        // The regional list reuses the same search URL as engine "3" under its own id and icon.
        regionalSearchEngineList.add(new SearchEngine("3e592e8c7a444964a3b14fa3a873a117",
                R.string.search_engine_google, "file:///android_asset/com.google.png",
                "file:///android_asset/ic_engine_google.png", googleDefaultEngine, true));
        regionalSearchEngines = Collections.unmodifiableList(regionalSearchEngineList);
    }

    /**
     * Set filing url
     *
     * @param filingUrl filing url
     */
    public static void setFilingUrl(@Nullable String filingUrl) {
        // Assigns the static field directly; passing null clears a previously set URL.
        SearchEngineManager.filingUrl = filingUrl;
    }
}

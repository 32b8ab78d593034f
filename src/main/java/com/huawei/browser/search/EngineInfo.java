package com.huawei.browser.search;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * What SearchPageIdentifier found out about a url: the search engine whose result page it is (if
 * any) and the search word in it. An instance built with the no-argument constructor matches no
 * engine.
 */
public class EngineInfo {
    @Nullable
    private final String engineId;

    @Nullable
    private final String engineName;

    @Nullable
    private final String engineAddr;

    @Nullable
    private final SearchEngineType engineType;

    @Nullable
    private final String searchUrl;

    @Nullable
    private final String searchWord;

    private boolean userSetEngineChanged;

    public EngineInfo() {
        this(null, null, null, null, null, null);
    }

    public EngineInfo(@Nullable String engineId, @Nullable String engineName, @Nullable String engineAddr,
        @Nullable SearchEngineType engineType, @Nullable String searchUrl, @Nullable String searchWord) {
        this.engineId = engineId;
        this.engineName = engineName;
        this.engineAddr = engineAddr;
        this.engineType = engineType;
        this.searchUrl = searchUrl;
        this.searchWord = searchWord;
    }

    @Nullable
    public String getEngineId() {
        return engineId;
    }

    @Nullable
    public String getEngineName() {
        return engineName;
    }

    /**
     * The search url template of the engine, with "%s" where the search word goes.
     */
    @Nullable
    public String getEngineAddr() {
        return engineAddr;
    }

    @Nullable
    public SearchEngineType getEngineType() {
        return engineType;
    }

    /**
     * The url this info was built for.
     */
    @Nullable
    public String getSearchUrl() {
        return searchUrl;
    }

    /**
     * Whether the url belongs to a known search engine.
     */
    public boolean isSearchEngine() {
        return engineAddr != null;
    }

    public boolean isValid() {
        return isSearchEngine();
    }

    /**
     * Whether the url is a search result page: a known engine and a search word.
     */
    public boolean isSearchPage() {
        return isSearchEngine() && searchWord != null && !searchWord.isEmpty();
    }

    public boolean isCooperativeEngine() {
        return engineType == SearchEngineType.COOPERATIVE_SEARCH_ENGINE;
    }

    @Nullable
    public String getSearchWord() {
        return searchWord;
    }

    @Nullable
    public String getKeyword() {
        return searchWord;
    }

    @Nullable
    public String getSearchKeyWord() {
        return searchWord;
    }

    @Nullable
    public String getValue() {
        return searchWord;
    }

    /**
     * The response header names used to reconcile search records with the engine; no engine
     * config names any, so this is null.
     */
    @Nullable
    public List<String> getReconciliationKeys() {
        return null;
    }

    public boolean isUserSetEngineChanged() {
        return userSetEngineChanged;
    }

    public void setUserSetEngineChanged(boolean userSetEngineChanged) {
        this.userSetEngineChanged = userSetEngineChanged;
    }
}

/*
 * Holds one suggestion row: the sequential id string and matching name that buildSuggestions
 * assigns, plus the engine that name belongs to, all set once in the constructor and only read
 * afterwards.
 */
package com.huawei.browser.search.customsearchengine;

import com.huawei.browser.configserver.model.SearchEngine;

/**
 * The Custom Search Engine Suggestion Model.
 *
 */
public class CustomSearchEngineSuggest {
    private String id;
    private String name;
    private SearchEngine searchEngine;

    public CustomSearchEngineSuggest(String id, String name, SearchEngine searchEngine) {
        this.id = id;
        this.name = name;
        this.searchEngine = searchEngine;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SearchEngine getSearchEngine() {
        return searchEngine;
    }
}

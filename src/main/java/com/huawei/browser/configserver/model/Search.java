/*
 * Holds the server's search-engine lists and the id of the default engine.
 * getSearchEnginesFromCache checks the main list against that id. It marks each matching engine as
 * default and clears the flag on every other non-null engine. It returns the list only when at
 * least one engine matches; otherwise it reports an error event and returns null. equals and
 * hashCode cover the same three fields, so instances with equal lists and an equal default id
 * compare equal and hash alike.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ErrorReport;

import java.util.List;
import java.util.Objects;

/**
 * 搜索引擎列表
 */

public class Search {
    private static final String TAG = "Search";

    @SerializedName("searchEngines")
    private @Nullable List<SearchEngine> searchEngines = null;

    @SerializedName("defaultSearchEngine")
    private @Nullable String defaultSearchEngine = null;

    @SerializedName("customSearchEngines")
    private @Nullable List<SearchEngine> customSearchEngines = null;

    /**
     * Sends an error event with a fixed event id and error code plus the given message. It is
     * called for the two early failures in getSearchEnginesFromCache.
     */
    private static void errorReport(String msg) {
        EventReporter.getInstance().reportEvent(9999,
                new ErrorReport(null, "101_008001", msg));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares with getClass rather than instanceof, so an instance of a subclass never equals
        // a Search.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Search search = (Search) o;
        return Objects.equals(searchEngines, search.searchEngines)
                && Objects.equals(defaultSearchEngine, search.defaultSearchEngine)
                && Objects.equals(customSearchEngines, search.customSearchEngines);
    }

    public @Nullable List<SearchEngine> getCustomSearchEngines() {
        return customSearchEngines;
    }

    /**
     * Get the ID of the default search engine.
     *
     * @return the ID of the default search engine
     */
    public @Nullable String getDefaultSearchEngine() {
        return defaultSearchEngine;
    }

    /**
     * Get the list of search engines.
     *
     * @return Return the list of search engines.
     */
    public @Nullable List<SearchEngine> getSearchEngines() {
        return searchEngines;
    }

    /**
     * 获取引擎列表，如果默认引擎不存在则返回NULL
     *
     * @return 检查后的搜索引擎列表
     */
    public @Nullable List<SearchEngine> getSearchEnginesFromCache() {
        // Only searchEngines is checked. customSearchEngines takes no part in choosing the
        // default.
        List<SearchEngine> engines = getSearchEngines();
        if ((engines == null) || engines.isEmpty()) {
            errorReport("getSearchEnginesFromCache engines is null or empty.");
            return null;
        }

        String defaultEngine = getDefaultSearchEngine();
        // Only null is rejected here. An id that matches no engine is caught after the loop, where
        // null is returned without an error report.
        if (defaultEngine == null) {
            errorReport("getSearchEnginesFromCache defaultEngine is null or empty.");
            return null;
        }

        boolean isDefaultSearchVaild = false;
        // The engines are changed in place, so the list itself carries the flags afterwards, even
        // when null is returned. Example: for ids [a, b, c] with default b, b is set true, a and c
        // false, and the list is returned. With default d, all three are set false and null is
        // returned.
        for (SearchEngine searchEngine : engines) {
            // Null entries are skipped and stay in the returned list.
            if (searchEngine == null) {
                continue;
            }
            // If several engines share the default id, each of them is flagged true.
            if (defaultEngine.equals(searchEngine.getId())) {
                searchEngine.setIsdefault(true);
                isDefaultSearchVaild = true;
                continue;
            }
            searchEngine.setIsdefault(false);
        }
        return isDefaultSearchVaild ? engines : null;
    }

    @Override
    public int hashCode() {
        // Mixes the fields with 31 and 17. Each null field adds 0, which matches equals treating
        // two nulls as equal.
        final int prime = 31;
        int result = 17;
        result = prime * result + ((searchEngines == null) ? 0 : searchEngines.hashCode());

        result = prime * result + ((defaultSearchEngine == null) ? 0 : defaultSearchEngine.hashCode());

        result = prime * result + ((customSearchEngines == null) ? 0 : customSearchEngines.hashCode());

        return result;
    }

    /**
     * Set the custom search engine list.
     *
     * @param customSearchEngines The custom search engine list
     */
    public void setCustomSearchEngines(@Nullable List<SearchEngine> customSearchEngines) {
        this.customSearchEngines = customSearchEngines;
    }

    /**
     * Set the default search engine id.
     *
     * @param defaultSearchEngine The default search engine id.
     */
    public void setDefaultSearchEngine(@Nullable String defaultSearchEngine) {
        this.defaultSearchEngine = defaultSearchEngine;
    }

    /**
     * Set the search engine list.
     *
     * @param searchEngines The search engine list.
     */
    public void setSearchEngines(@Nullable List<SearchEngine> searchEngines) {
        this.searchEngines = searchEngines;
    }

    @Override
    public String toString() {
        // Multi-line form for logging. The lists print through their own toString.
        final String newLine = System.lineSeparator();
        final String tab = "  ";
        StringBuilder builder = new StringBuilder();
        builder.append("class Search {").append(newLine);

        builder.append(tab).append("searchEngines: ").append(searchEngines).append(newLine);
        builder.append(tab).append("defaultSearchEngine: ").append(defaultSearchEngine).append(newLine);
        builder.append(tab).append("customSearchEngines: ").append(customSearchEngines).append(newLine);

        builder.append("}").append(newLine);
        return builder.toString();
    }
}

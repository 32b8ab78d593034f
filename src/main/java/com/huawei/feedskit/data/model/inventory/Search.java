/*
 * Gson-mapped search words: a map from a string key to a list of words, null when the JSON omits
 * searchWords.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class Search {
    @SerializedName("searchWords")
    @Nullable
    private Map<String, List<String>> searchWords;

    @Nullable
    public Map<String, List<String>> getSearchWords() {
        return searchWords;
    }

    public void setSearchWords(Map<String, List<String>> searchWords) {
        this.searchWords = searchWords;
    }
}

/*
 * Gson-mapped wrapper holding a single Search object under the JSON key search; getSearch returns
 * null when that key is absent.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TargetCondition {
    @SerializedName("search")
    @Nullable
    private Search search;

    @Nullable
    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }
}

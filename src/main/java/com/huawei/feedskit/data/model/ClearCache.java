/*
 * Describes a cache-clearing instruction read from JSON: an id, a name, a version and a list of
 * ClearCacheDetail entries.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClearCache {
    @SerializedName("id")
    @Nullable
    private String id;

    /**
     * Null when the JSON lacks "list". An empty JSON array gives an empty list instead.
     */
    @SerializedName("list")
    @Nullable
    private List<ClearCacheDetail> list;

    @SerializedName("name")
    @Nullable
    private String name;

    /**
     * A primitive int, so a missing "version" key reads as 0.
     */
    @SerializedName("version")
    private int version;

    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public List<ClearCacheDetail> getList() {
        return list;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<ClearCacheDetail> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}

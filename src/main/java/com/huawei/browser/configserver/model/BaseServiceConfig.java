package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Common part of the service config entries (search engines, sites, hot words, ...): the id and
 * the name given by the config server.
 */
public class BaseServiceConfig {
    @SerializedName("id")
    @Nullable
    private String id = null;

    @SerializedName("name")
    @Nullable
    private String name = null;

    @Nullable
    public String getId() {
        return id;
    }

    public void setId(@Nullable String id) {
        this.id = id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}

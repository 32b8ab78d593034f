/*
 * Holds a key/value pair that Gson writes as "key" and "value" JSON fields, built either empty and
 * filled by the setters or in one step by the two-argument constructor.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * A key and a value sent to the config server.
 */
public class KeyValueObj {
    @SerializedName("key")
    @Nullable
    private String key = null;

    @SerializedName("value")
    @Nullable
    private String value = null;

    /**
     * Gson can use this no-argument constructor, which leaves both fields null until set.
     */
    public KeyValueObj() {
    }

    public KeyValueObj(@Nullable String key, @Nullable String value) {
        this.key = key;
        this.value = value;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }
}

/*
 * Holds one key and value that Gson maps to a JSON object with the keys "key" and "value", as one
 * entry of a request's extension list.
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A key and a value sent in a request's extension list.
 */
public class KeyValueObj {
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

    public KeyValueObj() {
    }

    /**
     * Both arguments are stored unchecked, so a null key or value is kept as it is.
     */
    public KeyValueObj(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

/*
 * Gson fills one key/value entry of the share URL configuration; both parts are plain strings with
 * a getter and a setter each.
 */
package com.huawei.feedskit.data.shareurlconfig;

import com.google.gson.annotations.SerializedName;

/**
 * One key/value pair of the share URL configuration.
 */
public class ShareUrlIInfo {
    /**
     * Either field stays null when its JSON key is absent.
     */
    @SerializedName("key")
    private String key;

    @SerializedName("value")
    private String value;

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

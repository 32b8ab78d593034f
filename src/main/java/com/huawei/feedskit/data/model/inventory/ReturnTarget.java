/*
 * Gson-mapped return target made of a type string and a string-to-string config map. The public
 * constants are key and type strings for callers to use with these two fields; nothing in this
 * class applies or checks them.
 */
package com.huawei.feedskit.data.model.inventory;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class ReturnTarget {
    public static final String CHANNEL_CODE = "channelCode";
    public static final String INDEX = "index";
    public static final String TAB_PAGE_ID = "tabPageId";
    public static final String TAB_RETURN_PATH = "returnPath";
    public static final String TYPE_CHANNEL = "channel";
    public static final String TYPE_TAB = "tab";
    /**
     * Null when the JSON has no targetConfig key, so callers must check it before any lookup.
     */
    @SerializedName("targetConfig")
    @Nullable
    private Map<String, String> targetConfig;

    @SerializedName("type")
    @Nullable
    private String type;

    @Nullable
    public Map<String, String> getTargetConfig() {
        return targetConfig;
    }

    @Nullable
    public String getType() {
        return type;
    }

    public void setTargetConfig(@Nullable Map<String, String> targetConfig) {
        this.targetConfig = targetConfig;
    }

    public void setType(@Nullable String type) {
        this.type = type;
    }
}

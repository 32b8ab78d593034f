/*
 * Holds one name and value of the feed's self configuration, which Gson reads and writes under the
 * JSON keys "name" and "value".
 */
package com.huawei.feedskit.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * One named value of the feed's self configuration.
 */
public class InfoFlowSelfCfgItem {
    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    /**
     * Gson can build the object through this no-argument constructor; any key missing from the
     * JSON leaves its field null.
     */
    public InfoFlowSelfCfgItem() {
    }

    public InfoFlowSelfCfgItem(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

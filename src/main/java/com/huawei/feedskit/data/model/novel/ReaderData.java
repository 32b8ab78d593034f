/*
 * Stores one key and value pair of reader data together with the timestamp of the data, read from
 * JSON through Gson or built directly with the three-argument constructor. Key and value may be
 * null.
 */
package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * The ReaderData.
 */
public class ReaderData {
    /**
     * key: key value.
     */
    @SerializedName("key")
    @Nullable
    private String key;

    /**
     * value: specific value of the key.
     */
    @SerializedName("value")
    @Nullable
    private String value;

    /**
     * dataRealTime: the timestamp of the data.
     */
    @SerializedName("dataRealTime")
    @Nullable
    private long dataRealTime;

    /**
     * Gson uses this constructor, so a JSON record without dataRealTime leaves the timestamp at 0.
     */
    public ReaderData() {
    }

    public long getDataRealTime() {
        return dataRealTime;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setDataRealTime(@Nullable long dataRealTime) {
        this.dataRealTime = dataRealTime;
    }

    public void setKey(@Nullable String key) {
        this.key = key;
    }

    public void setValue(@Nullable String value) {
        this.value = value;
    }

    /**
     * Builds a complete record in one call; the key and value are stored as given, including null.
     */
    public ReaderData(@Nullable String key, @Nullable String value, long dataRealTime) {
        this.key = key;
        this.value = value;
        this.dataRealTime = dataRealTime;
    }
}

/*
 * Holds the content of a collection as a map of ContentTextInfo entries, which the disk writer
 * writes one file per entry.
 */
package com.huawei.feedskit.voice.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 合集的内容元数据信息
 */
public class GroupSourceReadInfo extends BaseSourceReadInfo {
    /**
     * Serialized under a key named as a list but parsed into a map; the disk writer uses only the
     * values, never the keys.
     */
    @SerializedName("contentTextInfoList")
    @Nullable
    private Map<String, ContentTextInfo> stringContentTextInfoMap;

    @Override
    @Nullable
    public Map<String, ContentTextInfo> getContentTextInfoMap() {
        return stringContentTextInfoMap;
    }

    @Override
    public void setStringContentTextInfoMap(@Nullable Map<String, ContentTextInfo> stringContentTextInfoMap) {
        this.stringContentTextInfoMap = stringContentTextInfoMap;
    }
}

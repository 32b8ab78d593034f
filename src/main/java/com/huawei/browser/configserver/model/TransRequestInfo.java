/*
 * Holds the fields of a translation request as Gson maps them to and from JSON: a list of source
 * strings, source and destination language codes, and a total length. Each getter returns the
 * stored value itself and each setter replaces it, so a list passed in is shared, not copied.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransRequestInfo {
    /**
     * Serialized under the JSON key "source", not under the field name.
     */
    @SerializedName("source")
    @Nullable
    private List<String> sourceList;

    /**
     * The field is spelled sourLang but its JSON key is "sourceLang", the same key TransResult
     * uses.
     */
    @SerializedName("sourceLang")
    @Nullable
    private String sourLang;

    @SerializedName("destLang")
    @Nullable
    private String destLang;

    /**
     * A primitive, so it reads as 0 when the key is absent and cannot be null.
     */
    @SerializedName("totalLength")
    private long totalLength;

    /**
     * 获取destLang
     *
     * @return destLang
     */
    @Nullable
    public String getDestLang() {
        return destLang;
    }

    /**
     * 获取sourLang
     *
     * @return sourLang
     */
    @Nullable
    public String getSourLang() {
        return sourLang;
    }

    /**
     * 获取sourceList
     *
     * @return sourceList
     */
    @Nullable
    public List<String> getSourceList() {
        return sourceList;
    }

    /**
     * 获取totalLength
     *
     * @return totalLength
     */
    public long getTotalLength() {
        return totalLength;
    }

    /**
     * 设置destLang
     *
     * @param destLang 目标语种语码
     */
    public void setDestLang(@Nullable String destLang) {
        this.destLang = destLang;
    }

    /**
     * 设置sourLang
     *
     * @param sourLang 源语种语码
     */
    public void setSourLang(@Nullable String sourLang) {
        this.sourLang = sourLang;
    }

    /**
     * 设置sourceList
     *
     * @param sourceList 待翻译内容
     */
    public void setSourceList(@Nullable List<String> sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * 设置待翻译内容总长度
     *
     * @param totalLength 待翻译内容总长度
     */
    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }
}

/*
 * Carries one translation answer parsed by Gson: the translated text under "dest" plus the source
 * and destination language codes. Any of the three fields stays null when its JSON key is absent,
 * since Gson leaves unmatched fields at their defaults.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TransResult {
    @SerializedName("sourceLang")
    @Nullable
    private String sourceLang;

    @SerializedName("destLang")
    @Nullable
    private String destLang;

    /**
     * Holds the translated text itself; the language code of that text is kept separately in
     * destLang.
     */
    @SerializedName("dest")
    @Nullable
    private String dest;

    /**
     * 获取dest
     *
     * @return dest
     */
    @Nullable
    public String getDest() {
        return dest;
    }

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
     * 获取sourceLang
     *
     * @return sourceLang
     */
    @Nullable
    public String getSourceLang() {
        return sourceLang;
    }

    /**
     * 设置dest
     *
     * @param dest 翻译结果
     */
    public void setDest(@Nullable String dest) {
        this.dest = dest;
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
     * 设置sourceLang
     *
     * @param sourceLang 源语种语码
     */
    public void setSourceLang(@Nullable String sourceLang) {
        this.sourceLang = sourceLang;
    }
}

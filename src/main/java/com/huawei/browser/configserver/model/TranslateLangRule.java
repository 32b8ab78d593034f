/*
 * Holds one source language code and its paired destination code, read by Gson from
 * "sourceLangCode" and "destLangCode". A list of these forms transRuleList in TranslateFileData;
 * since both fields are nullable, a rule may carry only one side when its JSON lacks a key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 云侧下发的原语种及其对应目标语种
 *
 */
public class TranslateLangRule {
    @SerializedName("sourceLangCode")
    @Nullable private String sourceLangCode;
    @SerializedName("destLangCode")
    @Nullable private String destLangCode;

    /**
     * 获取目标语言
     *
     * @return 获取目标语言
     */
    @Nullable
    public String getDestLangCode() {
        return destLangCode;
    }

    /**
     * 获取Source语
     *
     * @return Source语
     */
    @Nullable
    public String getSourceLangCode() {
        return sourceLangCode;
    }

    /**
     * 设置Dest语
     *
     * @param destLangCode Dest语
     */
    public void setDestLangCode(@Nullable String destLangCode) {
        this.destLangCode = destLangCode;
    }

    /**
     * 设置Source语
     *
     * @param sourceLangCode Source语
     */
    public void setSourceLangCode(@Nullable String sourceLangCode) {
        this.sourceLangCode = sourceLangCode;
    }
}

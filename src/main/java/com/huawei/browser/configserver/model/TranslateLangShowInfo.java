/*
 * Links one transLangCode to a list of TranslateLangDisplayInfo entries giving names for it, and
 * sits in the transLangShowInfos list of TranslateEmuiLangInfo.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 语种展示信息
 *
 */
public class TranslateLangShowInfo {
    /**
     * Uses the same JSON key name as the transLangCode field of TranslateLangMapping.
     */
    @SerializedName("transLangCode")
    @Nullable
    private String transLangCode;

    /**
     * Stored and returned by reference; null here means the JSON had no "displayInfos" key or set
     * it to null.
     */
    @SerializedName("displayInfos")
    @Nullable
    private List<TranslateLangDisplayInfo> displayInfos;

    /**
     * 获取displayInfos
     *
     * @return displayInfos
     */
    @Nullable
    public List<TranslateLangDisplayInfo> getDisplayInfos() {
        return displayInfos;
    }

    /**
     * 获取transLangCode
     *
     * @return transLangCode
     */
    @Nullable
    public String getTransLangCode() {
        return transLangCode;
    }

    /**
     * 设置displayInfos
     *
     * @param displayInfos 语种展示
     */
    public void setDisplayInfos(@Nullable List<TranslateLangDisplayInfo> displayInfos) {
        this.displayInfos = displayInfos;
    }

    /**
     * 设置transLangCode
     *
     * @param transLangCode 云侧支持的原语种
     */
    public void setTransLangCode(@Nullable String transLangCode) {
        this.transLangCode = transLangCode;
    }
}

/*
 * Groups two lists for system-language handling, TranslateLangMapping entries and
 * TranslateLangShowInfo entries, each read by Gson from the key of the same name. It is nested in
 * TranslateFileData under "emuiLangInfo".
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * EMUI语种信息
 *
 */
public class TranslateEmuiLangInfo {
    /**
     * Uses the same TranslateLangMapping type as the engineLangMappings list in TranslateFileData,
     * so both lists share one entry shape.
     */
    @SerializedName("emuiLangMappings")
    @Nullable
    private List<TranslateLangMapping> emuiLangMappings;

    /**
     * Each entry pairs one transLangCode with its list of display names.
     */
    @SerializedName("transLangShowInfos")
    @Nullable
    private List<TranslateLangShowInfo> transLangShowInfos;

    /**
     * 获取emuiLangMappings
     *
     * @return emuiLangMappings
     */
    @Nullable
    public List<TranslateLangMapping> getEmuiLangMappings() {
        return emuiLangMappings;
    }

    /**
     * 获取transLangShowInfos
     *
     * @return transLangShowInfos
     */
    @Nullable
    public List<TranslateLangShowInfo> getTransLangShowInfos() {
        return transLangShowInfos;
    }

    /**
     * 设置emuiLangMappings
     *
     * @param emuiLangMappings emui语库语种兼容信息列表
     */
    public void setEmuiLangMappings(@Nullable List<TranslateLangMapping> emuiLangMappings) {
        this.emuiLangMappings = emuiLangMappings;
    }

    /**
     * 设置transLangShowInfos
     *
     * @param transLangShowInfos 语种展示信息
     */
    public void setTransLangShowInfos(@Nullable List<TranslateLangShowInfo> transLangShowInfos) {
        this.transLangShowInfos = transLangShowInfos;
    }
}

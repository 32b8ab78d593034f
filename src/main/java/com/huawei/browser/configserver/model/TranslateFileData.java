/*
 * Holds the local translation config lists: language rules, engine language mappings and a nested
 * TranslateEmuiLangInfo. Gson fills each from the key named in its annotation, and an absent key
 * leaves the field null rather than an empty list, so a caller may get null where a config has no
 * entries.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 本地翻译配置文件信息
 *
 */
public class TranslateFileData {
    /**
     * Each TranslateLangRule pairs one source language code with one destination code.
     */
    @SerializedName("transRuleList")
    @Nullable
    private List<TranslateLangRule> transRuleList;

    /**
     * Shares its element type with the emuiLangMappings list of TranslateEmuiLangInfo; each entry
     * links langCode, transLangCode and relateID.
     */
    @SerializedName("engineLangMappings")
    @Nullable
    private List<TranslateLangMapping> engineLangMappings;

    @SerializedName("emuiLangInfo")
    @Nullable
    private TranslateEmuiLangInfo emuiLangInfo;

    /**
     * 获取emui语种信息
     *
     * @return emuiLangInfo emui语种信息
     */
    @Nullable
    public TranslateEmuiLangInfo getEmuiLangInfo() {
        return emuiLangInfo;
    }

    /**
     * 获取所有引擎的语库语种兼容信息列表
     *
     * @return 所有引擎的语库语种兼容信息列表
     */
    @Nullable
    public List<TranslateLangMapping> getEngineLangMappings() {
        return engineLangMappings;
    }

    /**
     * 获取本地支持的语种信息
     *
     * @return 本地支持的语种信息
     */
    @Nullable
    public List<TranslateLangRule> getTransRuleList() {
        return transRuleList;
    }

    /**
     * 设置emuiLangInfo
     *
     * @param emuiLangInfo emui语种信息
     */
    public void setEmuiLangInfo(@Nullable TranslateEmuiLangInfo emuiLangInfo) {
        this.emuiLangInfo = emuiLangInfo;
    }

    /**
     * 设置LangMappings设置
     *
     * @param engineLangMappings engineLangMappings设置
     */
    public void setEngineLangMappings(@Nullable List<TranslateLangMapping> engineLangMappings) {
        this.engineLangMappings = engineLangMappings;
    }

    /**
     * 设置语种列表
     *
     * @param transRuleList transRuleList设置
     */
    public void setTransRuleList(@Nullable List<TranslateLangRule> transRuleList) {
        this.transRuleList = transRuleList;
    }
}

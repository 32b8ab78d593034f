/*
 * Describes one language compatibility entry with three nullable strings, langCode, transLangCode
 * and relateID, each under a JSON key of the same name. Lists of it appear both as
 * engineLangMappings in TranslateFileData and as emuiLangMappings in TranslateEmuiLangInfo.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 语种兼容信息
 *
 */
public class TranslateLangMapping {
    @SerializedName("langCode")
    @Nullable
    private String langCode;

    /**
     * The same JSON key name is used in TranslateLangShowInfo.
     */
    @SerializedName("transLangCode")
    @Nullable
    private String transLangCode;

    /**
     * The JSON key and field use the spelling relateID, and Gson matches keys by exact case, so a
     * payload keyed "relateId" would leave this null.
     */
    @SerializedName("relateID")
    @Nullable
    private String relateID;

    /**
     * 获取langCode
     *
     * @return langCode
     */
    @Nullable
    public String getLangCode() {
        return langCode;
    }

    /**
     * 获取relateID
     *
     * @return relateID
     */
    @Nullable
    public String getRelateID() {
        return relateID;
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
     * 设置langCode
     *
     * @param langCode 引擎语库语种语码
     */
    public void setLangCode(@Nullable String langCode) {
        this.langCode = langCode;
    }

    /**
     * 设置relateID
     *
     * @param relateID 关联id
     */
    public void setRelateID(@Nullable String relateID) {
        this.relateID = relateID;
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

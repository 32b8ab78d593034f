/*
 * Holds one display entry, a language code and the name to show for it, both nullable strings read
 * by Gson. A list of these sits in TranslateLangShowInfo, attached to a single transLangCode.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 语种展示信息
 *
 */
public class TranslateLangDisplayInfo {
    @SerializedName("langCode")
    @Nullable
    private String langCode;

    /**
     * The name shown to users; nothing ties it to langCode, so either may be null on its own.
     */
    @SerializedName("showName")
    @Nullable
    private String showName;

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
     * 获取showName
     *
     * @return showName
     */
    @Nullable
    public String getShowName() {
        return showName;
    }

    /**
     * 设置langCode
     *
     * @param langCode 系统兼容语码
     */
    public void setLangCode(@Nullable String langCode) {
        this.langCode = langCode;
    }

    /**
     * 设置showName
     *
     * @param showName 展示语种名称
     */
    public void setShowName(@Nullable String showName) {
        this.showName = showName;
    }
}

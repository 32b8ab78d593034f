/*
 * Pairs a CommonFileHead under "header" with a TranslateFileData under "body", and is itself held
 * by TranslateCfgBody as fileData. Both parts are nullable, and the getters hand back the stored
 * objects directly, so edits made through them change this instance.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 本地翻译配置信息
 *
 */
public class TranslateFile {
    @SerializedName("header")
    @Nullable
    private CommonFileHead header;

    /**
     * The body holds the rule list and both mapping sources.
     */
    @SerializedName("body")
    @Nullable
    private TranslateFileData body;

    /**
     * 获取TranslateFileData对象信息
     *
     * @return TranslateFileData对象
     */
    @Nullable
    public TranslateFileData getBody() {
        return body;
    }

    /**
     * 获取CommonFileHead对象信息
     *
     * @return CommonFileHead对象信息
     */
    @Nullable
    public CommonFileHead getHeader() {
        return header;
    }

    /**
     * 设置TranslateFileData对象
     *
     * @param body TranslateFileData对象
     */
    public void setBody(@Nullable TranslateFileData body) {
        this.body = body;
    }

    /**
     * 设置CommonFileHead
     *
     * @param header header信息
     */
    public void setHeader(@Nullable CommonFileHead header) {
        this.header = header;
    }
}

/*
 * Forms the body of the translation download config response, grouping a key string, a
 * TranslateCfgData object and a TranslateFile object. Gson fills each field from the JSON key of
 * the same name, and a key missing from the payload leaves its field null, so callers must check
 * each getter.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 本地翻译下载配置的body
 *
 */
public class TranslateCfgBody {
    /**
     * The explicit null initializers match Java's default for object fields and change nothing at
     * runtime.
     */
    @SerializedName("objKey")
    @Nullable
    private String objKey = null;
    @SerializedName("objData")
    @Nullable
    private TranslateCfgData objData = null;
    /**
     * Holds the nested file with its own header and body.
     */
    @SerializedName("fileData")
    @Nullable
    private TranslateFile fileData = null;

    /**
     * 获取获取TranslateFile对象
     *
     * @return TranslateFile对象
     */
    @Nullable
    public TranslateFile getFileData() {
        return fileData;
    }

    /**
     * 获取获取TranslateCfgData对象
     *
     * @return TranslateCfgData对象
     */
    @Nullable
    public TranslateCfgData getObjData() {
        return objData;
    }

    /**
     * 获取获取TranslateCfgBody objKey
     *
     * @return objKey返回
     */
    @Nullable
    public String getObjKey() {
        return objKey;
    }

    /**
     * 设置TranslateFile对象
     *
     * @param fileData TranslateFile对象
     */
    public void setFileData(@Nullable TranslateFile fileData) {
        this.fileData = fileData;
    }

    /**
     * 设置TranslateCfgData对象
     *
     * @param objData TranslateCfgData对象
     */
    public void setObjData(@Nullable TranslateCfgData objData) {
        this.objData = objData;
    }

    /**
     * 设置objKey参数
     *
     * @param objKey objKey
     */
    public void setObjKey(@Nullable String objKey) {
        this.objKey = objKey;
    }
}

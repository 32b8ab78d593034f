/*
 * Wraps a single BaseServerConfigBody read from the JSON key "transFileInfo"; it sits under the
 * "objData" key of TranslateCfgBody, and the field stays null when the key is absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 本地翻译下载相关数据
 *
 */
public class TranslateCfgData {
    @SerializedName("transFileInfo")
    @Nullable private BaseServerConfigBody transFileInfo = null;

    /**
     * 获取翻译文件相关信息
     *
     * @return 返回的值
     */
    @Nullable
    public BaseServerConfigBody getTransFileInfo() {
        return transFileInfo;
    }

    /**
     * 设置BaseServerConfigBody
     *
     * @param transFileInfo transFileInfo
     */
    public void setTransFileInfo(@Nullable BaseServerConfigBody transFileInfo) {
        this.transFileInfo = transFileInfo;
    }
}

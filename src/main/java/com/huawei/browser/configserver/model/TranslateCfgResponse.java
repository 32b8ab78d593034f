/*
 * Top of the translation download config response tree: a ClientHead under "head" and a
 * TranslateCfgBody under "body". Reaching the language rules means walking body, then fileData,
 * then its body, with a null check at each step since every level is nullable.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 本地翻译下载配置的响应
 *
 */
public class TranslateCfgResponse {
    @SerializedName("head")
    @Nullable private ClientHead head = null;

    @SerializedName("body")
    @Nullable private TranslateCfgBody body = null;

    /**
     * 获取TranslateCfgBody
     *
     * @return TranslateCfgBody对象的引用
     */
    @Nullable
    public TranslateCfgBody getBody() {
        return body;
    }

    /**
     * 获取ClientHead对象
     *
     * @return ClientHead对象的引用
     */
    @Nullable
    public ClientHead getHead() {
        return head;
    }

    /**
     * 设置TranslateCfgBody对象
     *
     * @param body TranslateCfgBody
     */
    public void setBody(@Nullable TranslateCfgBody body) {
        this.body = body;
    }

    /**
     * 设置ClientHead对象
     *
     * @param head ClientHead
     */
    public void setHead(@Nullable ClientHead head) {
        this.head = head;
    }
}

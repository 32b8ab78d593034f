/*
 * Diversion config body that adds a news-feed configuration, read from the key
 * NewsFeedConfigForDiversion, to the fields inherited from BaseClientDiversionConfigBody.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 分流配置Body
 */
public class ClientDiversionConfigBody extends BaseClientDiversionConfigBody {
    /**
     * Null when the response has no NewsFeedConfigForDiversion key.
     */
    @SerializedName("NewsFeedConfigForDiversion")
    @Nullable
    private NewsFeedConfig newsFeedConfig = null;

    /**
     * 获取 信息流业务配置
     *
     * @return 信息流业务配置
     */
    @Nullable
    public NewsFeedConfig getNewsFeedConfig() {
        return newsFeedConfig;
    }

    /**
     * 设置信息流业务配置
     *
     * @param newsFeedConfig 信息流配置
     */
    public void setNewsFeedConfig(@Nullable NewsFeedConfig newsFeedConfig) {
        this.newsFeedConfig = newsFeedConfig;
    }
}

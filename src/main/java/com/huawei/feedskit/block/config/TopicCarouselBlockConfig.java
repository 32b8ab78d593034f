/*
 * Config for the item in a topic carousel card. It adds a nullable icon string and uuid string to
 * NewBlockBaseConfig, which Gson reads from "icon" and "uuid".
 */
package com.huawei.feedskit.block.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.data.model.block.CardInstance;
import com.huawei.feedskit.data.model.block.LayoutStyle;

import java.util.List;
import java.util.Map;

/**
 * 主题动态自定义主页轮播卡中的稿件信息
 */
public class TopicCarouselBlockConfig extends NewBlockBaseConfig {
    @SerializedName("icon")
    @Nullable
    private String icon;

    @SerializedName("uuid")
    @Nullable
    private String uuid;

    /**
     * Here inventoryInfo is the third argument, before icon and uuid. In HotListConfig,
     * FinancialConfig and TelegramConfig it is the last argument.
     */
    public TopicCarouselBlockConfig(@Nullable LayoutStyle style, @Nullable List<CardInstance> cards,
            @Nullable Map<String, String> inventoryInfo, @Nullable String icon, @Nullable String uuid) {
        super(style, cards, inventoryInfo);
        this.icon = icon;
        this.uuid = uuid;
    }

    @Nullable
    public String getIcon() {
        return icon;
    }

    @Nullable
    public String getUuid() {
        return uuid;
    }

    public void setIcon(@Nullable String icon) {
        this.icon = icon;
    }

    public void setUuid(@Nullable String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Gson model of a carousel card's configuration. Numeric-looking values such as the interval and
 * the count limits are kept as strings, so callers have to parse them. Every field is nullable and
 * stays null when its key is missing from the JSON.
 */
package com.huawei.feedskit.data.feedstyleconfig.carousel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 轮播卡配置.
 */
public class CarouselCardConfig {
    /**
     * 轮播时间间隔
     */
    @SerializedName("cardShowSecond")
    @Nullable
    private String cardShowSecond;

    /**
     * 交互模式.
     */
    @SerializedName("interactionMode")
    @Nullable
    private String interactionMode;

    /**
     * 轮播关键 id 列表
     */
    @SerializedName("exposingElements")
    @Nullable
    private String[] exposingElements;

    /**
     * 轮播内容数量限制.
     */
    @SerializedName("contentCount")
    @Nullable
    private ContentCount contentCount;

    /**
     * 展开、折叠状态下的展示时长配置.
     */
    @SerializedName("cardShowControl")
    @Nullable
    private CardShowControl cardShowControl;

    /**
     * 获取展开或者折叠样式的展示信息.
     *
     * @return 展开或者折叠样式的展示信息
     */
    @Nullable
    public CardShowControl getCardShowControl() {
        // CarouselCardShowSecondStrategy reads the per-state display times from here; a null here
        // makes the strategy use the manager's alternative time.
        return cardShowControl;
    }

    /**
     * 获取卡片轮播时间（秒）.
     *
     * @return 卡片轮播时间（秒）
     */
    @Nullable
    public String getCardShowSecond() {
        // Kept as a String; the display-time strategy does not read it and uses cardShowControl
        // instead.
        return cardShowSecond;
    }

    /**
     * 获取内容数量限制信息.
     *
     * @return 内容数量限制信息
     */
    @Nullable
    public ContentCount getContentCount() {
        return contentCount;
    }

    /**
     * 获取曝光元素信息.
     *
     * @return 曝光元素信息
     */
    @Nullable
    public String[] getExposingElements() {
        // Returns the stored array itself, so a caller's changes to it reach this object; only the
        // setter makes a copy.
        return exposingElements;
    }

    /**
     * 获取交互模式.
     *
     * @return 交互模式
     */
    @Nullable
    public String getInteractionMode() {
        return interactionMode;
    }

    public void setCardShowControl(@Nullable CardShowControl cardShowControl) {
        this.cardShowControl = cardShowControl;
    }

    public void setCardShowSecond(@Nullable String cardShowSecond) {
        this.cardShowSecond = cardShowSecond;
    }

    public void setContentCount(@Nullable ContentCount contentCount) {
        this.contentCount = contentCount;
    }

    public void setExposingElements(@Nullable String[] exposingElements) {
        // Clones the caller's array so that later edits to it do not change this config; null is
        // stored as null.
        this.exposingElements = (exposingElements != null ? exposingElements.clone() : null);
    }

    public void setInteractionMode(@Nullable String interactionMode) {
        this.interactionMode = interactionMode;
    }
}

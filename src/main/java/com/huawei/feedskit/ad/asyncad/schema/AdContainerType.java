/*
 * Lists the two container kinds hosting asynchronous ads: news list and carousel.
 */
package com.huawei.feedskit.ad.asyncad.schema;

public enum AdContainerType {
    /**
     * 资讯列表广告需求卡片容器
     */
    NEWS_LIST,
    /**
     * 跑马灯广告需求容器
     */
    CAROUSEL
}

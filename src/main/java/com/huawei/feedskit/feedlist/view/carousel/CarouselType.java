/*
 * Lists three carousel kinds, including a default kind and an ad kind.
 */
package com.huawei.feedskit.feedlist.view.carousel;

/**
 * 轮播类型
 */
public enum CarouselType {
    /**
     * 默认类型
     */
    NORMAL,
    BRIEFLIN,
    /**
     * 广告型
     */
    AD
}

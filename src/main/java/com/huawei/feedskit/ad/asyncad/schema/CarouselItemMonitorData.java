/*
 * Holds carousel monitoring data for one child card: its position relative to the container's
 * newest card when scrolling forward, and when scrolling backward, plus the container's child
 * total. All three start at 0. Each setter returns this, so the values can be filled in one
 * chained expression.
 */
package com.huawei.feedskit.ad.asyncad.schema;

/**
 * 异步广告监测作用域节点列表跑马灯样式需要的数据结构
 */
public class CarouselItemMonitorData {
    /**
     * 向前滑动时，当前子卡片相对于跑马灯容器中新卡片的相对位置
     */
    private int forwardNewestPos;
    /**
     * 向后滑动时，当前子卡片相对于跑马灯容器中新卡片的相对位置
     */
    private int backwardNewestPos;
    /**
     * 跑马灯容器子卡片总数
     */
    private int total;

    public int getBackwardNewestPos() {
        return backwardNewestPos;
    }

    public int getForwardNewestPos() {
        return forwardNewestPos;
    }

    public int getTotal() {
        return total;
    }

    public CarouselItemMonitorData setBackwardNewestPos(int backwardNewestPos) {
        this.backwardNewestPos = backwardNewestPos;
        return this;
    }

    public CarouselItemMonitorData setForwardNewestPos(int forwardNewestPos) {
        this.forwardNewestPos = forwardNewestPos;
        return this;
    }

    public CarouselItemMonitorData setTotal(int total) {
        this.total = total;
        return this;
    }
}

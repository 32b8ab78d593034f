/*
 * Bundles the five int inputs that InfoFlowViewUtils.getGrayedScenario reads to choose a block's
 * scenario. Values are set only by the constructor and read back through getters, so an instance
 * does not change after creation.
 */
package com.huawei.feedskit.melnerel;

/**
 * 灰色场景信息类
 */
public class GrayedScenario {
    /**
     * 频道标签位置
     */
    private int channelPos;

    /**
     * 列表页码
     */
    private int pageNumber;

    /**
     * 灰色场景
     */
    private int configScenario;

    /**
     * 计算高度的滑窗数云控值
     */
    private int configRefreshNumber;

    /**
     * block位置
     */
    private int position;

    /**
     * All five parameters are ints, so passing them out of order still compiles; keep the order
     * channel, page, scenario, refresh number, position.
     */
    public GrayedScenario(int channelPos, int pageNumber, int configScenario, int configRefreshNumber, int position) {
        this.channelPos = channelPos;
        this.pageNumber = pageNumber;
        this.configScenario = configScenario;
        this.configRefreshNumber = configRefreshNumber;
        this.position = position;
    }

    public int getChannelPos() {
        return channelPos;
    }

    public int getConfigRefreshNumber() {
        return configRefreshNumber;
    }

    public int getConfigScenario() {
        return configScenario;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public int getPosition() {
        return position;
    }
}

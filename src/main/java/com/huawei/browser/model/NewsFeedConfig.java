/*
 * Mutable holder for news feed settings: a numeric data decode type, plus flags for showing
 * government and famous-media content and for re-fetching the category configuration. All values
 * are set in the constructor and can be changed through setters.
 */
package com.huawei.browser.model;

/**
 * 资讯流配置信息
 *
 */
public class NewsFeedConfig {
    private int dataDecodeType; // 数据加解密配置

    private boolean shownGov; // 政务配置

    private boolean shownFamous; // 媒体配置

    private boolean needReInitNewsFeed; // 是否重新拉取分类配置

    /**
     * Arguments follow field order: decode type, government flag, famous flag, re-init flag.
     */
    public NewsFeedConfig(int newDataDecodeTpe, boolean shownNewsFeedGov,
            boolean showNewsFeedFamous, boolean needReInitNewsFeed) {
        this.dataDecodeType = newDataDecodeTpe;
        this.shownGov = shownNewsFeedGov;
        this.shownFamous = showNewsFeedFamous;
        this.needReInitNewsFeed = needReInitNewsFeed;
    }

    public int getDataDecodeType() {
        return dataDecodeType;
    }

    public boolean isNeedReInitNewsFeed() {
        return needReInitNewsFeed;
    }

    public boolean isShownFamous() {
        return shownFamous;
    }

    public boolean isShownGov() {
        return shownGov;
    }

    public void setDataDecodeType(int dataDecodeType) {
        this.dataDecodeType = dataDecodeType;
    }

    public void setNeedReInitNewsFeed(boolean needReInitNewsFeed) {
        this.needReInitNewsFeed = needReInitNewsFeed;
    }

    public void setShownFamous(boolean showFamous) {
        this.shownFamous = showFamous;
    }

    public void setShownGov(boolean showGov) {
        this.shownGov = showGov;
    }
}

/*
 * Carries the ad source type, channel id and detail URL for an app that is to open automatically.
 * It is a plain mutable holder that does no validation.
 */
package com.huawei.hicloud.download.model;

/**
 * 应用自动打开的相关信息
 */
public class AppAutoOpenInfo {
    public static final int AD_NEWS_FEED_LIST = 0;
    public static final int AD_COMMENT_PAGE = 1;
    public static final int AD_NEWS_FEED_DETAILS = 2;
    public static final int AD_NOT_AUTO_OPEN_TYPE = -1;

    /**
     * The only constructor overwrites this -1 initializer, so -1 remains only if the caller passes
     * AD_NOT_AUTO_OPEN_TYPE.
     */
    private int adFromType = AD_NOT_AUTO_OPEN_TYPE;
    private String channelId;
    private String detailUrl;

    public AppAutoOpenInfo(int adFromType, String channelId, String detailUrl) {
        this.adFromType = adFromType;
        this.channelId = channelId;
        this.detailUrl = detailUrl;
    }

    public int getAdFromType() {
        return adFromType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setAdFromType(int adFromType) {
        this.adFromType = adFromType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}

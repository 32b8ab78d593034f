package com.huawei.feedskit.data.model.constant;

/**
 * tag 的type
 *
 */
public class TagDescription {
    /** 头条*/
    public static final String HEAD_LINES = "headlines";
    /** 置顶*/
    public static final String TOP_NEWS = "topnews";
    /** 选读*/
    public static final String SELECTED = "selected";
    /** 热点*/
    public static final String HOT = "hot";
    /** 话题*/
    public static final String TOPIC = "topic";
    /** 突发*/
    public static final String BREAK_NEWS = "breaknews";
    /** 现场直播*/
    public static final String LIVE = "live";
    /** 广告*/
    public static final String AD = "ad";
    /** 在售*/
    public static final String ON_SALE = "onsale";
    /** 优惠*/
    public static final String HOT_SALE = "hotsale";
    /** 置顶*/
    public static final String NAME_TOP = "置顶";
    /** 广告*/
    public static final String NAME_AD = "广告";
    /** GIF*/
    public static final String NAME_GIF = "GIF";
    /** 直播卡片*/
    public static final String LIVE_STREAM = "live_stream";
}

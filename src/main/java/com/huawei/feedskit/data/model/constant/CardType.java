/*
 * Holds only static String constants that name card kinds, with no state or methods, so values are
 * matched as plain strings with equals.
 */
package com.huawei.feedskit.data.model.constant;

/**
 * card 的类型
 *
 */
public class CardType {
    public static final  String         NEWS                 = "news";
    public static final  String         TOPIC                = "topic";
    public static final  String         SPECIFIC_TIME_NEWS   = "specific_time_news";
    public static final  String         SOURCE               = "source";
    public static final  String         FAKE                 = "news";
    public static final  String         JOKE                 = "joke";
    public static final  String         EBOOK                = "ebook";
    /**
     * PICTURE and PICTURE_GALLERY differ only by a suffix, so matching must compare whole strings
     * and not prefixes.
     */
    public static final String PICTURE = "picture";
    public static final String PICTURE_GALLERY = "picture_gallery";
    /** 热点 */
    public static final  String         HOT_POINT            = "热点";

    @Deprecated
    public static final  String         OLD_TOPIC            = "old_topic";

    /**
     * 问答卡样式
     */
    public static final String          QUESTION_ANSWER      = "question_answer";

    /**
     * 广告卡样式
     */
    public static final String          CP_AD                = "cpad";

    /**
     * 直播卡片
     */
    public static final String          LIVE_STREAM          = "live_stream";
    /**视频直播*/
    public static final String VIDEO_LIVE = "video_live";
}

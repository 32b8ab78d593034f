/*
 * Integer codes for card display styles, all static int constants in one flat namespace with no
 * behavior. Negative codes cover non-standard entries such as illegal, no-more, top and
 * default-picture items, and 0 means no picture. Each card family takes its own band: the 60s for
 * topic cards, the 70s for live stream, the 80s for ebooks, the 3000s for question-answer cards
 * and the 9000s for carousel cards.
 */
package com.huawei.feedskit.data.model.constant;

/**
 * card 的展现样式
 *
 */
public class DisplayType {
    /**
     * -1 表示没有图，-3 表示 illegal，-4 表示 no more
     */
    public static final int ILLEGAL = -3; // illegal，干掉的ITEM
    /**
     * Zero is also the default of an unset int field, so a style that was never assigned reads as
     * NO_PIC.
     */
    public static final int NO_PIC  = 0;  // 无图
    public static final int DZ_NO_PIC = -1; // 聚合无图

    //对应load more的 样式
    public static final int NO_MORE = -4;
    // 置顶
    public static final int TOP = -6;

    // 应用市场样式
    @Deprecated
    public static final int TYPE_COLUMN = 100;
    /**
     * 旧版本竖屏大图视频样式
     */
    public static final int PRE_VERSION_VIDEO_BIG_PIC = 101;
    /**
     * The vertical video group runs from 101 to 103, and TYPE_COLUMN holds 100 just before it.
     */
    public static final int VERTICAL_VIDEO_BIG_PIC = 102;
    public static final int VERTICAL_VIDEO_PIC = 103;

    // 表示 fake news
    public static final int DISPLAY_TYPE_FAKE = 5;

    /**
     * Basic picture layouts use 1 to 9 but are not declared in numeric order: SMALL_SQUARE_PIC at
     * 8 comes after BIG_GIF at 9.
     */
    public static final int SMALL_PIC = 1; // 一大一小图
    public static final int BIG_PIC   = 2; // 大图
    public static final int THREE_PIC = 3; // 三小图
    public static final int SQUARE_PIC = 5; // 方图
    public static final int BEAUTIFUL_PIC = 6; // 大图
    public static final int BIG_GIF   = 9; // 大GIF图
    public static final int SMALL_SQUARE_PIC = 8; // 一大一小方图

    /**
     * Video styles use 21 to 25, then 32, 35 and 39, and they sit among the ad codes 34 and 38.
     */
    public static final int VIDEO_BIG_PIC   = 21; // 大图视频
    public static final int VIDEO_SMALL_PIC = 22; // 小图视频
    // 竖屏视频
    public static final int VIDEO_VERTICAL_PIC = 23;
    public static final int VIDEO_SQUARE_PIC = 24;
    public static final int CAROUSEL_SQUARE_VIDEO_AD = 24;
    public static final int VIDEO_SMALL_SQUARE_PIC = 25;
    //窗口广告
    public static final int WINDOW_AD_PIC = 34;
    //大广告图样式
    public static final int BIG_AD_PIC = 38;
    //4:3 宽高比的视频样式
    public static final int VIDEO_W4H3_PIC = 39;
    /**
     * 4:3 宽高比的图片
     */
    public static final int W4H3_PIC = 1011;
    /**竖屏大图视频*/
    public static final int VIDEO_BIG_PIC_VERTICAL = 32;

    public static final int VIDEO_SMALL_PIC_HORIZONTAL=35;
    //定位城市固定在first view的banner
    public static final int LOCATION_CITY_BANNER = 52;

    public static final int ONE_BIG_PIC = 49;
    public static final int ONE_SMALL_PIC = 50;
    // 图集样式
    public static final int THREE_PIC_GALLERY = 51;
    // 主题卡整卡样式
    public static final int TOPIC_NO_PIC = 60;
    /**
     * Topic styles use the 60s: 60 no picture, 61 small, 62 big, 63 three, 64 square and 66 small
     * square. The 4:3 topic style breaks this pattern at 6002.
     */
    public static final int TOPIC_SMALL_PIC = 61;
    public static final int TOPIC_BIG_PIC = 62;
    public static final int TOPIC_THREE_PIC = 63;
    //方图
    public static final int TOPIC_SQUARE_PIC = 64;
    public static final int TOPIC_SMALL_SQUARE_PIC = 66;
    public static final int TOPIC_W4H3_PIC = 6002;

    // 信息流问答样式
    public static final int QUESTION_ANSWER_NO_PIC = 3000;
    /**
     * Question-answer styles use 3000 to 3009 and are not in numeric order, since square 3004 is
     * declared after big 3005.
     */
    public static final int QUESTION_ANSWER_SMALL_PIC = 3001;
    public static final int QUESTION_ANSWER_THREE_PIC = 3002;
    public static final int QUESTION_ANSWER_BIG_PIC = 3005;
    public static final int QUESTION_ANSWER_SQUARE_PIC = 3004;
    public static final int QUESTION_ANSWER_W4H3_PIC = 3009;

    //直播卡样式
    public static final int LIVE_STREAM_SMALL_PIC = 74;
    /**
     * Live stream styles use 72 to 76, and their 4:3 variant sits apart at 7000.
     */
    public static final int LIVE_STREAM_BIG_PIC = 72;
    //拥有方图宽高比的直播卡片样式
    public static final int LIVE_STREAM_SQUARE_PIC = 73;
    //三图直播卡片样式
    public static final int LIVE_STREAM_THREE_PIC = 75;
    //三小方图直播卡片样式
    public static final int LIVE_SMALL_SQUARE_PIC = 76;
    //4:3 宽高比通用的直播卡片
    public static final int LIVE_W4H3_PIC = 7000;

    // Ebook小图样式
    public static final int EBOOK_SMALL_PIC = 81;
    // Ebook大图样式
    public static final int EBOOK_BIG_PIC = 82;
    // Ebook3个图样式
    public static final int EBOOK_THREE_PIC = 83;
    // Ebook保留4:3图样式
    public static final int EBOOK_W4H3_PIC = 86;

    /**
     * 商城小图样式
     */
    public static final int ECOMMERCE_SMALL_PIC = 1006;

    /**
     * 默认图样式
     */
    public static final int DEFAULT_PIC = -5;

    /**
     * 顶部频道展示栏目
     */
    public static final int NAVIGATION_PIC = 120;
    /**
     * 轮播卡
     */
    public static final int CAROUSEL_CARD = 9000;
    /**
     * 轮播图文卡片样式
     */
    public static final int CAROUSEL_TILE_STYLE_CARD = 9001;
}

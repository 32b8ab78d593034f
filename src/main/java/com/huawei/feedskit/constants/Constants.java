package com.huawei.feedskit.constants;

/**
 * Constants.
 */
public final class Constants {

    /**
     * 卡片pad长宽比例
     */
    public static final int CARD_WIDTH_SCALE = 3;

    /**
     * 卡片phone长宽比例
     */
    public static final int CARD_HEIGHT_SCALE = 4;

    /**
     * 卡片phone端圆角
     */
    public static final int CARD_ROUND_CORNER = 4;

    /**
     * 卡片pad列数
     */
    public static final int CARD_NUM_PAD = 3;

    /**
     * 卡片phone列数
     */
    public static final int CARD_NUM_PHONE = 1;

    /**
     * 卡片之间的间距
     */
    public static final int CARD_MARGIN = 8;

    /**
     * 书签pad卡片列数
     */
    public static final int CARD_NUM_PAD_WIDTH_BOOKMARK_COLUMN = 2;

    /**
     * 动画默认播放时长
     */
    public static final int DEFAULT_ANIMATOR_DURATION = 200;
}

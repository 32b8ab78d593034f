/*
 * Holds integer view-type ids for the news RecyclerView and decides which of them count as block
 * views.
 */
package com.huawei.feedskit.feedlist.newslist;

/**
 * RecyclerView ViewType.
 *
 */
public class NewsAdapterViewType {

    public static final int BLOCK_TYPE_BIG_FEEDBACK_BITMAP = 112;

    public static final int BLOCK_TYPE_FINANCIAL = 108;

    public static final int BLOCK_TYPE_HOT_LIST = 111;

    public static final int BLOCK_TYPE_NAVIGATION = 109;

    public static final int BLOCK_TYPE_PLACEHOLDER = 114;

    public static final int BLOCK_TYPE_SMALL_FEEDBACK_BITMAP = 113;

    public static final int BLOCK_TYPE_TELEGRAM = 110;

    public static final int BLOCK_TYPE_CAROUSEL_NEWS = 116;

    public static final int BLOCK_TYPE_WEATHER = 119;

    public static final int CARD_TYPE_AD_STUB = 115;

    public static final int CARD_TYPE_PPS_3D_AD = 117;

    /**
     * The vertical-video ids 320 and 321 sit apart from the 108 to 119 range used by the other
     * constants.
     */
    public static final int CARD_TYPE_VERTICAL_VIDEO = 320;

    public static final int CARD_TYPE_VERTICAL_VIDEO_AD = 321;

    public static final int TYPE_HORIZONTAL_SLIDE_BLOCK = 118;

    /**
     * 是否为神经元
     *
     * @param viewType 视图类型
     * @return 是否为神经元的视图类型
     */
    public static boolean isBlockViewType(int viewType) {
        // Only five ids qualify: 108, 109, 110, 111 and 116. Other block-named ids such as 112,
        // 114 or 119, and all card ids, return false, so isBlockViewType(112) is false.
        return viewType == BLOCK_TYPE_FINANCIAL ||
                viewType == BLOCK_TYPE_NAVIGATION ||
                viewType == BLOCK_TYPE_TELEGRAM ||
                viewType == BLOCK_TYPE_HOT_LIST ||
                viewType == BLOCK_TYPE_CAROUSEL_NEWS;
    }
}

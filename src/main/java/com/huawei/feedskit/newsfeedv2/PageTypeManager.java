/*
 * Turns a requested page type code into the code that is actually opened. Channel codes are
 * matched first, with four H5 channels folded into the general channel. Otherwise detail codes are
 * matched, unknown codes fall back to the normal news page, and popup variants become non-popup
 * ones when push pop-ups are disabled in the landing page config. It also tells whether a code
 * opens the popup detail activity, and maps skeleton types to page styles.
 */
package com.huawei.feedskit.newsfeedv2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.config.FeedsLandingPageConfigManager;
import com.huawei.hicloud.log.Logger;

/**
 * Page Type Manager
 */
public class PageTypeManager {

    private static final String TAG = "PageTypeManager";

    /**
     * For example, "102" matches H5_DEFAULT_CHANNEL and returns "100", while null or an unmatched
     * code returns "21". With pop-ups disabled, "22" returns "21".
     */
    public static String checkPageType(@Nullable String requestedPageType, @Nullable String jumpUrl) {
        ChannelPageType channelPageType = getChannelPageTypeByRequestedPageType(requestedPageType);
        if (channelPageType != null) {
            Logger.i(TAG, "requestedPageType is channel pagetype");
            if (needShowAsH5GeneralChannel(channelPageType)) {
                return ChannelPageType.H5_GENERAL_CHANNEL.getPageType();
            }
            return channelPageType.getPageType();
        }

        // The two enums share no codes, so looking up channels first never hides a detail type.
        DetailPageType detailPageType = getDetailPageTypeByRequestedPageType(requestedPageType);
        if (detailPageType == null) {
            // 未知pagetype时默认跳转到新闻详情页
            return DetailPageType.NORMAL_NEWS_LANDING_PAGE.getPageType();
        }

        boolean isEnablePush = FeedsLandingPageConfigManager.instance().isEnablePushPopUps();
        Logger.d(TAG, "isEnablePushPopUps = " + isEnablePush);
        // Popup variants are rewritten to their normal counterparts, except the toolbar popup
        // "27", which becomes the immersive toolbar page "26". All other detail types pass through
        // unchanged.
        if (!isEnablePush) {
            if (detailPageType == DetailPageType.POPUP_TOPIC_LANDING_PAGE) {
                detailPageType = DetailPageType.NORMAL_TOPIC_LANDING_PAGE;
            } else if (detailPageType == DetailPageType.POPUP_NEWS_LANDING_PAGE) {
                detailPageType = DetailPageType.NORMAL_NEWS_LANDING_PAGE;
            } else if (detailPageType == DetailPageType.POPUP_VIDEO_LANDING_PAGE) {
                detailPageType = DetailPageType.NORMAL_VIDEO_LANDING_PAGE;
            } else if (detailPageType == DetailPageType.POPUP_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR) {
                detailPageType = DetailPageType.IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR;
            }
        }
        return detailPageType.getPageType();
    }

    @Nullable
    private static PageTypeManager.ChannelPageType getChannelPageTypeByRequestedPageType(@Nullable String requestedPageType) {
        for (ChannelPageType channelPageType : ChannelPageType.values()) {
            if (channelPageType.getPageType().equals(requestedPageType)) {
                return channelPageType;
            }
        }
        return null;
    }

    @Nullable
    private static DetailPageType getDetailPageTypeByRequestedPageType(@Nullable String requestedPageType) {
        for (DetailPageType detailPageType : DetailPageType.values()) {
            if (detailPageType.getPageType().equals(requestedPageType)) {
                return detailPageType;
            }
        }
        return null;
    }

    /**
     * The short video, e-commerce, vision and iframe channels are not folded and keep their own
     * codes.
     */
    private static boolean needShowAsH5GeneralChannel(PageTypeManager.ChannelPageType channelPageType) {
        return channelPageType == ChannelPageType.H5_DEFAULT_CHANNEL ||
                channelPageType == ChannelPageType.H5_LOCAL_CHANNEL ||
                channelPageType == ChannelPageType.H5_THIRD_PART_CHANNEL ||
                channelPageType == ChannelPageType.H5_EBOOK_CHANNEL;
    }

    /**
     * Returns true only for the four popup codes "4", "22", "42" and "27", and false for null.
     */
    public static boolean shouldShowPopupNewsFeedDetailActivity(String pageType) {
        if (pageType == null) {
            return false;
        }
        return pageType.equals(DetailPageType.POPUP_VIDEO_LANDING_PAGE.getPageType())
                || pageType.equals(DetailPageType.POPUP_NEWS_LANDING_PAGE.getPageType())
                || pageType.equals(DetailPageType.POPUP_TOPIC_LANDING_PAGE.getPageType())
                || pageType.equals(DetailPageType.POPUP_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR.getPageType());
    }

    @Nullable
    public static String transPageStyleFromSkeletonType(int skeletonType) {
        String pageStyle;
        if (skeletonType == 4) {
            pageStyle = DetailPageType.EBOOK_DETAIL_PAGE.getPageType();
        } else if (skeletonType == 5) {
            pageStyle = DetailPageType.EBOOK_OTHER_PAGE.getPageType();
        } else if (skeletonType >= 6) {
            // skeletonType>=6 时全屏打开详情页
            pageStyle = DetailPageType.FULL_SCREEN_WEB_PAGE.getPageType();
        } else {
            pageStyle = null;
        }
        return pageStyle;
    }

    /**
     * 页面类型(对应首页频道)
     */
    public enum ChannelPageType {
        /*
         * 通用频道
         */
        H5_GENERAL_CHANNEL("100"),
        /*
         * 短视频首页
         */
        H5_SHORT_VIDEO_CHANNEL("101"),


        /*
         * 推荐
         */
        H5_DEFAULT_CHANNEL("102"),
        /*
         * 本地
         */
        H5_LOCAL_CHANNEL("103"),
        /*
         * 电子书
         */
        H5_EBOOK_CHANNEL("104"),
        /*
         * 购物
         */
        H5_ECOMMERCE_CHANNEL("108"),
        /*
         * 视觉
         */
        H5_VISION_CHANNEL("110"),
        /*
         * 嵌入在iframe标签中的页面
         */
        H5_CHANNEL_EMBEDDED_IN_IFRAME("200"),
        /*
         * 第三方
         */
        H5_THIRD_PART_CHANNEL("201");

        private final String pageType;

        ChannelPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getPageType() {
            return pageType;
        }
    }

    /**
     * 详情页类型
     */
    public enum DetailPageType {
        /*
         * 短视频feeds流
         */
        SHORT_VIDEO_LIST("video_live", "1"),
        /*
         * 短视频
         */
        SMALL_VIDEO_LIST("video_live", "2"),
        /*
         * 视频落地页
         */
        NORMAL_VIDEO_LANDING_PAGE("video_live", "3"),
        /**
         * Popup counterpart of code "3", which it becomes when push pop-ups are disabled.
         */
        POPUP_VIDEO_LANDING_PAGE("video_live", "4"),


        /*
         * 新闻落地页
         */
        NORMAL_NEWS_LANDING_PAGE("news", "21"),
        POPUP_NEWS_LANDING_PAGE("news", "22"),
        /*
         * 新闻沉浸式详情页
         */
        IMMERSIVE_NEWS_LANDING_PAGE("news", "23"),
        IMMERSIVE_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR("news", "26"),
        /**
         * Becomes "26" rather than "21" when push pop-ups are disabled.
         */
        POPUP_NEWS_LANDING_PAGE_WITH_WEB_TOOL_BAR("news", "27"),


        /*
         * topic落地页
         */
        NORMAL_TOPIC_LANDING_PAGE("topic", "41"),
        /**
         * Becomes "41" when push pop-ups are disabled.
         */
        POPUP_TOPIC_LANDING_PAGE("topic", "42"),
        IMMERSIVE_TOPIC_LANDING_PAGE("topic", "43"),
        NORMAL_TOPIC_LADING_PAGE_WITH_APP_BAR("topic", "44"),
        IMMERSIVE_TOPIC_LADING_PAGE_WITH_APP_BAR("topic", "46"),


        /*
         * 组图落地页
         */
        NORMAL_PICTURE_GALLERY_LANDING_PAGE("topic", "51"),
        /*
         * 来源详情页
         */
        SOURCE_LANDING_PAGE("source", "300"),
        /*
         * 关注页
         */
        SOURCE_FOLLOW_PAGE("", "400"),

        /*
         * native电子书详情页
         */
        EBOOK_DETAIL_PAGE("ebook", "native0"),
        /**
         * native电子书其它页面
         */
        EBOOK_OTHER_PAGE("ebook", "native1"),
        /*
         * 问答主页
         */
        QUESTION_ANSWER_LIST_PAGE("question_answer", "600"),
        /*
         * 问答详情页
         */
        QUESTION_ANSWER_DETAIL_PAGE("question_answer", "601"),
        /**
         * 全屏打开详情页的界面
         */
        FULL_SCREEN_WEB_PAGE("", "full_screen_web_page"),
        /**
         * 全屏打开第三方页面
         */
        FULL_SCREEN_THIRD_PAGE("", "full_screen_third_page");

        /**
         * Several entries share a cType, and some use an empty one.
         */
        private final String cType;
        /**
         * Unique across both enums, which the lookups in checkPageType rely on.
         */
        private final String pageType;

        DetailPageType(String cType, String pageType) {
            this.cType = cType;
            this.pageType = pageType;
        }

        public @NonNull
        String getCType() {
            return cType;
        }

        public @NonNull
        String getPageType() {
            return pageType;
        }
    }
}

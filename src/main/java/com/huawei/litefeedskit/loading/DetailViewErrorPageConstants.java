/*
 * Groups the integer codes for the detail error page. The view model maps WebView error codes onto
 * ErrorPageReason values and skeleton types onto ErrorPageType values, then picks colors, icons
 * and text from them.
 */
package com.huawei.litefeedskit.loading;

/**
 * 详情页错误页相关常量
 */
public class DetailViewErrorPageConstants {
    public interface SKELETON_MODE {
        int KEEP_SHOWING = 1;
        int HIDE = 2;
    }

    public interface ErrorPageMode {
        int NEWS_FEED_DETAIL_VIEW = 0;
        int H5_NEWS_LIST_LAYOUT = 1;
        int VIDEO_TAB_LAYOUT = 2;
    }

    public interface ErrorPageReason {
        int ERROR_PAGE_NOT_FOUND = 0;
        int ERROR_PAGE_INTERNET_DISCONNECTED = 1;
        int ERROR_PAGE_LOADING_FAILED = 2;
        int ERROR_PAGE_SSL_ERROR = 3;
        /**
         * 99 is the catch-all reason for any error code the view model does not match.
         */
        int ERROR_PAGE_OTHER = 99;
    }

    public interface ErrorPageType {
        int NORMAL_ERROR_PAGE = 0;
        int LOADING_PAGE = 1;
        int BLACK_BACKGROUND_ERROR_PAGE = 2;
        int COLLECTION_ERROR_PAGE = 3;
        int NOVEL_ERROR_PAGE = 4;
        int EBOOK_DETAIL_ERROR_PAGE = 5;
        int EBOOK_OTHER_ERROR_PAGE = 6;
    }
}

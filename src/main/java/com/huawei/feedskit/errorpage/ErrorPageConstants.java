/*
 * Integer codes for the error page: why it failed, which layout hosts it, and its visual type.
 */
package com.huawei.feedskit.errorpage;

public class ErrorPageConstants {
    public interface ErrorPageReason {
        int ERROR_PAGE_NOT_FOUND = 0;
        int ERROR_PAGE_INTERNET_DISCONNECTED = 1;
        int ERROR_PAGE_LOADING_FAILED = 2;
        int ERROR_PAGE_SSL_ERROR = 3;
        /**
         * Fallback reason that ErrorPageViewModel.getErrorReason returns for any code it does not
         * map.
         */
        int ERROR_PAGE_OTHER = 99;
    }

    public interface ErrorPageMode {
        int NEWS_FEED_DETAIL_VIEW = 0;
        int H5_NEWS_LIST_LAYOUT = 1;
        int VIDEO_TAB_LAYOUT = 2;
    }

    public interface ErrorPageType {
        /**
         * These values are stored in ErrorPageViewModel.errorPageStyle, which groups them to pick
         * colours, icons and wide-screen handling.
         */
        int NORMAL_ERROR_PAGE = 0;
        int LOADING_PAGE = 1;
        int BLACK_BACKGROUND_ERROR_PAGE = 2;
        int COLLECTION_ERROR_PAGE = 3;
        int NOVEL_ERROR_PAGE = 4;
        int EBOOK_DETAIL_ERROR_PAGE = 5;
        int EBOOK_OTHER_ERROR_PAGE = 6;
    }
}

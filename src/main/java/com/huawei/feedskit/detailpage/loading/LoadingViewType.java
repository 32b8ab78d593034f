package com.huawei.feedskit.detailpage.loading;

/**
 * Different types of loading view, which are used to control the status of the bottom navigation
 * bar
 */
public enum LoadingViewType {
    /**
     * show default loading view
     */
    OTHER,

    /**
     * show music pendant loading view
     */
    MUSIC_PENDANT,

    /**
     * show loading view of ebook detail page
     */
    EBOOK_DETAIL,
}

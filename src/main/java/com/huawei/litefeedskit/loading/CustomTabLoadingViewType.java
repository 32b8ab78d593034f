/*
 * Names the kinds of custom tab loading view, with OTHER as the catch-all.
 */
package com.huawei.litefeedskit.loading;

public enum CustomTabLoadingViewType {
    /**
     * 电子书详情页加载视图
     */
    EBOOK_DETAIL,
    /**
     * 音乐挂件页加载视图
     */
    MUSIC_PENDANT,
    /**
     * 其它
     */
    OTHER

}

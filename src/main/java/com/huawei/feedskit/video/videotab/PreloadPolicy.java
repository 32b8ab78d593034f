package com.huawei.feedskit.video.videotab;

/**
 * Video Preload: control web video tab preload strategy
 */
interface PreloadPolicy {
    /**
     * preload web video tab
     */
    String PRERENDER = "prerender";
    /**
     * not preload web video tab
     */
    String NO = "no";
}

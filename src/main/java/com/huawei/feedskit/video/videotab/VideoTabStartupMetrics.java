/*
 * Records wall-clock timestamps of video tab startup stages in static fields and logs the gaps
 * between them. Each mark method stores System.currentTimeMillis for one stage. print reports four
 * consecutive differences, from create begin to create end, load, first web paint and first video
 * play. A stage not yet marked stays 0, which makes its gaps meaningless.
 */
package com.huawei.feedskit.video.videotab;

import com.huawei.hicloud.log.Logger;

public class VideoTabStartupMetrics {
    private static final String TAG = "VideoTabStartupMetrics";

    private static long createBeginTime;
    private static long createEndTime;
    private static long loadTime;
    private static long webFirstPaintTime;
    private static long webVideoPlayTime;

    public static void markCreateBeginTime() {
        createBeginTime = System.currentTimeMillis();
        Logger.i(TAG, "createBeginTime: " + createBeginTime);
    }

    public static void markCreateEndTime() {
        createEndTime = System.currentTimeMillis();
        Logger.i(TAG, "createEndTime: " + createEndTime);
    }

    public static void markLoadTime() {
        loadTime = System.currentTimeMillis();
        Logger.i(TAG, "loadTime: " + loadTime);
    }

    public static void markWebFirstPaintTime() {
        webFirstPaintTime = System.currentTimeMillis();
        Logger.i(TAG, "webFirstPaintTime: " + webFirstPaintTime);
    }

    public static void markWebVideoPlayTime() {
        webVideoPlayTime = System.currentTimeMillis();
        Logger.i(TAG, "webVideoPlayTime: " + webVideoPlayTime);
    }

    public static void print() {
        // Each number is the time between the stage names on either side of it, e.g. the value
        // after createEnd is loadTime - createEndTime.
        Logger.i(TAG, "videoTab startup metrics: createBegin--" + (createEndTime - createBeginTime) +
            "--createEnd--" +  (loadTime - createEndTime) + "--loadUrl--" + (webFirstPaintTime - loadTime) +
            "--webFirstPaint--" + (webVideoPlayTime - webFirstPaintTime) + "--webVideoPlay");
    }
}

/*
 * Receives cache events for one video download, logs each of them and sends a one-off cache report
 * only when the download finishes or fails. Progress logging is throttled by comparing device
 * uptime against the time of the previous progress event.
 */
package com.huawei.feedskit.preload;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.model.NewsFeedVideoCacheReport;
import com.huawei.hicloud.networkcache.cache.api.CacheCallback;

public class VideoCacheCallback implements CacheCallback {
    private static final String TAG = "VideoCacheCallback";

    /**
     * Minimum gap, in milliseconds of uptime, between two progress callbacks for the second one to
     * be logged.
     */
    private static final int PROGRESS_PERIOD = 100;

    /**
     * Uptime of the previous progress callback; starts at zero, so the first callback logs once
     * uptime exceeds 100 ms.
     */
    private long lastTime;

    @Override
    public void onStart(@NonNull String url) {
        Logger.i(TAG, "on Cache start");
    }

    @Override
    public void onProgress(@NonNull String url, int progress) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastTime >= PROGRESS_PERIOD) {
            Logger.i(TAG, "onProgress: " + progress);
        }
        // Updated on every call, logged or not, so a log line needs a 100 ms gap since the
        // immediately preceding callback; callbacks every 50 ms would log nothing.
        lastTime = now;
    }

    @Override
    public void onFinished(@NonNull String url, long realSize) {
        NewsFeedVideoCacheReport oneTimeReport =
            new NewsFeedVideoCacheReport(url, 0, 100, String.valueOf(realSize));
        oneTimeReport.doReport();
        Logger.i(TAG, "on onFinished, " + realSize);
    }

    @Override
    public void onFailed(@NonNull String url, int errCode, @NonNull String errMsg) {
        NewsFeedVideoCacheReport oneTimeReport =
            new NewsFeedVideoCacheReport(url, 0, NewsFeedVideoCacheReport.transReportCode(errCode), errMsg);
        oneTimeReport.doReport();
        Logger.e(TAG, "onFailed, code: " + errCode + ",reason: " + errMsg);
    }

    @Override
    public void onCancelled(@NonNull String url) {
        Logger.i(TAG, "on onCancelled");
    }

    @Override
    public void onConnected(@NonNull String url, long totalBytes) {
        Logger.i(TAG, "on Connected, totalBytes: " + totalBytes);
    }
}

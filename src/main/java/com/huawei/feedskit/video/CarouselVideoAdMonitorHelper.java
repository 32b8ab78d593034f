/*
 * Reports ad playback for one VideoModel. Progress percentages go to a VideoAdProgressReporter
 * built for that model, and monitoring links are sent with the playback position in seconds, only
 * when the model is an advertisement.
 */
package com.huawei.feedskit.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.ad.VideoAdProgressReporter;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class CarouselVideoAdMonitorHelper {
    private static final String TAG = "CarouselVideoAdMonitorHelper";

    @NonNull
    private final VideoAdProgressReporter videoAdProgressReporter;
    private @NonNull final VideoModel videoModel;

    public CarouselVideoAdMonitorHelper(@NonNull VideoModel videoModel) {
        this.videoModel = videoModel;
        videoAdProgressReporter = new VideoAdProgressReporter(videoModel);
    }

    /**
     * Non-ad models are forwarded too; the ad flag is passed along so the reporter can tell them
     * apart.
     */
    public void reportPlayingProgress(long eventTimeMs, int percentage) {
        videoAdProgressReporter.handleProgress(eventTimeMs, percentage, videoModel.isAdvertisement());
    }

    /**
     * 上报视频广告中的监测链接
     */
    public void reportVideoAdMonitor(@Nullable List<String> monitorLinks, long eventTimeMs) {
        Logger.i(TAG, "reportVideoAdMonitor curPosition= " + eventTimeMs);
        if (!videoModel.isAdvertisement()) {
            Logger.i(TAG, "cannot report, is not ad");
            return;
        }

        if (ListUtil.isEmpty(monitorLinks)) {
            Logger.e(TAG, "reportVideoAdMonitor url is empty");
            return;
        }

        // Converts the millisecond event time into the seconds string that the monitor report
        // carries.
        String currentPosition = VideoUtils.getCurrentPositionInSecond(eventTimeMs);
        AdMonitor.reportVideoAdShow(monitorLinks, currentPosition);
    }

    /**
     * 重置广告播放进度
     */
    public void resetVideoProgress() {
        // Sets the last reported progress back to 0 and flags that progress must be restored, so
        // the next report starts from a clean baseline.
        videoAdProgressReporter.setLastProgress(0);
        videoAdProgressReporter.setNeedRestoreProgress(true);
    }
}

/*
 * Turns playback progress callbacks for a video ad into monitoring reports. The constructor groups
 * custom progress urls by percent through VideoAdProgressReporterHelper. On each callback,
 * handleProgress sends the standard quartile reports and the custom percent reports for thresholds
 * crossed between the previous and current progress, then stores the current progress.
 * setLastProgress and setNeedRestoreProgress let a caller set the previous progress; with the flag
 * set, the next callback only records progress and sends nothing.
 */
package com.huawei.feedskit.ad;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.log.Logger;

import java.util.List;

public class VideoAdProgressReporter {
    private static final String TAG = "VideoAdProgressReporter";

    /**
     * Percent seen on the previous callback, starting at 0; thresholds are reported only when
     * progress moves upward past them.
     */
    private int lastProgress;

    @NonNull
    private final VideoModel videoModel;

    /**
     * 以自定义上报百分比为key，对应的上报url列表为value
     */
    @NonNull
    private final SparseArray<List<String>> progressUrlPairs;

    /**
     * 为true时，下一次进度回调不上报，只更新lastProgress。
     */
    private boolean needRestoreLastProgress;

    public VideoAdProgressReporter(@NonNull VideoModel videoModel) {
        this.videoModel = videoModel;
        progressUrlPairs = VideoAdProgressReporterHelper.progressUrlPairs(videoModel.getProgress());
    }

    /**
     * 自定义上报：播放进度越过某个自定义百分比时上报对应的url。
     *
     * @param curProgress 当前媒体播放的百分比
     * @param curPosition 当前媒体播放的位置
     */
    private void reportCustomProgress(int curProgress, long curPosition) {
        for (int i = 0; i < progressUrlPairs.size(); i++) {
            int customPercent = progressUrlPairs.keyAt(i);
            List<String> customUrls = progressUrlPairs.get(customPercent);
            if (ListUtil.isEmpty(customUrls)) {
                Logger.i(TAG, "urls is empty, customPercent is " + customPercent);
                continue;
            }
            // Keeps only percents in (0, 100], the same range the helper accepts.
            if (customPercent <= VideoAdProgressReporterHelper.MIN_CUSTOM_PERCENT
                    || customPercent > VideoAdProgressReporterHelper.MAX_CUSTOM_PERCENT) {
                continue;
            }
            // Reports each percent in the window (lastProgress, curProgress]. For example, with
            // last 30 and current 55, urls for 40 and 55 are sent but not those for 30. A backward
            // move reports nothing.
            if (curProgress >= customPercent && customPercent > lastProgress) {
                Logger.i(TAG, "report videoAd event, customProgress, "
                        + "customPercent is " + customPercent + ", "
                        + "curProgress is " + curProgress);
                AdMonitor.reportVideoAdShow(customUrls, VideoUtils.getCurrentPositionInSecond(curPosition));
            }
        }
    }

    /**
     * 标准上报：播放进度越过25%、50%、75%时上报对应的监控url。
     *
     * @param curProgress 当前媒体播放的百分比
     * @param curPosition 当前媒体播放的位置
     */
    private void reportStandardProgress(int curProgress, long curPosition) {
        String type;
        // Once lastProgress is above 75, every quartile has already been passed, so nothing is
        // sent.
        if (curProgress >= VideoAdProgressReporterHelper.PROGRESS_25
                && lastProgress <= VideoAdProgressReporterHelper.PROGRESS_75) {
            // The else-if chain picks only the lowest quartile crossed. For example, a jump from
            // 20 to 80 sends only the first quartile. Because lastProgress then becomes 80, the
            // midpoint and third quartile are not sent later.
            if (lastProgress < VideoAdProgressReporterHelper.PROGRESS_25) {
                Logger.i(TAG, "report videoAd event, PROGRESS_25, "
                        + "curProgress is " + curProgress);
                type = "type_video_ad_firstQuartile";
            } else if (curProgress >= VideoAdProgressReporterHelper.PROGRESS_50
                    && lastProgress < VideoAdProgressReporterHelper.PROGRESS_50) {
                Logger.i(TAG, "report videoAd event, PROGRESS_50, "
                        + "curProgress is " + curProgress);
                type = "type_video_ad_midpoint";
            } else if (curProgress >= VideoAdProgressReporterHelper.PROGRESS_75
                    && lastProgress < VideoAdProgressReporterHelper.PROGRESS_75) {
                Logger.i(TAG, "report videoAd event, PROGRESS_75, "
                        + "curProgress is " + curProgress);
                type = "type_video_ad_thirdQuartile";
            } else {
                // No quartile was crossed, for example last 30 and current 40; the empty type is
                // still passed to getVideoAdMonitorUrls.
                type = "";
            }
        } else {
            return;
        }

        List<String> referUrls = videoModel.getVideoAdMonitorUrls(type);
        if (ListUtil.isEmpty(referUrls)) {
            Logger.e(TAG, "urls is empty");
            return;
        }
        AdMonitor.reportVideoAdShow(referUrls, VideoUtils.getCurrentPositionInSecond(curPosition));
    }

    /**
     * 上报视频播放进度，包含标准上报和自定义上报
     *
     * @param curPosition       当前媒体播放的位置
     * @param curProgress       当前媒体播放的百分比
     * @param forAdVideoContent 是否为广告视频，为true时才上报
     */
    public void handleProgress(long curPosition, int curProgress, boolean forAdVideoContent) {
        // Non-ad content and a pending restore skip reporting but still update lastProgress below.
        if (forAdVideoContent) {
            if (!needRestoreLastProgress) {
                reportStandardProgress(curProgress, curPosition);
                reportCustomProgress(curProgress, curPosition);
            }
        }

        lastProgress = curProgress;
        // The restore flag covers exactly one callback.
        needRestoreLastProgress = false;
    }

    /**
     * 恢复上一次的播放进度。
     *
     * @param curLastProgress lastProgress
     */
    public void setLastProgress(int curLastProgress) {
        Logger.d(TAG, "setLastProgress, preLastProgress is " + lastProgress
                + " curLastProgress:" + curLastProgress);
        // Changes only the baseline for the next crossing check; it sends no report.
        lastProgress = curLastProgress;
    }

    public void setNeedRestoreProgress(boolean needRestoreProgress) {
        needRestoreLastProgress = needRestoreProgress;
    }
}

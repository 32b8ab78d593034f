/*
 * Sends video ad progress beacons as playback advances. The constructor groups the model's
 * progress URLs by the integer value of their _PERCENT_ query parameter. handleProgress is fed
 * each new progress percent, reports quartile events and every custom percent crossed since
 * lastProgress, then stores the new value as the baseline. setNeedRestoreProgress makes the next
 * handleProgress call only record progress, and setLastProgress moves the baseline with no report.
 */
package com.huawei.feedskit.video;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.UriUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoAdProgressReporter {
    private static final int PROGRESS_25 = 25;

    private static final int PROGRESS_50 = 50;

    private static final int PROGRESS_75 = 75;

    private static final String TAG = "VideoAdProgressReporter";

    /**
     * Query parameter whose integer value gives the percent at which a progress URL is sent.
     */
    private static final String PERCENT_KEY = "_PERCENT_";

    // 前一次的播放进度
    public int lastProgress;

    /**
     * 为true时，下一次handleProgress只记录进度而不上报
     */
    public boolean needRestoreProgress;

    /**
     * Key is a percent from 1 to 100; value holds every progress URL with that percent, in input
     * order, duplicates kept.
     */
    @NonNull
    public final SparseArray<List<String>> progressUrlsByPercent = new SparseArray<>();

    @NonNull
    public final VideoModel videoModel;

    public VideoAdProgressReporter(@NonNull final VideoModel videoModel) {
        this.videoModel = videoModel;
        List<String> progressUrls = this.videoModel.getProgress();
        Logger.i(TAG, "enter initProgressUrlPairs");

        if (ListUtil.isEmpty(progressUrls)) {
            Logger.i(TAG, "progressUrls is empty");
            return;
        }

        // URLs with no, empty or non-numeric parameter, or a value outside 1 to 100, are dropped.
        // Example: a URL ending in "?_PERCENT_=30" goes under key 30, while "_PERCENT_=0" is
        // skipped.
        for (String url : progressUrls) {
            String percentageStr = null;
            if (!TextUtils.isEmpty(PERCENT_KEY) && !TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                percentageStr = UriUtils.getQueryParameter(uri, PERCENT_KEY);
                if (TextUtils.isEmpty(percentageStr)) {
                    percentageStr = null;
                }
            } else {
                Logger.e(TAG, "url/key is empty, key:" + PERCENT_KEY);
            }

            if (TextUtils.isEmpty(percentageStr)) {
                continue;
            }

            // Stays -1 when parsing fails, so the range check below rejects the URL.
            int customPercent = -1;
            try {
                customPercent = Integer.parseInt(percentageStr);
            } catch (NumberFormatException e) {
                Logger.e(TAG, "catch NumberFormatException, src is " + percentageStr);
            }

            if (customPercent > 0 && customPercent <= 100) {
                List<String> list = progressUrlsByPercent.get(customPercent);
                if (list == null) {
                    list = new ArrayList<>();
                    progressUrlsByPercent.put(customPercent, list);
                }
                list.add(url);
            }
        }
    }

    /**
     * When canReport is false or a restore is pending nothing is reported, yet lastProgress still
     * moves to curProgress, so thresholds passed during that call are not reported on later calls.
     */
    public void handleProgress(int curProgress, boolean canReport) {
        if (canReport && !needRestoreProgress) {
            // At most one quartile is sent per call, the earliest first. Example: from 10 to 80
            // only firstQuartile is sent; lastProgress then becomes 80, so the next call fails the
            // lastProgress <= 75 check and sends no midpoint or thirdQuartile.
            if (curProgress >= PROGRESS_25 && lastProgress <= PROGRESS_75) {
                // 仅当本次进度不小于25且上次进度不大于75时，才进行四分位上报
                if (lastProgress < PROGRESS_25) {
                    Logger.i(TAG, "report videoAd event, PROGRESS_25, curProgress is " + curProgress);
                    VideoStateMetricsManager.getInstance().reportVideoAd(videoModel, "type_video_ad_firstQuartile");
                } else if (curProgress >= PROGRESS_50 && lastProgress < PROGRESS_50) {
                    Logger.i(TAG, "report videoAd event, PROGRESS_50, curProgress is " + curProgress);
                    VideoStateMetricsManager.getInstance().reportVideoAd(videoModel, "type_video_ad_midpoint");
                } else if (curProgress >= PROGRESS_75 && lastProgress < PROGRESS_75) {
                    Logger.i(TAG, "report videoAd event, PROGRESS_75, curProgress is " + curProgress);
                    VideoStateMetricsManager.getInstance().reportVideoAd(videoModel, "type_video_ad_thirdQuartile");
                }
            }

            // Custom percents are checked one by one, so a single jump can fire several: from 10
            // to 60, keys 30 and 50 both fire if present. Each crossing sends all URLs of that key
            // in one call.
            for (int i = 0; i < progressUrlsByPercent.size(); i++) {
                int customPercent = progressUrlsByPercent.keyAt(i);
                List<String> urls = progressUrlsByPercent.get(customPercent);
                if (ListUtil.isEmpty(urls)) {
                    Logger.i(TAG, "urls is empty, customPercent is " + customPercent);
                    continue;
                }

                if (customPercent > 0 && customPercent <= 100) {
                    if (curProgress >= customPercent && lastProgress < customPercent) {
                        Logger.i(TAG, "report videoAd event, customProgress, customPercent is " + customPercent
                            + ", curProgress is " + curProgress);
                        VideoStateMetricsManager.getInstance().reportVideoAd(urls);
                    }
                }
            }
        }
        // The baseline always moves and the restore flag is cleared, so a pending restore skips
        // reporting for exactly one call.
        lastProgress = curProgress;
        needRestoreProgress = false;
    }

    /**
     * Thresholds up to the new value count as already crossed on the next handleProgress call, so
     * they are not reported.
     */
    public void setLastProgress(int curLastProgress) {
        Logger.d(TAG, "setLastProgress, preLastProgress is "
            + lastProgress + " curLastProgress:" + curLastProgress);
        lastProgress = curLastProgress;
    }

    public void setNeedRestoreProgress(boolean needRestoreProgress) {
        this.needRestoreProgress = needRestoreProgress;
    }
}

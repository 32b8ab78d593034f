/*
 * Turns video player state callbacks into reports on the GlobalVideoPlayReporter singleton. Each
 * callback sends a fixed event code, a mode string and usually the VideoModel as given. Play
 * errors go to NewsCylaVel instead, and ad show pings go to AdMonitor. The class keeps no state of
 * its own. Position and progress live in the reporter's AccDurationDataForReport, which
 * onUpdateVideoPlayedTime writes and onEnd reads, so an end report carries the position from the
 * last update that arrived before it.
 */
package com.huawei.feedskit.data.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.AdMonitor;
import com.huawei.feedskit.data.report.model.VideoModelForReport;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.report.model.OperateData;
import com.huawei.feedskit.video.VideoModel;
import com.huawei.feedskit.video.VideoPlayStateChanged;

import java.util.List;

/**
 * It's used to report video play status.
 *
 */
public class VideoPlayReport implements VideoPlayStateChanged {
    private static final String TAG = "VideoPlayReport";

    /**
     * Reports the end of video playback.
     *
     * @param model      video model
     * @param isHasNexts whether the plain end report is used instead of the one with the current play time
     */
    @Override
    public void onEnd(@NonNull VideoModel model, boolean isHasNexts) {
        // When isHasNexts is true, the plain report is sent. Otherwise the model is wrapped in
        // VideoModelForReport and sent with the play position last stored by
        // onUpdateVideoPlayedTime, in whole seconds.
        if (isHasNexts) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(333, model, "7", "0");
        } else {
            GlobalVideoPlayReporter.getInstance()
                .infoFlowVideoCardReport(333,
                    new VideoModelForReport(model), "7", false,
                    GlobalVideoPlayReporter.getInstance().getAccDurationDataForReport().getCurrentTime(), false,
                    "0");
        }
    }

    @Override
    public void onFullScreen(@Nullable VideoModel model) {
        GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(301, model, "5",
            "0");
    }

    @Override
    public void onFullScreenBack(@NonNull VideoModel model) {
        GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(303, model, "6",
            "0");
    }

    @Override
    public void onPause(int mediaPlayerOperation, @Nullable VideoModel model, long duration) {
        String playMode = "2";
        // The mode starts as "2", and only operation 3 changes it to "11". Operation 4 and any
        // other value keep "2", so operation 3 gives "11" and operation 5 gives "2".
        if (mediaPlayerOperation != 4) {
            if (mediaPlayerOperation == 3) {
                playMode = "11";
            }
        }

        // The duration is passed through unchanged next to the chosen mode.
        GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(330, model, playMode, duration, false,
            "0");
    }

    @Override
    public void onPlay(int mediaPlayerOperation, @Nullable VideoModel model) {
        // Only operations 2 and 1 produce a report; any other value sends nothing.
        if (mediaPlayerOperation == 2) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(300, model, "1", "0");
        } else if (mediaPlayerOperation == 1) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(334, model, "8",
                "0");
        }
    }

    @Override
    public void onPlayError(String errorMsg) {
        NewsCylaVel.instance()
                .doReport(20001, new OperateData(null, "101_004001", errorMsg));
    }

    @Override
    public void onProgressChanged(@Nullable VideoModel model) {
        GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(331, model, "4", "0");
    }

    @Override
    public void onReplay(@Nullable VideoModel model, boolean isSelfBroadcast) {
        if (isSelfBroadcast) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(302, model, "10", "0");
        } else {
            // A null model counts as a non-ad and gives "11", and the null check runs first so
            // isAdvertisement is never called on null. An ad model gives "14".
            String streamType = (model == null || !model.isAdvertisement()) ? "11" : "14";
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(302, model, streamType,
                "0");
        }
    }

    @Override
    public void onReportVideoAd(@Nullable List<String> urls, @NonNull String playTime) {
        AdMonitor.reportVideoAdShow(urls, playTime);
    }

    @Override
    public void onResume(int mediaPlayerOperation, @Nullable VideoModel model) {
        // Operation 1 is reported under code 300 with mode "13". Operations 2 and 0 both send code
        // 332 with mode "3". Any other value sends nothing.
        if (mediaPlayerOperation == 1) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(300, model, "13", "0");
        } else if (mediaPlayerOperation == 2) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(332, model, "3", "0");
        } else if (mediaPlayerOperation == 0) {
            GlobalVideoPlayReporter.getInstance().infoFlowVideoCardReport(332, model, "3", "0");
        }
    }

    @Override
    public void onUpdateVideoPlayedTime(double percent, long playTime) {
        // The stored progress changes only when the new percent is higher than the kept maximum.
        // The time is stored in seconds, rounded from milliseconds, so 12,600 ms becomes 13.
        GlobalVideoPlayReporter.getInstance().getAccDurationDataForReport().setPlayProgress(percent);
        GlobalVideoPlayReporter.getInstance().getAccDurationDataForReport().setCurrentTime(playTime);
    }

}

/*
 * Handles drags on the video progress for a VideoCardView. While a drag continues, it moves the
 * card's progress point and bottom progress to the dragged percentage. When the touch is released,
 * it hides the point, reports the percentage and seeks the player. Duration requests are answered
 * with the duration fixed at construction. It reads and writes the card's fields directly, so the
 * card must already hold its player and view objects.
 */
package com.huawei.feedskit.video;

import android.view.View;

import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.common.base.utils.RtlUtils;
import com.huawei.feedskit.video.videoplayinfra.VolBrightProgressHandler;
import com.huawei.hicloud.log.Logger;

class VideoCardViewProgressListener implements VolBrightProgressHandler.OnVideoProgressListener {
    private static final String TAG = "VideoCardView-ProgressListener";
    /**
     * Half the point's width in pixels, subtracted so the point is centred on the progress
     * position.
     */
    private static final int VIDEO_PROGRESS_POINT_RADIUS = DensityUtil.dp2px(12.0F);

    private final VideoCardView videoCardView;

    /**
     * Fixed when the listener is created, and used only to answer duration requests; seeking uses
     * the player's live duration.
     */
    private final long videoDuration;

    VideoCardViewProgressListener(VideoCardView videoCardView, long videoDuration) {
        this.videoCardView = videoCardView;
        this.videoDuration = videoDuration;
    }

    @Override
    public void onControlVideoProgress(long seekToTime, boolean isStopTrackingTouch) {
        if (videoCardView.mVideoPlayer == null) {
            return;
        }
        Logger.d(TAG, "onControlVideoProgress seekToTime:" + seekToTime);

        // True while the finger is still dragging, false once tracking stops.
        videoCardView.isProgressDraging = !isStopTrackingTouch;
        int totalTime = videoCardView.mVideoPlayer.getDuration();
        if (totalTime > 0) {
            // For example, seekToTime 30000 with totalTime 120000 gives 25.
            int currentPersent = (int) (100 * seekToTime / totalTime);
            videoCardView.viewObjs.updateBottomProgress(videoCardView, currentPersent);
            View videoProgressPoint = videoCardView.viewObjs.videoProgressPoint;
            if (videoProgressPoint != null) {
                videoProgressPoint.setVisibility(isStopTrackingTouch ? View.INVISIBLE : View.VISIBLE);
                // In RTL layouts other than Urdu, the position is mirrored. With a width of 1000
                // and 25 percent, the offset is 1000 - 250 - radius. In LTR it would be 250 -
                // radius.
                if (RtlUtils.isRtl() && !RtlUtils.isUrdo()) {
                    videoCardView.viewObjs.videoProgressPoint.setTranslationX(videoCardView.getWidth()
                            - videoCardView.getWidth() * currentPersent / 100 - VIDEO_PROGRESS_POINT_RADIUS);
                } else {
                    videoCardView.viewObjs.videoProgressPoint.setTranslationX(videoCardView.getWidth()
                            * currentPersent / 100 - VIDEO_PROGRESS_POINT_RADIUS);
                }

            }
            if (isStopTrackingTouch) {
                videoCardView.setReporterProgress(currentPersent);
            }
        }
        // The seek happens on release even when the duration is 0 or unknown, while the progress
        // UI above is skipped in that case.
        if (isStopTrackingTouch) {
            videoCardView.seekTo((int) seekToTime);
        }
    }

    @Override
    public void onRequestCurrentTimeAndDuration() {
        videoCardView.requestCurrentTimeAndDuration(videoDuration);
    }
}
